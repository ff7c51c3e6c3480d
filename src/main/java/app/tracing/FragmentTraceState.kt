package app.tracing

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.core.app.FrameMetricsAggregator
import com.google.firebase.perf.metrics.Trace

/**
 * The frame trace of one fragment: a frame aggregator on the host activity's window, added when
 * the fragment attaches and removed, with its frame counts, when it is destroyed.
 */
internal class FragmentTraceState(
    /** The activity whose window frames are counted; the aggregator is added and removed by it. */
    val key: Activity,
    /** The fragment's class name, as the trace names it. */
    val fragmentName: String,
) {

    /**
     * Frame durations are only reported from API 24 on, and only for hardware-accelerated windows,
     * so elsewhere nothing is traced.
     */
    val isEnabled: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
        (key.window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0

    /** The frame counter, present only when tracing is enabled. */
    val apiProvider: FrameMetricsSource? = if (isEnabled) FrameMetricsSource() else null

    /** The trace started on attach, or null while none runs. */
    var trace: Trace? = null
}

/** Counts the frame durations of the windows added to its [aggregator]. */
internal class FrameMetricsSource {
    val aggregator = FrameMetricsAggregator()
}
