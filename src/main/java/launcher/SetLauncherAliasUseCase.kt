package launcher

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import java.util.Date
import nl.brasario.auctionplatform.launcher.LauncherType

/**
 * Switches the launcher entry to the icon of the launcher type active at the given time: the
 * active type's component is enabled and every other type's disabled. The default type's entry is
 * the launcher activity itself; another type's is the activity alias named after it.
 */
class SetLauncherAliasUseCase(private val context: Context) {

    operator fun invoke(date: Date) {
        val active = LauncherType.entries.firstOrNull { it != LauncherType.DEFAULT && it.isActiveAt(date) } ?: LauncherType.DEFAULT
        for (type in LauncherType.entries) {
            val state = if (type == active) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            context.packageManager.setComponentEnabledSetting(component(type), state, PackageManager.DONT_KILL_APP)
        }
    }

    fun component(type: LauncherType): ComponentName = when (type) {
        LauncherType.DEFAULT -> ComponentName(context, "nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity")
        else -> ComponentName(context, "nl.brasario.auctionplatform.Launcher${type.name}")
    }
}
