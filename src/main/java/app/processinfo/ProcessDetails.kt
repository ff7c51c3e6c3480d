/*
 * Builds Crashlytics process-detail records. One comes from caller-supplied values. A list
 * describes each running process that shares this app's Linux uid, and the entry whose name equals
 * the application's configured process name is marked as the default.
 */
package app.processinfo

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport

/**
 * Importance defaults to 0, and the record is never marked as the default process, whatever name
 * is passed.
 */
fun createProcessDetails(
    processName: String,
    pid: Int,
    importanceInt: Int = 0
): CrashlyticsReport.Session.Event.Application.ProcessDetails {
    return CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importanceInt)
        .setDefaultProcess(false)
        .build()
}

fun getSameUidProcessDetails(context: Context): ArrayList<CrashlyticsReport.Session.Event.Application.ProcessDetails> {
    val uid = context.applicationInfo.uid

    val currentProcessName = context.applicationInfo.processName

    // No activity manager or no running processes yields an empty result
    val getMyAvailableProcesses: MutableList<ActivityManager.RunningAppProcessInfo> =
        ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses ?: emptyList()).toMutableList()

    val filteredList = ArrayList<ActivityManager.RunningAppProcessInfo>()

    for (item in getMyAvailableProcesses) {
        if (item.uid == uid)
            filteredList.add(item)
    }

    val processDetailsList = ArrayList(
        filteredList.map {
            CrashlyticsReport.Session.Event.Application.ProcessDetails.builder()
                .setProcessName(it.processName)
                .setPid(it.pid)
                .setImportance(it.importance)
                .setDefaultProcess(it.processName == currentProcessName)
                .build()
        })

    return processDetailsList

}
