/*
 * Event listener whose kind selects how a logged event is reported through an analytics bridge.
 * Kind 0 forwards only names found in the bridge's event-name set, as a single "events" string
 * mapped from source to target naming with report code 2. Every other kind forwards events that
 * have an origin and whose names are outside the allowed set, as a name, timestamp and params
 * bundle with report code 3.
 */
package galvidor;

import android.os.Bundle;

import bridge.AnalyticsBridge;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;

import measurement.EventListener;
import measurement.ParamUtils;

public final class AnalyticsEventListener implements EventListener {
    public final int kind;
    public final Object target;

    public AnalyticsEventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        // Only 0 is a distinct case, so any other kind value takes the default branch.
        switch (this.kind) {
            case 0: {
                Object obj = this.target;
                AnalyticsBridge bridge = (AnalyticsBridge) obj;
                // Names absent from the bridge's set are dropped silently.
                if (((HashSet) bridge.eventNames).contains(name)) {
                    android.os.Bundle data = new Bundle();
                    ImmutableSet whitelist = AllowedEventNames.EVENT_NAMES;
                    String rawValue = ParamUtils.mapName(name, ParamUtils.SOURCE_NAMES, ParamUtils.TARGET_NAMES);
                    // When the name has no mapping, the raw event name is reported unchanged.
                    if (rawValue == null) {
                        rawValue = name;
                    }
                    data.putString("events", rawValue);
                    ((AnalyticsBridge) bridge.delegate).report(2, data);
                }
                break;
            }
            default: {
                // Events without an origin are ignored in this branch.
                if (origin == null) {
                    return;
                }
                if (!AllowedEventNames.EVENT_NAMES.contains(name)) {
                    Object obj = this.target;
                    Bundle data = new Bundle();
                    data.putString("name", name);
                    data.putLong("timestampInMillis", timestamp);
                    data.putBundle("params", params);
                    ((AnalyticsBridge) ((com.google.gson.internal.b_2) obj).b)
                            .report(3, data);
                }
            }
        }
    }
}
