/*
 * Runs one of many unrelated deferred tasks, chosen by kind, casting target to the type that kind
 * needs, so a mismatched pair fails with ClassCastException when run. Most kinds forward to a
 * single method of the target. Others hide components, finish Compose hover or measure-and-layout
 * passes, settle a side sheet, write a preferences queue, time out a messaging intent or load an
 * emoji font. Kinds 3, 6 and 10 go through private helpers that skip the work while CrashGuard
 * marks the class as crashing, and that report a failure instead of letting it escape. Any kind
 * not listed treats target as o_2.
 */
package app.flow

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.m_2
import androidx.activity.o_2
import androidx.compose.ui.platform.b_2
import androidx.compose.ui.platform.d_2
import androidx.fragment.app.I_2
import androidx.recyclerview.widget.RecyclerView
import app.misc.FeatureFlags
import app.misc.FlagUpdateTask
import app.misc.SettingsSync
import app.push.MessageRepository
import app.ui.binding2.CategoryScreenBinding
import app.ui.binding2.IntentTimeout
import buffers.FileBuffers
import com.brasario.components.ui.newlot.NewLotComponent
import com.brasario.components.ui.stickybid.StickyBidComponent
import com.facebook.appevents.FlushReason
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.urbanairship.job.SchedulerException
import com.urbanairship.permission.PermissionStatus
import core.PendingUpdate
import emoji.FontLoadCallback
import emoji.FontRequestLoader
import endicon.DropdownIconDelegate
import endicon.ToggleIconDelegate
import events.EventFlusher
import filter.ViewFilter
import fontprovider.FontRequestConfig
import java.io.ByteArrayInputStream
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import owner.OwnerInfo
import permissions.PermissionCallback
import permissions.PermissionResult
import prefs.SharedPreferencesQueue
import scheduling.RetryScheduler
import screen.RootViews
import sheets.SettleRunnable
import shield.CrashGuard
import streams.StreamCloser
import suggest.SuggestConfig
import suggest.ViewListener
import suggest.ViewScanTask
import suggest.ViewTree
import tasks.QueuedTask
import tracing.TraceHelper
import tracking.TrackingTask
import work.DeferredWork

