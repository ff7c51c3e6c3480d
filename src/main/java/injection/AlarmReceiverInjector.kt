package injection

import nl.brasario.auctionplatform.receiver.AlarmBroadcastReceiver

/** The app component's entry point that fills an AlarmBroadcastReceiver's injected fields. */
interface AlarmReceiverInjector {
    fun injectAlarmReceiver(receiver: AlarmBroadcastReceiver)
}
