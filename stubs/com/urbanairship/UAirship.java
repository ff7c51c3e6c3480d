// Stand-in for the unserved Airship SDK (com.urbanairship): only what this project calls.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.urbanairship.channel.f_2;
import com.urbanairship.contacts.c_2;
import com.urbanairship.contacts.d_2;
import com.urbanairship.push.PushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The Airship instance. {@link #takeOff} stores the config and marks the instance flying; there is
 * no push backend here, so nothing is sent and a push only arrives when code hands one in.
 */
public class UAirship {

    /** Called once the instance is flying. */
    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static final Object LOCK = new Object();
    private static final List<OnReadyCallback> pendingCallbacks = new ArrayList<>();
    private static volatile UAirship sharedAirship;
    private static volatile boolean flying;
    private static volatile boolean takingOff;
    private static volatile Application application;

    /** Its config options. */
    public final AirshipConfigOptions d;
    /** The push manager. */
    public final PushManager h;
    /** The enabled features. */
    public final PrivacyManager p;
    /** The runtime config, with the HTTP client in {@code n.b}. */
    public final AirshipRuntimeConfig n;
    /** The channel. */
    public final f_2 channel;
    /** The channel, as the components that are handed it take it. */
    public final f_2 i;
    public final f_2 j;
    public final f_2 r;
    /** The contact. */
    public final c_2 q;

    UAirship(Application app, AirshipConfigOptions options) {
        this.d = options;
        this.p = new PrivacyManager(options.enabledFeatures);
        this.n = new AirshipRuntimeConfig(options, new com.urbanairship.http.a_2());
        this.h = new PushManager();
        this.channel = new f_2(app, p, h);
        this.h.channel = channel;
        this.i = channel;
        this.j = channel;
        this.r = channel;
        this.q = new c_2(new d_2());
    }

    /**
     * Takes off once: stores the config, makes the shared instance and marks it flying, then runs
     * the callbacks waiting in {@link #shared} and the given one. Later calls are logged and ignored.
     */
    public static void takeOff(Application app, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        if (app == null) {
            throw new IllegalArgumentException("Application argument must not be null");
        }
        List<OnReadyCallback> callbacks;
        UAirship airship;
        synchronized (LOCK) {
            if (flying || takingOff) {
                UALog.e("You can only call takeOff() once.");
                return;
            }
            takingOff = true;
            application = app;
            AirshipConfigOptions config = options != null ? options : new AirshipConfigOptions.Builder().build();
            airship = new UAirship(app, config);
            sharedAirship = airship;
            flying = true;
            takingOff = false;
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            LOCK.notifyAll();
        }
        UALog.i("Airship taking off! Channel %s", airship.channel.getId());
        if (readyCallback != null) {
            readyCallback.onAirshipReady(airship);
        }
        for (OnReadyCallback callback : callbacks) {
            callback.onAirshipReady(airship);
        }
    }

    /** Runs the callback now when flying, otherwise once take off is done. */
    public static void shared(OnReadyCallback callback) {
        UAirship airship;
        synchronized (LOCK) {
            airship = flying ? sharedAirship : null;
            if (airship == null) {
                pendingCallbacks.add(callback);
                return;
            }
        }
        callback.onAirshipReady(airship);
    }

    public static boolean isFlying() {
        return flying;
    }

    public static boolean isTakingOff() {
        return takingOff;
    }

    /** The shared instance; take off must have been called. */
    public static UAirship h() {
        UAirship airship = sharedAirship;
        if (airship == null) {
            throw new IllegalStateException("Take off must be called before shared()");
        }
        return airship;
    }

    /** The application context. */
    public static Context b() {
        Application app = application;
        if (app == null) {
            throw new IllegalStateException("TakeOff must be called first.");
        }
        return app.getApplicationContext();
    }

    /** The app's package info, or null when the package manager doesn't know it. */
    public static PackageInfo c() {
        Context context = b();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            UALog.w(e, "UAirship - Unable to get package info.");
            return null;
        }
    }
}