class SwitchRunnable(val kind: Int, val target: Any) : Runnable {
   override fun run() {
      when (kind) {
         0 -> {
            (target as NewLotComponent).visibility = View.GONE
         }
         1 -> {
            (target as StickyBidComponent).visibility = View.GONE
         }
         2 -> {
            (target as QueuedTask).execute();
         }
         3 -> {
            installB(target as FlushReason)
         }
         4 -> {
            StreamCloser.close(target as ByteArrayInputStream);
         }
         5 -> {
            (target as DeferredWork).execute();
         }
         6 -> {
            installD(target as TrackingTask)
         }
         7 -> {
            // R0 is cleared first, then the stored event L0 must still be a hover exit to be
            // passed to F. Any other event throws IllegalStateException, and a null L0 throws
            // NullPointerException from !!.
            val compose = target as b_2
            compose.R0 = false
            val event = compose.L0
            if (event!!.actionMasked == MotionEvent.ACTION_HOVER_EXIT) {
               compose.F(event)
            } else {
               throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
         }
         8 -> {
            val view = target as d_2
            // Each phase has its own trace section, and each finally closes it even when the work
            // throws, so begin and end stay paired.
            Trace.beginSection("measureAndLayout")
            try {
               OwnerInfo.marker
               view.d.s(true)
            } finally {
               Trace.endSection()
            }
            Trace.beginSection("checkForSemanticsChanges")
            try {
               view.o()
            } finally {
               Trace.endSection()
            }
            // J is cleared only when both phases return normally; an exception leaves it set.
            view.J = false
         }
         9 -> {
            target as RetryScheduler;
            // Only SchedulerException is caught: after it, retryRunnable is posted on the main
            // looper to run 1000 ms later. Other exceptions propagate.
            try {
               target.schedule();
            } catch (se: SchedulerException) {
               Handler(Looper.getMainLooper()).apply {
                  removeCallbacks(target.retryRunnable)
               }.postDelayed(target.retryRunnable, 1_000)
            }
         }
         10 -> {
            installF(target as ViewScanTask)
         }
         11 -> {
            val settleRunnable = target as SettleRunnable;
            // posted is reset before any further settling is decided.
            settleRunnable.posted = false;
            val sheetBehavior = settleRunnable.behavior as SideSheetBehavior<*>
            val dragHelper = sheetBehavior.i;
            // While the drag helper is still settling, settling continues toward targetState. Once
            // it stops, x is called with targetState only when h equals 2.
            if (dragHelper != null && dragHelper.continueSettling()) {
               settleRunnable.settleTo(settleRunnable.targetState)
            } else if (sheetBehavior.h == 2) {
               sheetBehavior.x(settleRunnable.targetState)
            }

         }
         12 -> {
            SettingsSync.refresh(target as SettingsSync);
         }
         13 -> {
            val f = target as FlagUpdateTask;
            val flagSettings = FeatureFlags.isEnabled(f.flagName)
            // The flag is read by name and passed to the listener on whatever thread runs this
            // runnable.
            f.listener.onFlagResolved(flagSettings);
         }
         14 -> {
            (target as MessageRepository).refresh();
         }
         15 -> {
            PendingUpdate.perform(target as PendingUpdate);
         }
         16 -> {
            val fragment = target as CategoryFragment;
            fragment.binding.recyclerView.h0(0)
         }
         17 -> {
            val d = target as ToggleIconDelegate;
            d.setEndIconActive(true);
         }
         18 -> {
            val t = target as DropdownIconDelegate;
            // The icon state and the cached popupShowing both come from the same single reading of
            // isPopupShowing.
            val isShowing = t.autoComplete.isPopupShowing;
            t.updateIconState(isShowing);
            t.popupShowing = isShowing;
         }
         19 -> (target as TextInputLayout).d.requestLayout()
         20 -> {
            // Always reports GRANTED, whatever the state of the permission.
            val permissionResult = PermissionResult(PermissionStatus.GRANTED, false)
            (target as PermissionCallback).onResult(permissionResult)
         }
         21 -> {
            val appkitSerializer = target as SharedPreferencesQueue
            // Holding the queue's lock while iterating keeps code that also synchronizes on it
            // from changing the queue during the join. Each entry is followed by the separator, so
            // entries a and b with ";" give "a;b;", with a trailing separator.
            synchronized (appkitSerializer.queue) {
               // commit() writes synchronously, joining the queued entries with the separator.
               appkitSerializer.preferences.edit().putString(appkitSerializer.key, StringBuilder().apply {
                  for (l in appkitSerializer.queue) {
                     appkitSerializer.separator.let { append(l).append(it) }
                  }
               }.toString()).commit()
            }
         }
         22 -> {
            val service = target as IntentTimeout
            Log.w("FirebaseMessaging", "Service took too long to process intent: ${service.intent.action} finishing.")
            // After logging, service.completion is completed with null.
            service.completion.complete(null)
         }
         23 -> {
            val manager = target as com.urbanairship.channel.f_2;
            manager.h(2)
         }
         24 -> {
            val recyclerRunnable = target as RecyclerView
            recyclerRunnable.visibility = View.INVISIBLE
            // Alpha is reset to 1 while the list is invisible, so it is fully opaque when it is
            // next shown.
            recyclerRunnable.alpha = 1.0f;
         }
         25 -> {
            val loader = target as FontRequestLoader;
            // Returns without fetching when no callback is set. Only this check holds the lock;
            // the fetch itself runs outside it.
            synchronized(loader.lock) {
               if (loader.callback == null) {
                  return
               }
            }
            try {
               val result = loader.fetchFonts();
               // Result code 2 only takes and releases the lock. Any non-zero code, including 2,
               // then throws and reaches onFailed below.
               if (result.resultCode == 2) {
                  synchronized(loader.lock) {}
               }

               if (result.resultCode != 0) {
                  throw RuntimeException("fetchFonts result is not OK. (${result.resultCode})");
               }
               val typeface = try {
                  TraceHelper.marker
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                  // The family and the mapped file buffer must both be non-null, or the load fails
                  // with "Unable to open file.". The outer trace section closes in finally either
                  // way.
                  val family = FontRequestConfig.impl.createFromFontInfo(loader.context, arrayOf(result), 0);
                  val buffer = FileBuffers.map(loader.context, result.uri);
                  if (buffer != null && family != null) {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create")
                     try {
                        CategoryScreenBinding(family, FontLoadCallback.readMetadata(buffer));
                     } finally {
                        Trace.endSection()
                     }
                  } else {
                     throw RuntimeException("Unable to open file.");
                  }
               } finally {
                  Trace.endSection()
               }
               synchronized(loader.lock) {
                  // The callback is read again under the lock, so one cleared in the meantime is
                  // skipped. cleanUp runs after both success and failure.
                  loader.callback?.onLoaded(typeface);
               }
               loader.cleanUp();
            } catch (t: Throwable) {
               synchronized(loader.lock) {
                  loader.callback?.onFailed(t);
               }
               loader.cleanUp();
            }
         }
         26 -> {
            val d = target as DeviceAuthDialog
            d.p()
         }
         27 -> (target as I_2).invalidateMenu()
         // Runs the stored b and then clears it, so it runs at most once. If run throws, b stays
         // set.
         28 -> (target as m_2).let { holder ->
            holder.b?.let { mm ->
               mm.run()
               holder.b = null
            }
         }
         else -> o_2.a(target as o_2)
      }
   }

   private fun installB(flushReason: com.facebook.appevents.FlushReason) {
      // The flush is skipped while CrashGuard marks EventFlusher as crashing, and any throwable is
      // reported rather than rethrown.
      if (CrashGuard.isCrashing(EventFlusher::class.java)) return
      try {
         EventFlusher.flush(flushReason)
      } catch (e: Throwable) {
         CrashGuard.report(EventFlusher::class.java, e)
      }

   }

   private fun installD(view: TrackingTask) {
      // Same guard as installB, keyed on TrackingTask.
      if (CrashGuard.isCrashing(TrackingTask::class.java)) return
      try {
         view.process();
      } catch (e: Throwable) {
         CrashGuard.report(TrackingTask::class.java, e)
      }

   }

   private fun installF(task: ViewScanTask) {
      if (CrashGuard.isCrashing(ViewScanTask::class.java)) return
      try {
         // The root view and the activity are each read from activityRef. If either is null, the
         // scan ends without any listener attached.
         val rootView = RootViews.find(task.activityRef.get() as Activity?) ?: return
         val activity: Activity = task.activityRef.get() as Activity? ?: return
         val viewTree: View = rootView
         val clickableViews: MutableList<View> = ViewTree.collect(viewTree)

         for (view in clickableViews) {
            if (ViewFilter.isExcluded(view)) {
               continue
            }
            val text = ViewTree.textOf(view)
            // Only views whose text has 1 to 300 characters get a listener, which skips empty
            // labels and long text. The activity's localClassName is passed along with the root
            // view.
            if (text.length in 1..300) {
               SuggestConfig.entries
               ViewListener.attach(view, rootView, activity.localClassName)
            }
         }
      } catch (ignored: Exception) {
      } catch (e: Throwable) {
         CrashGuard.report(ViewScanTask::class.java, e)
      }

   }
}
