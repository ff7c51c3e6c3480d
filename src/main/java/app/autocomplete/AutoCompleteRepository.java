/*
 * Lends its four Object slots to several unrelated jobs, and each method casts them to what it
 * needs. The Room constructor puts the database in database, the insert adapter in historyDao and
 * the clear statement in clearDao; the two history callables read these. The snackbar queue
 * methods share the instance from getInstance: database is the lock, historyDao a main-looper
 * Handler, gson the current record and clearDao the one queued record. resolvePlatform caches its
 * answer in the preference store held in database. The visitor callbacks forward to the collector
 * in database, except visitEnd, which uses the other three slots.
 */
package app.autocomplete;

import json.DispatchMessage;

import names.QualifiedId;
import names.SimpleName;

import views.ViewFinder;

import app.storage.MultiDeleteAdapter;
import app.storage.MultiInsertAdapter;
import app.storage.MultiUpdateAdapter;

import snackbar.ManagerCallback;
import snackbar.SnackbarRecord;
import snackbar.TransientBar;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import statement.SharedStatement;

import com.google.android.gms.internal.measurement.C1_2;
import com.urbanairship.UALog;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.push.PushProvider;

import push.ColorSpaceBridge;
import app.executor.PreferenceDataStore;
import push.PrimaryPoint;

import app.lifecycle.SharedHelper;

import app.misc.AnnotationCollector;
import app.misc.StateHolder;

import java.util.ArrayList;

import kotlin.collections.e_2;

import nl.brasario.auctionplatform.R;
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl;

import binding.ViewHolder;

import text.StringUtils;

import handlers.MessageCallback;

import callbacks.ActionFinishedCallback;

import reflect.ArrayElementCollector;

import constants.AnnotationConstant;
import constants.ClassLiteral;

import descriptors.AnnotationInfo;

import visitor.ArgumentVisitor;
import visitor.ArrayArgumentVisitor;

/**
 * Shared holder whose four slots mean different things depending on the constructor:
 * room DAO state, a view binding, an annotation argument visitor, a snackbar queue or an action callback.
 */
public final class AutoCompleteRepository implements ActionFinishedCallback, ViewHolder, ArgumentVisitor {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    public static AutoCompleteRepository instance;
    public Object clearDao;
    /**
     * Cast to the Room database, the root layout, a preference store, an annotation collector, an
     * action name or the snackbar lock, depending on which method reads it.
     */
    public Object database;
    public Object gson;
    public Object historyDao;

    /**
     * Looks up the three required children in order and stops at the first one missing; missingId
     * always holds the id of the lookup in progress, so the exception names exactly that view.
     */
    public static AutoCompleteRepository bind(View view) {
        int missingId = R.id.auto_complete_history_places_title;
        TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.auto_complete_history_places_title);
        if (textView != null) {
            missingId = R.id.auto_complete_history_top_divider;
            View view2 = ViewFinder.findChildViewById(view, R.id.auto_complete_history_top_divider);
            if (view2 != null) {
                missingId = R.id.location_autocomplete_clear_button;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(view, R.id.location_autocomplete_clear_button);
                if (textView2 != null) {
                    return new AutoCompleteRepository((ConstraintLayout) view, textView, view2, textView2);
                }
            }
        }
        // Example: if the title is found but the divider is not, missingId is already the divider
        // id here, so the message names the divider.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * On first use, database becomes a plain Object that pauseTimeout and resumeTimeout lock on,
     * and historyDao becomes a Handler on the main looper whose callback is built with this
     * instance, so messages posted by scheduleTimeout are handled on the main thread.
     */
    public static AutoCompleteRepository getInstance() {
        if (instance == null) {
            AutoCompleteRepository autoCompleteRepository = new AutoCompleteRepository();
            autoCompleteRepository.database = new Object();
            autoCompleteRepository.historyDao = new Handler(Looper.getMainLooper(), new MessageCallback(1, autoCompleteRepository));
            instance = autoCompleteRepository;
        }
        return instance;
    }

    /**
     * Ends the collector in historyDao, then wraps the result of e_2.U0 on the clearDao list in an
     * AnnotationConstant and appends it to the elements list of the collector in gson.
     */
    @Override
    public void visitEnd() {
        ((AnnotationCollector) this.historyDao).visitEnd();
        ((ArrayList) ((ArrayElementCollector) this.gson).elements).add(new AnnotationConstant((AnnotationInfo) e_2.U0((ArrayList) this.clearDao)));
    }

