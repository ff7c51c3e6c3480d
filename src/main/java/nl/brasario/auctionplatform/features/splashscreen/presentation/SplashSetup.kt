/*
 * Reschedules alarms and, on API 23 (M) or higher, publishes app shortcuts; lower versions skip
 * publishing.
 */
package nl.brasario.auctionplatform.features.splashscreen.presentation

import app.holder3.TaggedHolder
import android.os.Build
import shortcuts.ShortcutPublisher

fun splashSetup(taggedHolder: TaggedHolder, shortcutPublisher: ShortcutPublisher) {
    taggedHolder.rescheduleAlarms()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) shortcutPublisher.publishShortcuts()
}
