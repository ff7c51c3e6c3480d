package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/**
 * Starts a service in the foreground with its notification (id 11) as a data-sync service, the type its manifest
 * entry declares (from Android 10 the type is given with the start).
 */
object ForegroundServiceCompat {
    @JvmStatic
    fun start(service: Service, notification: Notification) {
        ServiceCompat.startForeground(service, 11, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
