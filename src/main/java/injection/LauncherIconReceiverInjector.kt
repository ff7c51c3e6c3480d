package injection

/** The app component's entry point for a LauncherIconBroadcastReceiver, which fills its fields from the component. */
interface LauncherIconReceiverInjector
