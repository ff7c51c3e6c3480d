package entrypoints

import injection.AlarmReceiverInjector
import injection.BootReceiverInjector
import injection.LauncherIconReceiverInjector
import injection.TimeChangedReceiverInjector

/** The entry points of the app's broadcast receivers, which cast the application's component to them. */
interface ReceiverEntryPoint : AlarmReceiverInjector, BootReceiverInjector, TimeChangedReceiverInjector,
    LauncherIconReceiverInjector
