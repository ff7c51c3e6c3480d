package injection

/** The app component's entry point for a TimeChangedBroadcastReceiver, which fills its fields from the component. */
interface TimeChangedReceiverInjector
