package injection

/**
 * The app component's entry point for an AlarmBroadcastReceiver: the receiver casts the component
 * to it and fills its fields through the component's injectAlarmReceiver.
 */
interface AlarmReceiverInjector
