/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a kind number
 * and a target object. Most overrides cast target to the type their kind expects and act on it, so
 * the creator must pair each kind with the right target; a mismatched pair fails with a
 * ClassCastException at the cast. Methods with several behaviours choose one with a when on kind.
 * The handlers cover Firebase Messaging token results, IME content commits, Airship jobs and
 * permission results, window-inset margins, fragment refreshes, and loading a tensor file that
 * feeds per-rule file downloads.
 */
package app.flow

import E1.J0_2
import E1.c0_2
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.ResultReceiver
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.UALog
import com.urbanairship.job.AirshipWorker
import com.urbanairship.job.JobResult
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.messagecenter.MessageItemView
import com.urbanairship.permission.PermissionsActivity
import app.ui.binding2.l0_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlin.reflect.KClass
import nl.brasario.auctionplatform.R
import nl.brasario.auctionplatform.features.auctiondetail.presentation.AuctionDetailFragment
import nl.brasario.auctionplatform.features.bids.presentation.nested.NestedActiveBidsFragment
import nl.brasario.auctionplatform.features.bids.presentation.nested.NestedHistoricBidsFragment
import nl.brasario.auctionplatform.features.category.presentation.CategoryFragment
import nl.brasario.auctionplatform.features.gamification.scorecard.presentation.ScorecardFragment
import nl.brasario.auctionplatform.features.home.presentation.HomeFragment
import nl.brasario.auctionplatform.features.inbox.presentation.ClearInboxDialog
import nl.brasario.auctionplatform.features.inbox.presentation.InboxFragment
import nl.brasario.auctionplatform.features.notificationpromo.presentation.NotificationPromoFragment
import nl.brasario.auctionplatform.features.orderdetails.orderlineinfo.presentation.OrderLineInfoFragment
import nl.brasario.auctionplatform.features.orderdetails.presentation.OrderDetailsFragment
import nl.brasario.auctionplatform.features.orders.presentation.OrdersFragment
import nl.brasario.auctionplatform.features.searchresults.presentation.SearchResultsFragment
import nl.brasario.auctionplatform.features.splashscreen.presentation.RoutingActivity
import org.json.JSONObject
import app.misc.f1_2

/**
 * kind selects the branch inside methods that have more than one behaviour. target is the object
 * that branch casts and works on. Neither value changes after construction, so one instance always
 * runs the same branch.
 */
