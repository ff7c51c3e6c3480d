package section

import android.view.View

/** What the test screen container's rows report: a clicked view, or the id a row shares. */
interface ContainerCallbacks {
    fun onViewClick(view: View)

    fun onAndroidIdClick(id: String)

    fun onAdvertisingIdClick(id: String)

    fun onChannelClick(id: String)
}
