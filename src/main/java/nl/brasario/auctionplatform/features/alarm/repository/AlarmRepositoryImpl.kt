/*
 * Saves auction-end alarms through AlarmDao and schedules exact wake-up broadcasts for them with
 * AlarmManager. setupAlarm checks the lead time, downloads and shrinks the lot's first image,
 * stores the entity, then hands it to scheduleAlarm. removeAlarm deletes the row and cancels the
 * broadcast. Both use the lot id's hash as the PendingIntent request code, which is how they refer
 * to the same pending broadcast. Expiry times follow the time provider's clock and are shifted by
 * the device clock offset before AlarmManager gets them.
 */
package nl.brasario.auctionplatform.features.alarm.repository

import alarm.AlarmDao
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import app.auction2.Auction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.brasario.models.common.CdnImage
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.brasario.auctionplatform.features.alarm.AuctionEndingTooSoonException
import nl.brasario.auctionplatform.features.alarm.CantScheduleAlarmException
import nl.brasario.auctionplatform.features.alarm.database.AlarmEntity
import nl.brasario.auctionplatform.features.alarm.repository.datasource.AlarmSettingsStore
import nl.brasario.auctionplatform.receiver.AlarmBroadcastReceiver
import time.TimeProvider
import time.TimeUtils

class AlarmRepositoryImpl(
    private val alarmManager: AlarmManager,
    private val context: Context,
    private val alarmDao: AlarmDao,
    private val alarmLocalDataSource: AlarmSettingsStore,
    val timeProvider: TimeProvider
) : AlarmRepository {

    /**
     * Reads one snapshot of the stored alarms and deletes those whose expiry is strictly before
     * now, so an alarm ending exactly now is kept.
     */
    override suspend fun performCleanup() {
        alarmDao.alarmsQuery().first()
            .filter { alarm ->
                alarm.expiryTime.before(timeProvider.now())
            }.forEach { alarm -> alarmDao.removeAlarm(alarm) }
    }

    override fun alarm(lotId: String): Flow<AlarmEntity?> = alarmDao.alarm(lotId)

    override fun observeAlarms(): Flow<List<AlarmEntity>> = alarmDao.alarmsQuery()

    /**
     * Only the alarms whose lot has not ended yet; one ending exactly now is kept, and now() is
     * read again for each alarm.
     */
    fun getAlarms(): Flow<List<AlarmEntity>> = alarmDao.alarmsQuery().map { alarms ->
        alarms.filter { alarm -> !alarm.expiryTime.before(timeProvider.now()) }
    }

    /** True while an alarm is stored for the lot. */
    fun getAlarmState(lotId: String): Flow<Boolean> = alarmDao.alarm(lotId).map { it != null }

    override suspend fun setupAlarm(auction: Auction) {
        with(auction) {
            // The alarm is meant to fire two minutes before the lot ends, so an auction ending at
            // 12:00:00 gives 11:58:00. If that moment is already past, the method throws before
            // any download or save.
            val date = Date(expireTime.time - ALARM_LEAD_MILLIS)
            if (TimeUtils.isPast(timeProvider, date)) {
                throw AuctionEndingTooSoonException(lotId)
            }

            // This is null when the lot has no images or the load fails, and the alarm is then
            // stored without a picture.
            val thumbnail = fetchThumbnail(images.firstOrNull())
            // Scale the thumbnail down so its longest side fits 200px; small images are kept as they are
            val reducedBitmap = thumbnail?.let {
                val smallestDimension = 200f
                // The check is strict, so an image exactly 200px on a side is still scaled.
                if ((it.width < smallestDimension) && (it.height < smallestDimension)) {
                    it
                } else {
                    // For a 400x300 image the width wins, giving height 200/400*300 = 150 and
                    // width 200, a 0.5 scale on both axes. For 300x600 the height becomes 200 and
                    // the width 100. A square image takes the else branches and becomes 200x200.
                    val ratioHeight = if (it.height > it.width) {
                        smallestDimension
                    } else {
                        (smallestDimension / it.width) * it.height
                    }
                    val ratioWidth = if (it.height > it.width) {
                        (smallestDimension / it.height) * it.width
                    } else {
                        smallestDimension
                    }
                    val matrix = Matrix().apply {
                        postScale(ratioWidth / it.width, ratioHeight / it.height)
                    }
                    Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, false)
                }
            }
            val alarm = AlarmEntity(lotId, erpProductId, expireTime, title, path, reducedBitmap)

            // The row is saved before scheduling, so if scheduleAlarm throws, the stored alarm
            // remains.
            alarmDao.saveAlarm(alarm)
            scheduleAlarm(alarm)
        }
    }

    override fun scheduleAlarm(alarm: AlarmEntity) {
        // Offset between the device clock and the time provider's clock
        val realTimeDiff = System.currentTimeMillis() - timeProvider.now().time
        // If the device clock is 5000 ms ahead of the provider, the trigger moves 5 s later in
        // device time, so it still lands two minutes before the provider's expiry.
        val millis = alarm.expiryTime.time - ALARM_LEAD_MILLIS + realTimeDiff
        if (millis <= System.currentTimeMillis()) {
            throw AuctionEndingTooSoonException(alarm.lotId)
        }
        // From Android 12, when exact alarms are not permitted, this throws instead of scheduling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            throw CantScheduleAlarmException()
        }

        // With FLAG_UPDATE_CURRENT, scheduling the same lot again reuses its pending broadcast and
        // replaces the extras, so each lot has one alarm at a time.
        val broadcast = PendingIntent.getBroadcast(
            context,
            alarm.lotId.hashCode(),
            Intent(context, AlarmBroadcastReceiver::class.java)
                .putExtra("EXTRA_AUCTION_ID", alarm.lotId),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                alarmManager, DEFAULT_ALARM_TYPE, millis, broadcast
            )
        } else {
            alarmManager.setExact(DEFAULT_ALARM_TYPE, millis, broadcast)
        }
    }

    private suspend fun fetchThumbnail(image: CdnImage?): Bitmap? {
        // A missing image or URL returns null without starting a load.
        val url = image?.largestVariantUrl ?: return null
        var thumbnail: Bitmap? = null
        // get() blocks, so it runs on IO, and a failed load leaves no thumbnail.
        withContext(Dispatchers.IO) {
            // Only ExecutionException becomes null; other exceptions leave this method.
            thumbnail = try {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(GlideUrl(url))
                    .downsample(DownsampleStrategy.FIT_CENTER)
                    .submit()
                    .get()
            } catch (e: ExecutionException) {
                null
            }
        }
        return thumbnail
    }

    override suspend fun removeAlarm(alarmId: String) {
        alarmDao.removeAlarm(alarmId)

        // Intent extras do not take part in PendingIntent matching, so the same receiver and
        // request code find the broadcast scheduleAlarm created.
        val broadcast = PendingIntent.getBroadcast(
            context,
            alarmId.hashCode(),
            Intent(context, AlarmBroadcastReceiver::class.java),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        alarmManager.cancel(broadcast)
    }

    companion object {
        private val ALARM_LEAD_MILLIS =
            TimeUnit.MINUTES.toMillis(2)

        /**
         * RTC_WAKEUP takes wall-clock milliseconds and wakes the device, which is why
         * scheduleAlarm converts the trigger to System.currentTimeMillis() time.
         */
        private const val DEFAULT_ALARM_TYPE = AlarmManager.RTC_WAKEUP
    }
}
