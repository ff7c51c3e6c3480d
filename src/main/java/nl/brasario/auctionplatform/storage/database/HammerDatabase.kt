/*
 * Room database exposing one DAO each for alarms, recents, search history and autocomplete
 * history; the generated subclass supplies each instance.
 */
package nl.brasario.auctionplatform.storage.database

import alarm.AlarmDao
import androidx.room.RoomDatabase
import autocomplete.AutoCompleteHistoryDao
import recent.RecentDao
import searchhistory.SearchHistoryDao

abstract class HammerDatabase : RoomDatabase() {

    abstract fun alarmDao(): AlarmDao
    abstract fun recentDao(): RecentDao
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun autoCompleteHistoryDao(): AutoCompleteHistoryDao

}
