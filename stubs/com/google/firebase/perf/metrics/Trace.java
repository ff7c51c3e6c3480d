// Stand-in for the unserved Firebase Performance SDK (firebase-perf): only what the project uses.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named trace. The stand-in sends nothing: it records when it was started and stopped (in
 * milliseconds of {@link System#currentTimeMillis()}) and the metrics put on it.
 */
public class Trace {

    /** The trace's name. */
    public final String d;

    private final Map<String, Long> metrics = new LinkedHashMap<>();
    private long startTimeMillis = -1L;
    private long stopTimeMillis = -1L;

    /**
     * @param transport where a stopped trace would be sent; unused in the stand-in.
     * @param clock the time source of the caller; the stand-in reads the system clock.
     * @param appStateMonitor the app state source; unused in the stand-in.
     * @param gaugeManager the gauge collector; unused in the stand-in.
     */
    public Trace(String name, Object transport, Object clock, Object appStateMonitor,
                 GaugeManager gaugeManager) {
        this.d = name;
    }

    /** Starts the trace; a second start is ignored. */
    public synchronized void start() {
        if (startTimeMillis < 0) {
            startTimeMillis = System.currentTimeMillis();
        }
    }

    /** Stops a started trace; a trace that was not started, or already stopped, is left as it is. */
    public synchronized void stop() {
        if (startTimeMillis >= 0 && stopTimeMillis < 0) {
            stopTimeMillis = System.currentTimeMillis();
        }
    }

    /** Sets metric {@code metricName} to {@code value}, replacing an earlier value. */
    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    /** Start time in milliseconds, or -1 before {@link #start()}. */
    public synchronized long getStartTimeMillis() {
        return startTimeMillis;
    }

    /** Stop time in milliseconds, or -1 before {@link #stop()}. */
    public synchronized long getStopTimeMillis() {
        return stopTimeMillis;
    }
}
