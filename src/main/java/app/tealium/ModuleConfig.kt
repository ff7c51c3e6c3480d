package app.tealium

import android.app.Application
import com.tealium.core.Environment

/**
 * The settings a Tealium instance is created with: the account and profile it reports to, the
 * environment, and the collectors and modules it runs.
 */
data class ModuleConfig(
    val application: Application,
    val accountName: String,
    val profileName: String,
    val environment: Environment,
    val collectors: Set<Any>,
    val modules: Set<Any>,
)