    /**
     * Picks a message from the status: 2 means rejected arguments, 3 means not found and 4 means
     * failure. Every branch passes that message, together with the handler in historyDao, the
     * dispatch value and the string in gson, to the same C1_2.K call; database holds the action
     * name placed in each message.
     */
    @Override // ActionFinishedCallback
    public void onFinish(DispatchMessage dispatchMessage) {
        String message;
        int status = dispatchMessage.status;
        if (status == 2) {
            String rejectedMessage = StringUtils.concat("Action ", (String) this.database, " rejected its arguments");
            ((C1_2) this.clearDao).getClass();
            C1_2.K((SharedHelper) this.historyDao, rejectedMessage, (ActionValue) dispatchMessage.value, (String) this.gson);
        } else if (status != 3) {
            // Any status other than 2, 3 or 4 leaves the message null. Status 4 uses the
            // exception's own message, and when there is no exception it falls back to "Action
            // <name> failed with unspecified error".
            message = status != 4 ? null : ((Exception) dispatchMessage.exception) != null ? (String) ((Exception) dispatchMessage.exception).getMessage() : StringUtils.concat("Action ", (String) this.database, " failed with unspecified error");
            ((C1_2) this.clearDao).getClass();
            C1_2.K((SharedHelper) this.historyDao, message, (ActionValue) dispatchMessage.value, (String) this.gson);
        } else {
            String notFoundMessage = StringUtils.concat("Action ", (String) this.database, " not found");
            ((C1_2) this.clearDao).getClass();
            C1_2.K((SharedHelper) this.historyDao, notFoundMessage, (ActionValue) dispatchMessage.value, (String) this.gson);
        }
        synchronized (this) {
            ((C1_2) this.clearDao).getClass();
        }
    }

    /**
     * Returns false and does nothing when record.callback.get() yields null. Otherwise it first
     * removes any pending timeout messages for this record, so none can fire after the event, and
     * then posts what 1 with the event as arg1 and callback.bar to TransientBar.handler.
     */
    public boolean sendPending(SnackbarRecord record, int event) {
        ManagerCallback callback = (ManagerCallback) record.callback.get();
        if (callback == null) {
            return false;
        }
        ((Handler) this.historyDao).removeCallbacksAndMessages(record);
        Handler handler = TransientBar.handler;
        handler.sendMessage(handler.obtainMessage(1, event, 0, callback.bar));
        return true;
    }

    /**
     * Returns the cached platform when one is stored. When the feature in gson is disabled it
     * returns -1. Otherwise it derives the platform from the first push provider, or failing that
     * from the device, and stores the result.
     */
    public Integer resolvePlatform() {
        int resolved = -1;
        int stored = ((PreferenceDataStore) this.database).getInt("com.urbanairship.application.device.PLATFORM", -1);
        // Only a stored 1 or 2 counts as known; the -1 default, or a stray value such as 5,
        // becomes -1 and forces the platform to be derived again.
        int known = stored != 1 ? stored != 2 ? -1 : 2 : 1;
        if (known != -1) {
            return Integer.valueOf(known);
        }
        // This early return stores nothing, so a later call made while enabled derives the
        // platform afresh.
        if (!((ColorSpaceBridge) this.gson).isEnabled()) {
            return -1;
        }
        PrimaryPoint primaryPoint = (PrimaryPoint) ((StateHolder) this.historyDao).get();
        ArrayList arrayList = primaryPoint.primaryProviders;
        PushProvider pushProvider = null;
        // Primary providers take precedence. The fallback list is checked only when the primary
        // list is empty, and in either case only index 0 is used.
        if (!arrayList.isEmpty()) {
            pushProvider = (PushProvider) arrayList.get(0);
        } else {
            ArrayList arrayList2 = primaryPoint.fallbackProviders;
            if (!arrayList2.isEmpty()) {
                pushProvider = (PushProvider) arrayList2.get(0);
            }
        }
        if (pushProvider != null) {
            int platform = pushProvider.getPlatform();
            // Only a provider platform of 1 or 2 is adopted; any other value leaves resolved at
            // -1, which is logged as unknown.
            if (platform != 1) {
                if (platform == 2) {
                    resolved = 2;
                }
            } else {
                resolved = 1;
            }
            UALog.i("Setting platform to %s for push provider: %s", resolved != 1 ? resolved != 2 ? "unknown" : "android" : "amazon", pushProvider);
        } else {
            // With no provider, the store-availability check wins first and gives 2, then the
            // manufacturer check gives 1, and any other device defaults to 2.
            if (ViewFinder.isGooglePlayStoreAvailable((Context) this.clearDao)) {
                UALog.i("Google Play Store available. Setting platform to Android.");
                resolved = 2;
            } else if ("amazon".equalsIgnoreCase(Build.MANUFACTURER)) {
                UALog.i("Build.MANUFACTURER is AMAZON. Setting platform to Amazon.");
                resolved = 1;
            } else {
                UALog.i("Defaulting platform to Android.");
                resolved = 2;
            }
        }
        ((PreferenceDataStore) this.database).k(resolved, "com.urbanairship.application.device.PLATFORM");
        return Integer.valueOf(resolved);
    }

    /**
     * This visitor callback and the other four below forward unchanged to the collector held in
     * database.
     */
    @Override // ArgumentVisitor
    public ArgumentVisitor visitAnnotation(QualifiedId classId, SimpleName name) {
        return ((AnnotationCollector) this.database).visitAnnotation(classId, name);
    }

