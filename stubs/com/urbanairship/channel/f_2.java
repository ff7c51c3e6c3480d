// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.urbanairship.PrivacyManager;
import com.urbanairship.UALog;
import com.urbanairship.push.PushManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The Airship channel. Its id is generated once and kept in the app's preferences; registration
 * updates are queued and counted, as there is no push backend to send them to.
 */
public class f_2 {
    public static final String TAGS_KEY = "com.urbanairship.push.TAGS";
    static final String PREFERENCES = "com.urbanairship.channel";
    static final String CHANNEL_ID_KEY = "com.urbanairship.push.CHANNEL_ID";

    /** The channel's data store. */
    public final Map<String, Object> l = new ConcurrentHashMap<>();
    /** Guards the stored tags. */
    public final ReentrantLock n = new ReentrantLock();
    /** The pending audience updates. */
    public final PendingUpdates h;
    /** The enabled features. */
    public final PrivacyManager f;
    /** The push settings. */
    public final PushManager j;
    /** The platform. */
    public final PlatformProvider e = new PlatformProvider();
    /** Whether the user opted in to notifications. */
    public volatile boolean p;
    public final LocaleManager localeManager = new LocaleManager();

    private final SharedPreferences preferences;
    private volatile String id;
    private final AtomicInteger updateRequests = new AtomicInteger();
    private volatile int lastUpdateStrategy = -1;

    public f_2(Context context, PrivacyManager privacyManager, PushManager pushManager) {
        this.preferences = context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.f = privacyManager;
        this.j = pushManager;
        this.h = new PendingUpdates(l);
    }

    /** The channel id: made once and then the same for the life of the app's data. */
    public synchronized String getId() {
        if (id == null) {
            String stored = preferences == null ? null : preferences.getString(CHANNEL_ID_KEY, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                if (preferences != null) {
                    preferences.edit().putString(CHANNEL_ID_KEY, stored).apply();
                }
                UALog.d("Channel created: %s", stored);
            }
            id = stored;
        }
        return id;
    }

    /** Queues a registration update with the given conflict strategy. */
    public void h(int conflictStrategy) {
        lastUpdateStrategy = conflictStrategy;
        int count = updateRequests.incrementAndGet();
        UALog.v("Channel update queued (strategy %s, %s so far)", conflictStrategy, count);
    }

    /** The channel's tags. */
    @SuppressWarnings("unchecked")
    public Set<String> i() {
        n.lock();
        try {
            Object tags = l.get(TAGS_KEY);
            return tags instanceof Set ? Collections.unmodifiableSet(new HashSet<>((Set<String>) tags)) : Collections.<String>emptySet();
        } finally {
            n.unlock();
        }
    }

    /** Audience updates waiting to be sent: kept in the store {@link #a} under the lock {@link #d}. */
    public static final class PendingUpdates {
        public static final String KEY = "com.urbanairship.channel.PENDING_AUDIENCE_UPDATES";
        public final Map<String, Object> a;
        public final ReentrantLock d = new ReentrantLock();

        PendingUpdates(Map<String, Object> store) {
            this.a = store;
        }
    }

    /** The push platform: 1 for amazon devices, 2 for android. */
    public static final class PlatformProvider {
        public int c() {
            return "amazon".equalsIgnoreCase(Build.MANUFACTURER) ? 1 : 2;
        }
    }

    /** The locale the channel reports. */
    public static final class LocaleManager {
        public Locale getLocale() {
            return Locale.getDefault();
        }
    }
}
