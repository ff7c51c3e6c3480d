package app.perf;

import app.logging.PerfLogger;
import app.metrics.FrameCounters;

import com.google.firebase.perf.metrics.Trace;

/**
 * A static class that provides reporting utilities for traces.
 */
public abstract class TraceReporter {

    // A logging instance
    public static final PerfLogger logger = PerfLogger.getInstance();

    /**
     * Puts each positive counter on the trace as a metric and logs the counters.
     *
     * @param trace an instance of a configured {@link Trace}.
     * @param counters a {@link FrameCounters} instance.
     */
    public static void reportScreenTrace(Trace trace,
                                          FrameCounters counters) {

        int drawCount = counters.drawCount;
        if (drawCount > 0) {
            trace.putMetric("", drawCount);
        }

        int actionCount = counters.actionCount;
        if (actionCount > 0) {
            trace.putMetric("", actionCount);
        }

        int xmlCount = counters.xmlCount;
        if (xmlCount > 0) {
            trace.putMetric("", xmlCount);
        }

        logger.log("Screen trace: " + trace.d + ""
                + counters.drawCount + "" + actionCount + "" + xmlCount);
    }
}