    /**
     * True only when a current record exists, callback is non-null, and the record's callback
     * resolves to that same instance by identity; a callback that resolves to null never matches.
     */
    public boolean isCurrent(ManagerCallback callback) {
        SnackbarRecord record = (SnackbarRecord) this.gson;
        return (record == null || callback == null || record.callback.get() != callback) ? false : true;
    }

    /**
     * Runs under the lock in database, so the current-record check and the flag change cannot
     * interleave with resumeTimeout. Pausing twice does nothing because of the paused flag.
     * Pausing drops the pending timeout rather than keeping the time left, so a later resume
     * starts the full delay again.
     */
    public void pauseTimeout(ManagerCallback callback) {
        synchronized (this.database) {
            if (isCurrent(callback)) {
                SnackbarRecord record = (SnackbarRecord) this.gson;
                if (!record.paused) {
                    record.paused = true;
                    ((Handler) this.historyDao).removeCallbacksAndMessages(record);
                }
            }
        }
    }

    /**
     * Only a paused current record is rescheduled; resuming a record that is not paused leaves its
     * existing timeout in place.
     */
    public void resumeTimeout(ManagerCallback callback) {
        synchronized (this.database) {
            if (isCurrent(callback)) {
                SnackbarRecord record = (SnackbarRecord) this.gson;
                if (record.paused) {
                    record.paused = false;
                    scheduleTimeout(record);
                }
            }
        }
    }

    public void scheduleTimeout(SnackbarRecord record) {
        int duration = record.duration;
        // -2 never times out; -1 and other non-positive durations map to fixed delays.
        if (duration != -2) {
            // Example: a duration of 4000 posts after 4000 ms, -1 posts after 1500 ms, and 0 or -3
            // posts after 2750 ms.
            int delay = 1500;
            if (duration > 0) {
                delay = duration;
            } else if (duration != -1) {
                delay = 2750;
            }
            Handler handler = (Handler) this.historyDao;
            // Removing first keeps at most one timeout pending per record; posting the record as
            // obj is what lets removeCallbacksAndMessages(record) find the message later.
            handler.removeCallbacksAndMessages(record);
            handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
        }
    }

    /**
     * Does nothing when no record is queued. Otherwise it moves the queued record to current and
     * empties the queue slot. If the record's callback resolves to null, the current slot is
     * cleared again and nothing is posted; otherwise what 0 is posted with callback.bar.
     */
    public void dispatchNext() {
        SnackbarRecord next = (SnackbarRecord) this.clearDao;
        if (next != null) {
            this.gson = next;
            this.clearDao = null;
            ManagerCallback callback = (ManagerCallback) next.callback.get();
            if (callback != null) {
                Handler handler = TransientBar.handler;
                handler.sendMessage(handler.obtainMessage(0, callback.bar));
            } else {
                this.gson = null;
            }
        }
    }

    /**
     * Meaningful only for an instance built by bind, where database holds the root layout.
     */
    @Override // ViewHolder
    public View getRoot() {
        return (ConstraintLayout) this.database;
    }

    @Override // ArgumentVisitor
    public ArrayArgumentVisitor visitArray(SimpleName name) {
        return ((AnnotationCollector) this.database).visitArray(name);
    }

    @Override // ArgumentVisitor
    public void visit(SimpleName name, Object value) {
        ((AnnotationCollector) this.database).visit(name, value);
    }

    @Override // ArgumentVisitor
    public void visitClassLiteral(SimpleName name, ClassLiteral value) {
        ((AnnotationCollector) this.database).visitClassLiteral(name, value);
    }

    @Override // ArgumentVisitor
    public void visitEnum(SimpleName name, QualifiedId enumClassId, SimpleName entryName) {
        ((AnnotationCollector) this.database).visitEnum(name, enumClassId, entryName);
    }

    /**
     * historyDao becomes the insert adapter used by the history callable's insert branch, and
     * clearDao becomes the shared statement that the clear callable acquires.
     */
    public AutoCompleteRepository(HammerDatabase_Impl hammerDatabase) {
        this.gson = new com.google.gson.internal.c_2(17);
        this.database = hammerDatabase;
        this.historyDao = new MultiInsertAdapter(this, hammerDatabase, 2);
        new MultiDeleteAdapter(hammerDatabase, 1);
        new MultiUpdateAdapter(this, hammerDatabase, 1);
        new SharedStatement(hammerDatabase, 7);
        this.clearDao = new SharedStatement(hammerDatabase, 8);
    }

    /**
     * Used by getInstance, which fills the slots it needs after construction.
     */
    public AutoCompleteRepository() {
    }

    /**
     * bind passes the root layout, title, divider and clear button in that order, so getRoot
     * returns the layout.
     */
    public AutoCompleteRepository(Object database, Object historyDao, Object gson, Object clearDao) {
        this.database = database;
        this.historyDao = historyDao;
        this.gson = gson;
        this.clearDao = clearDao;
    }
}