class CallbackAdapter(
    val kind: Int,
    val target: Any,
) : E1.z_2, Q5.r_2, Ja.p_2<Any?>, g.a_2<Any?>, K2.j_2<Any?>, K5.h_2, d1.g_2, F1.s_2, f1_2, B1.e_2,
    o7.e_2<Any?>, o7.a_2<Any?, Any?>, o7.c_2<Any?> {

    /**
     * Reads a finished task under its lock. The checks run in a fixed order: cancellation first,
     * then an IOException rethrown as is, then any other failure wrapped in
     * RuntimeExecutionException. Only after all of these does it return the stored result.
     */
    override fun v(tToken: Task<Any?>): Any? {
        val task = tToken as o7.q_2<*>
        val response = synchronized(task.a) {
            // Called with the message "Task is not yet complete" and the flag c, so the read below
            // is guarded by that check before any result is used.
            H6.x_2.l("Task is not yet complete", task.c)
            if (task.d) throw CancellationException("Task is already canceled.")
            if (IOException::class.java.isInstance(task.f)) throw IOException::class.java.cast(task.f)
            val failure = task.f
            if (failure != null) throw RuntimeExecutionException(failure)
            task.e
        }

        // A null result bundle is reported as SERVICE_NOT_AVAILABLE rather than as a null token.
        val result = response as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")

        // registration_id takes precedence over unregistered. A bundle with both fields returns
        // the registration_id value.
        var token = result.getString("registration_id")
        if (token != null) return token
        token = result.getString("unregistered")
        if (token != null) return token

        val error = result.getString("error")
        // An error of exactly "RST" becomes INSTANCE_ID_RESET. Any other non-null error text
        // becomes the IOException message as it is.
        if ("RST" == error) throw IOException("INSTANCE_ID_RESET")

        if (error != null) throw IOException(error)
        // Reached only when the bundle has neither token field nor an error. It is logged with a
        // stack trace and then treated like a missing bundle.
        Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * Calls subscriber.h(0L) only when three things hold: firebaseMessaging.e.g() is true,
     * subscriber.h.a() is non-null, and subscriber.g is false.
     */
    override fun h(tToken: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = tToken as U8.x_2

        if (firebaseMessaging.e.g() && subscriber.h.a() != null) {
            // subscriber.g is read while holding the subscriber's own monitor, so the read is
            // ordered with any code that sets it under the same lock. The call to h(0L) happens
            // after the lock is released.
            val syncScheduled = synchronized(subscriber) {
                subscriber.g
            }
            if (!syncScheduled) {
                subscriber.h(0L)
            }
        }
    }

    /**
     * When enabled is false, nothing happens. When it is true, target is parsed with W5.a_2 and
     * forwarded to F5.j_2.j0 only if both b and c came out non-null. Any exception from parsing or
     * forwarding is swallowed, so the call never throws.
     */
    override fun k(enabled: Boolean) {
        val json = target as String
        if (enabled) {
            try {
                val f = W5.a_2(json)
                if (f.b != null && f.c != null) {
                    F5.j_2.j0(f.a, f.toString())
                }
            } catch (exception: Exception) {
            }
        }
    }

    /**
     * Commits IME content into the target AppCompatEditText. It returns true only when c0_2.m
     * returns null. If the permission step fails, it returns false early and inserts nothing.
     */
    override fun l(inputContentInfo: B6.i_2, flags: Int, opts: Bundle?): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Flag 1 asks for a read permission grant on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            // The h() call is the step logged as requestPermission(). It must succeed before the
            // content is used, and on failure the method stops here.
            try {
                (inputContentInfo.b as J1.g_2).h()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = (inputContentInfo.b as J1.g_2).f() as Parcelable
            // Copies the caller's bundle before adding the extra, so the opts passed in are never
            // modified. A null opts gets a fresh bundle.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val content = inputContentInfo.b as J1.g_2
        // The clip wraps a single item built from content.g(), labelled with the content's
        // description.
        val clip = ClipData(content.getDescription(), ClipData.Item(content.g()))
        val builder: E1.c_2
        // API 31 and above use the A1.d_2 builder. Older versions fill the fields of E1.d_2
        // directly. Both paths receive the same clip and the value 2 before the shared e and d
        // calls.
        if (sdkInt >= 31) {
            builder = A1.d_2(clip, 2)
        } else {
            val compatBuilder = E1.d_2()
            builder = compatBuilder
            compatBuilder.b = clip
            compatBuilder.c = 2
        }
        builder.e(content.i())
        builder.d(extras)
        val payload = builder.build()
        return c0_2.m(target as AppCompatEditText, payload) == null
    }

    /**
     * Both branches return null unless Za.r_2.h(tOptions) is true. Only then is tResponse parsed
     * as a JSON map.
     */
    override fun b(tOptions: Int, tRequest: LinkedHashMap<*, *>?, tResponse: String?): Any? {
        return when (kind) {
            2 -> {
                var channelInfo: Any? = null
                val uri = target as B6.i_2
                if (Za.r_2.h(tOptions)) {
                    // A response whose map lacks channel_id throws JsonException instead of
                    // returning null.
                    val value = JsonValue.n(tResponse).p().f("channel_id")
                        ?: throw JsonException("Missing required field: 'channel_id'")

                    // Typed field lookup, resolved for String
                    val fieldType: KClass<*> = String::class
                    // fieldType is fixed to String::class, so only the first branch can run.
                    // channelId always comes from value.i().
                    val channelId: String = when (fieldType) {
                        String::class -> value.i()
                        Boolean::class -> value.a(false) as String
                        Long::class -> value.f(0L) as String
                        Double::class -> value.b() as String
                        Int::class -> value.c(0) as String
                        Na.a_2::class -> value.k() as String
                        Na.b_2::class -> value.m() as String
                        JsonValue::class -> value as String
                        else -> throw JsonException("Invalid type 'String' for field 'channel_id'")
                    }

                    (uri.b as Uri.Builder?)?.appendPath(channelId)
                    // The path is appended to uri.b before uri.e() is read, so the string passed
                    // to Da.n_2 already ends with the channel id.
                    val uri1 = "${uri.e()}"
                    channelInfo = Da.n_2(channelId, uri1)
                }
                channelInfo
            }
            else -> {
                var `package`: Any? = null
                val contactManager = target as com.urbanairship.contacts.d_2
                if (Za.r_2.h(tOptions)) {
                    // The parsed map and contactManager.c are passed together to Fa.i_2, and its
                    // result becomes the return value.
                    `package` = Fa.i_2(
                        JsonValue.n(tResponse).p(),
                        contactManager.c
                    )
                }
                `package`
            }
        }
    }

    /**
     * Always returns true, even when item.h is null and no listener runs.
     */
    override fun e(view: View): Boolean {
        val item = target as MessageItemView
        item.h?.onClick(item)
        return true
    }

    /**
     * Only the last_mark_as_read item is handled here. Every other item returns false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        target as InboxFragment
        return when (item.itemId == R.id.last_mark_as_read) {
            true -> {
                // The dialog is shown only if no fragment tagged CLEAR_INBOX is already present,
                // which keeps repeated taps from stacking dialogs. The item still counts as
                // handled when a dialog is already open.
                if (target.childFragmentManager.C("CLEAR_INBOX") == null)
                    ClearInboxDialog().show(target.childFragmentManager, "CLEAR_INBOX")
                true
            }
            false -> {
                false
            }
        }
    }

    /**
     * Runs one Airship job. A parse failure ends the run at once through completer.a(V2.h_2()).
     * Otherwise the job is either reported as FAILURE and rescheduled, or its rate-limit hits are
     * recorded and it is queued on the executor. The return value is the parsed jobInfo.
     */
    override fun j(completer: androidx.concurrent.futures.b_2<Any?>): Any? {
        target as AirshipWorker

        val jobInfo =
            try {
                // jobInfo is parsed from target.b.b. The same target.b also supplies the work id
                // (a) and the run attempt (c).
                Ma.k.a(target.b.b)
            } catch (e: JsonException) {
                UALog.e(e, "Failed to parse jobInfo.")
                null
            }

        if (jobInfo == null) {
            return completer.a(V2.h_2())
        }

        val workId = target.b.a
        val runAttempt = target.b.c

        UALog.v("Running job: %s, work Id: %s run attempt: %s", jobInfo, workId, runAttempt)

        val dispatcher = Ma.d_2.f(target.a)
        val attempt = runAttempt.toLong()
        // Both exits below report through this callback, so the completer is finished exactly once
        // per path.
        val callback = Ma.a_2(0, completer)

        UALog.v("Running job: %s, run attempt: %s", jobInfo, attempt)
        // A positive delay means the job is rate limited and gets rescheduled
        val delay = dispatcher.d(jobInfo)
        if (delay > 0L) {
            callback.a(JobResult.FAILURE)
            // The FAILURE result is sent first, then dispatcher.b(jobInfo, delay) reschedules the
            // job with the same delay.
            dispatcher.b(jobInfo, delay)
        } else {
            // Record a hit for each rate limit of the job
            for (limitId in jobInfo.h as HashSet<String>) {
                val rateLimiter = dispatcher.c
                // Hits and rules are read and updated while holding rateLimiter.d. A limit id with
                // no hit list or no rule is skipped, and no hit is recorded for it.
                synchronized(rateLimiter.d) {
                    val hits = (rateLimiter.b as HashMap<*, *>)[limitId] as MutableList<Long>?
                    val rule = (rateLimiter.c as HashMap<*, *>)[limitId] as Ma.i_2?
                    val now = System.currentTimeMillis()
                    if (hits != null && rule != null) {
                        hits.add(now)
                        // Called with the current time straight after the new hit is added, so it
                        // sees the list including this hit.
                        ta.r_2.f(hits, rule, now)
                    }
                }
            }
            val jobExecutor = dispatcher.b
            // Ma.b_2 wraps the dispatcher, job, attempt and callback. It is handed to Ma.g_2, and
            // that task is then run on the executor.
            val onFinished = Ma.b_2(dispatcher, jobInfo, attempt, callback)
            (jobExecutor.b as Za.t_2).execute(Ma.g_2(jobExecutor, jobInfo, onFinished, 0))
        }

        return jobInfo
    }


    /**
     * Applies window insets as margins or sizes and chooses the object to return by kind. Kind 0
     * returns the incoming insets unchanged, while kinds 4 and other return J0_2.b instead.
     */
    override fun i(view: View, tHeaderHeight: J0_2): J0_2 {
        return when (kind) {
            0 -> {
                val it = target as AuctionDetailFragment

                // Uses the b value of tHeaderHeight.a.f(1) as the back button's top margin.
                val insets = tHeaderHeight.a.f(1)
                val actionBack: View = (it.binding.c as O7.l_2).g as ImageButton
                (actionBack.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                    params.topMargin = insets.b
                    // The modified params are assigned back to the view rather than only edited in
                    // place.
                    actionBack.layoutParams = params
                }

                tHeaderHeight
            }
            4 -> {
                val it = target as l0_2

                // Kind 4 reads f(7) rather than f(1). Its b value goes to the close button's top
                // margin, and a, d and c become the view's left, bottom and right margins.
                val insets = tHeaderHeight.a.f(7)
                it.ivClose.let { ivClose ->
                    (ivClose.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                        params.topMargin = insets.b
                        ivClose.layoutParams = params
                    }
                }

                (view.layoutParams as ViewGroup.MarginLayoutParams).let { params ->
                    params.leftMargin = insets.a
                    params.bottomMargin = insets.d
                    params.rightMargin = insets.c
                    view.layoutParams = params
                }
                J0_2.b
            }
            else -> {
                val it = target as ue.c_2
                // The header's height, not a margin, is set to the b value of f(1).
                val insets = tHeaderHeight.a.f(1)
                (it.e as View).let { header ->
                    val params = header.layoutParams as ViewGroup.LayoutParams
                    params.height = insets.b
                    header.layoutParams = params
                }

                J0_2.b
            }
        }
    }

    /**
     * Ignores the task itself. Kind 28 passes target as an Intent to U8.A_2.b, and every other
     * kind calls d(null) on cont.b.
     */
    override fun a(it: Task<Any?>) {
        when (kind) {
            28 -> {
                val intent = target as Intent
                U8.A_2.b(intent)
            }
            else -> {
                val cont = target as U8.D_2
                cont.b.d(null)
            }
        }
    }

    /**
     * Each kind triggers a reload on its fragment's view model. Some kinds call refresh(), some
     * re-emit a trigger value, and some re-emit a value taken from the nav args.
     */
    override fun d() {
        when (kind) {
            19 -> {
                val fragment = target as SearchResultsFragment
                // Re-emits the query from the navigation arguments, so the search runs again with
                // the same text.
                fragment.viewModel.searchQuery.k(fragment.navArgs.value.query)
            }
            5 -> {
                val fragment = target as ScorecardFragment
                fragment.viewModel.refresh()
            }
            8 -> {
                val fragment = target as NestedActiveBidsFragment
                fragment.bidsViewModel.refresh()
            }
            9 -> {
                val fragment = target as NestedHistoricBidsFragment
                fragment.viewModel.refresh()
            }
            16 -> {
                val fragment = target as OrdersFragment
                fragment.viewModel.refreshTrigger.k(Unit)
            }
            12 -> {
                val fragment = target as OrderDetailsFragment
                // Re-emits the orderId from the navigation arguments to reload that same order.
                fragment.viewModel.orderId.k(fragment.navArgs.value.orderId)
            }
            13 -> {
                val fragment = target as HomeFragment
                fragment.viewModel.refreshTrigger.k(Unit)
            }
            else -> {
                val fragment = target as CategoryFragment
                val refreshCount = fragment.viewModel.refreshCount
                // Sets refreshCount to one more than the number returned by y0 on r(). For
                // example, 3 becomes 4. Any new value acts as the refresh signal.
                refreshCount.i((kotlin.collections.e_2.y0(refreshCount.r()) as Number).toInt() + 1)
            }
        }
    }

    /**
     * Handles permission results. Kind 7 receives a map of permission to granted flag, while kind
     * 3 and the default branch receive a single Boolean.
     */
    override fun c(tResponse: Any?) {
        val `object` = target
        when (kind) {
            7 -> {
                (tResponse as Map<String, Boolean>)["android.permission.ACCESS_COARSE_LOCATION"]
                    ?.apply {
                        // Acts only when the coarse-location entry exists and is true. A missing
                        // entry or a false value does nothing.
                        if (this) {
                            with(`object` as OrderLineInfoFragment) {
                                (this.lineInfoViewModel).onLocationPermissionGranted()
                            }
                        }
                    }
            }
            3 -> {
                val fragment = `object` as NotificationPromoFragment
                if (tResponse as Boolean) {
                    // When granted, C5.j_2.j(fragment).t() runs. When denied, a snackbar is shown
                    // whose action calls openNotificationSettings().
                    C5.j_2.j(fragment).t()
                } else {
                    with(fragment) {
                        val snackbar = R7.i_2.f(
                            binding.f,
                            2132083591,
                            0
                        )
                        snackbar.h(2132083590) { openNotificationSettings() }
                        snackbar.i()
                    }
                }
            }
            else -> {
                val granted = tResponse as Boolean
                val activity = `object` as PermissionsActivity
                // A missing pending request ends the call. Clearing G before replying means a
                // second result for the same request finds null and is ignored.
                val request = activity.G ?: return
                activity.G = null
                val permission = request.a
                val rationaleBefore = request.b
                val rationaleAfter = o1.h_2.f(activity, permission)
                // elapsedTime is measured from the request's c timestamp to this result, in
                // milliseconds.
                val elapsedTime = System.currentTimeMillis() - request.c

                UALog.v(
                    "Received permission result: permission %s, shouldShowRequestPermissionRationale before: %s, shouldShowRequestPermissionRationale after: %s, granted: %s, time: %s",
                    permission, rationaleBefore, rationaleAfter, granted, elapsedTime
                )

                val resultData = Bundle().apply {
                    if (granted) {
                        putString("PERMISSION_STATUS", "GRANTED")
                    } else {
                        putString("PERMISSION_STATUS", "DENIED")
                        // A denial is flagged as silent only when it arrives within 2000 ms and no
                        // rationale applied before or after. For example, a denial after 800 ms
                        // with both rationale values false sets SILENTLY_DENIED, while one after
                        // 2500 ms reports DENIED only.
                        if (elapsedTime <= 2000L &&
                            !rationaleAfter && !rationaleBefore
                        ) {
                            putBoolean("SILENTLY_DENIED", true)
                        }
                    }
                }

                (request.d as ResultReceiver).send(Activity.RESULT_OK, resultData)
                // g0() runs only after the result has been sent through the receiver.
                activity.g0()
            }
        }
    }

    /**
     * Parses one tensor file into named float arrays, renames them through L5.b_2.m, and builds an
     * L5.b_2 from the result. Each rule in target then receives that model, either after a
     * download or straight away. If any stage yields null, the method returns before touching the
     * rules.
     */
    override fun f(file: File) {
        val rules = target as ArrayList<L5.c_2>

        // File layout: 4-byte little-endian JSON length, JSON of tensor shapes, then float data
        val lossRules = if (!V5.a_2.b(L5.f_2::class.java)) {

            try {
                var lossRules_: HashMap<String, L5.a_2>? = null

                FileInputStream(file).let {
                    val size = it.available()
                    val data = DataInputStream(it)
                    val bytes = ByteArray(size)
                    data.readFully(bytes)
                    data.close()
                    // A file shorter than 4 bytes has no length header and yields null.
                    if (size >= 4) {
                        // jsonLen
                        val buffer = ByteBuffer.wrap(bytes, 0, 4)
                        buffer.order(ByteOrder.LITTLE_ENDIAN)
                        val jsonLen = buffer.int
                        // posData is where the float data starts. For example, a 20-byte file with
                        // a JSON length of 8 puts the data at byte 12, leaving 8 bytes, which is
                        // room for two floats.
                        val posData = 4 + jsonLen
                        if (size >= posData) {
                            val jsonBytes = kotlin.text.String(bytes, 4, jsonLen, ed.a_2.a)
                            val jsonRules = JSONObject(jsonBytes)
                            val names = jsonRules.names()
                            val len = names.length()
                            val namesArray = arrayOfNulls<String>(len)
                            for (i in 0 until len) {
                                namesArray[i] = names.getString(i)
                            }
                            if (len > 1) {
                                // Sorting the names fixes the order of the data blocks. With keys
                                // "b" and "a", the floats for "a" are read first, starting at
                                // posData.
                                Arrays.sort(namesArray)
                            }
                            val parsed = HashMap<String, L5.a_2>()
                            // Data running past the end of the file invalidates the whole file
                            var complete = true
                            var i = 0
                            var dataPos = posData
                            while (i < len) {
                                val name = namesArray[i]
                                if (name != null) {
                                    val dims = jsonRules.getJSONArray(name)
                                    val lenDims = dims.length()
                                    val shape = IntArray(lenDims)
                                    var pos = 1
                                    for (j in 0 until lenDims) {
                                        shape[j] = dims.getInt(j)
                                        // pos becomes the element count, the product of the dims.
                                        // Shape [2, 3] gives 6 floats, or 24 bytes. An empty shape
                                        // gives 1.
                                        pos *= shape[j]
                                    }
                                    val dataEnd = dataPos + 4 * pos
                                    // Each block must end within the file. One overrun discards
                                    // every tensor, including those already read.
                                    if (dataEnd > size) {
                                        complete = false
                                        break
                                    } else {
                                        val tBuffer =
                                            ByteBuffer.wrap(bytes, dataPos, 4 * pos)
                                        tBuffer.order(ByteOrder.LITTLE_ENDIAN)
                                        val entry =
                                            L5.a_2(shape)
                                        val t = tBuffer.asFloatBuffer()
                                        // Copies pos floats from the buffer into entry.c, starting
                                        // at index 0.
                                        t[entry.c, 0, pos]
                                        parsed[name] = entry
                                        // The next tensor's block begins right where this one
                                        // ended, so blocks lie back to back in sorted-name order.
                                        dataPos = dataEnd
                                    }
                                    ++i
                                    continue
                                }
                                ++i
                            }
                            if (complete) {
                                lossRules_ = parsed
                            }
                        }
                    }
                }
                lossRules_
            } catch (e: Exception) {
                null
            } catch (t: Throwable) {
                V5.a_2.a(L5.f_2::class.java, t)
                null
            }
        } else {
            null
        }

        // Rename the tensors through the model's key mapping; an unmapped key drops the result
        val mappedRules = if (lossRules != null) {
            val keyMapping: Map<*, *>? = if (!V5.a_2.b(L5.b_2::class.java)) {
                try {
                    L5.b_2.m
                } catch (t: Throwable) {
                    V5.a_2.a(L5.b_2::class.java, t)
                    null
                }
            } else {
                null
            }
            val renamed = HashMap<String?, L5.a_2>()
            var missingKey = false
            for ((name, entry) in lossRules) {
                var key: String? = name
                // Names found in the mapping are replaced by their mapped value, and names not
                // found keep their own name. A name that maps to null stops the loop, and the
                // whole map is discarded.
                if (keyMapping!!.containsKey(name)) {
                    key = keyMapping[name] as String?
                    if (key == null) {
                        missingKey = true
                        break
                    }
                }
                renamed[key] = entry
            }
            if (missingKey) null else renamed
        } else {
            null
        }

        val model = if (mappedRules != null) {
            try {
                // An exception while building the model gives null, and then the method returns
                // without visiting any rule.
                L5.b_2(mappedRules)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        } ?: return

        for (rule in rules) {
            // The local file name is built from rule.a, an underscore, rule.d and the suffix
            // _rule.
            val ruleName: String = Uc.c_2.u(StringBuilder().append(rule.a).append('_'), rule.d, "_rule")
            val cb =
                F5.d_2(2, rule, model)

            val file: File = File(L5.f_2.b(), ruleName)
            val remoteUrl: String? = rule.c
            // A download through K5.i_2 happens only when a remote URL exists and the file is not
            // yet on disk. In every other case, cb.f runs at once on the local file, whether or
            // not that file exists.
            if (remoteUrl != null && !file.exists()) {
                K5.i_2(
                    remoteUrl,
                    file,
                    cb
                ).execute()
            } else {
                cb.f(file)
            }
        }
    }

    /**
     * Kind 24 returns true only while isLoading holds true, so a null or false value gives false.
     * Every other kind returns target as a non-null Boolean.
     */
    override fun g(): Boolean {
        val `object` = target
        return when (kind) {
            24 -> (`object` as RoutingActivity).viewModel.isLoading.d() == true
            else -> (`object` as Boolean?)!!
        }
    }
}
