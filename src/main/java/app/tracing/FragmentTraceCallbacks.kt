/*
 * Records a Firebase Performance trace for each fragment's lifetime. When a fragment attaches and
 * its FragmentTraceState is enabled, the activity is added to an aggregator and a trace named
 * "_st_" plus the fragment's class name is started. When the fragment is destroyed, the aggregated
 * frame counts are written as metrics and the trace stops. States are kept in a map keyed by the
 * fragment's identity hash, so attach must come before destroy for the same instance.
 */
package app.tracing

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.perf.application.AppStateMonitor
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.transport.TransportManager
import com.google.gson.internal.e_2
import logging.LogHolder
import nl.brasario.auctionplatform.core.HammerActivity
import java.util.HashMap

internal class FragmentTraceCallbacks(
    private val core: HammerActivity
) : FragmentManager.FragmentLifecycleCallbacks() {

    /** The trace map. */
    private val traces: HashMap<Int, FragmentTraceState> = HashMap()

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
        val hashCode = System.identityHashCode(f)
        val fragName = f.javaClass.simpleName
        val trace = FragmentTraceState(core, fragName)

        if (trace.isEnabled) {
            if (!trace.isEnabled) {
                LogHolder.logger.debug()
            } else {
                trace.apiProvider!!.aggregator.add(core)

                Trace("_st_$fragName", TransportManager.getInstance(), e_2(FRAME_METRICS_AGGREGATOR_CAPACITY.toInt()), AppStateMonitor.getInstance(), GaugeManager.getInstance()).apply {
                    this.start()
                    trace.trace = this
                }
            }

            traces[hashCode] = trace
        }
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        val hashcode = System.identityHashCode(f)
        val trace = traces[hashcode]

        if (trace == null || !trace.isEnabled) {
            return
        }

        if (trace.trace != null) {
            val frames = trace.apiProvider!!.aggregator.remove(trace.key)
            var totalFrames = 0
            var slowFrames = 0
            var frozenFrames = 0

            // Only the first entry of the removed frame data is read. Each key is a frame time and
            // each value is the number of frames with that time.
            frames?.get(0)?.let { map ->
                for (i in 0 until map.size()) {
                    val frameTime = map.keyAt(i)
                    val count = map.valueAt(i)
                    totalFrames += count
                    // The thresholds overlap. A key of 800 with count 2 adds 2 to total, frozen
                    // and slow, while a key of 20 adds only to total and slow.
                    if (frameTime > 700) {
                        frozenFrames += count
                    }
                    if (frameTime > 16) {
                        slowFrames += count
                    }
                }
            }

            // Zero counts are skipped, so a metric appears only if some frames fell into it.
            if (totalFrames > 0) {
                trace.trace!!.putMetric("_fr_tot", totalFrames.toLong())
            }

            if (slowFrames > 0) {
                trace.trace!!.putMetric("_fr_slo", slowFrames.toLong())
            }

            if (frozenFrames > 0) {
                trace.trace!!.putMetric("_fr_fzn", frozenFrames.toLong())
            }

            trace.trace!!.stop()
        }

        // Removing the entry on every destroy keeps the map from holding states for fragments that
        // are gone.
        traces.remove(hashcode)
    }

    private companion object {
        private const val FRAME_METRICS_AGGREGATOR_CAPACITY = 3L
    }
}
