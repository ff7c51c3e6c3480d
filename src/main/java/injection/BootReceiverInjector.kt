package injection

/** The app component's entry point for a BootCompletedBroadcastReceiver, which fills its fields from the component. */
interface BootReceiverInjector
