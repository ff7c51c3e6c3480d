/*
 * Top-level helpers: button tinting from a dynamic colour provider, SDK-dependent compat shims,
 * Room cursor copying and FTS trigger cleanup, reflective calls, window and status bar settings,
 * and mapping a banner response into a Banner. The only shared state is the pair of top-level
 * fields that getButtonDrawable uses to cache a reflective field lookup. The JvmName annotation
 * makes Java callers see these functions as static members of UiHelpers.
 */
@file:JvmName("UiHelpers")

package app.util

import androidx.room.RoomDatabase

import timber.log.Timber

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion

import app.reflect.SuppressedReflection

import androidx.compose.ui.text.input.TextFieldValue

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy

import androidx.compose.ui.geometry.Size

import kotlin.reflect.KCallable

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.ExtractedText
import android.widget.Button
import android.widget.CompoundButton

import androidx.sqlite.db.SupportSQLiteDatabase

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TooltipCompat
import androidx.compose.ui.geometry.RoundRect
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.WindowCompat
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import spacing.Spacing

import banner.Banner

import com.brasario.models.auction.banner.api.BannerResponse
import com.brasario.models.common.api.toCdnImage
import com.google.android.material.button.MaterialButton

import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder

import kotlin.random.Random

import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

/**
 * Holds the cached reflective field. It is null before the first lookup, after a failed lookup,
 * and after a failed read.
 */
@JvmField
var buttonDrawableField: Field? = null

/**
 * Becomes true after the first lookup attempt, whether it succeeded or not, so the reflective
 * lookup is tried at most once.
 */
@JvmField
var buttonDrawableFieldReady = false

/**
 * DYNAMIC700 sets the background tint and DYNAMIC800 sets the text colour and, on a
 * MaterialButton, the icon tint. A null result skips that step, and a non-null value that is not
 * an Int throws ClassCastException at the cast.
 */
fun Button.applyButtonColors(colorProvider: (DynamicColor) -> Any?) {
    (colorProvider.invoke(DynamicColor.DYNAMIC700) as Int?)?.let { this.setBackgroundTintList(ColorStateList.valueOf(it)) }
    (colorProvider.invoke(DynamicColor.DYNAMIC800) as Int?)?.let { c ->
        this.setTextColor(c)
        if (this is MaterialButton) this.setIconTint(ColorStateList.valueOf(c))
        else Timber.w("Icon tint not applied: %s is not a MaterialButton", this)
    }
}
/**
 * Only DYNAMIC600 is read. Icon tint, stroke and text colour are set together, and only on a
 * MaterialButton with a non-null colour; every other case just logs a warning and leaves the
 * button unchanged.
 */
fun Button.applyOutlinedButtonColors(colorProvider: (DynamicColor) -> Int?) {
    val c = colorProvider.invoke(DynamicColor.DYNAMIC600) as Int?
    if (this is MaterialButton && c != null) {
        iconTint = ColorStateList.valueOf(c)
        strokeColor = ColorStateList.valueOf(c)
        setTextColor(c)
    } else if (c != null) {
        Timber.w("Outline not applied: %s is not a MaterialButton", this)
    } else {
        Timber.w("No outline colour for %s", this)
    }
}

/**
 * With neverEqualPolicy, every write of Unit counts as a change, so readers are invalidated even
 * though the value is always the same.
 */
fun createDefaultComposition() = mutableStateOf(Unit, neverEqualPolicy())

/**
 * The identity check keeps a throwable from being added to itself, which Throwable.addSuppressed
 * rejects with IllegalArgumentException. Below API 19 the reflective method is used, and a null
 * method makes the call do nothing.
 */
fun addSuppressedCompat(target: Throwable, exception: Throwable) {
    if (target !== exception) {
        if (Build.VERSION.SDK_INT < 19) SuppressedReflection.addSuppressedMethod?.invoke(target, exception)
        else target.addSuppressed(exception)
    }
}

fun getLocaleListCompat(configuration: Configuration): LocaleListCompat =
    ConfigurationCompat.getLocales(configuration)

/**
 * nextInt(from, until) excludes until, so last + 1 is passed. For 1..6 that is nextInt(1, 7). When
 * last is Int.MAX_VALUE, adding one would overflow, so the range is shifted down and back up: for
 * 5..MAX, nextInt(4, MAX) + 1 gives 5..MAX. The full Int range falls through to plain nextInt().
 */
fun nextRandomInt(random: Random.Default, range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    val first = range.first
    val last = range.last
    return if (last < Int.MAX_VALUE) random.nextInt(first, last + 1)
    else if (first > Int.MIN_VALUE) random.nextInt(first - 1, last) + 1
    else random.nextInt()
}

fun createUnitSize() = Size(1f, 1f)
fun toClassId(table: NameResolver, index: Int): ClassId =
    NameResolverUtilKt.getClassId(table, index)
fun loadDrawable(context: Context, index: Int): Drawable? =
    AppCompatResources.getDrawable(context, index)
/**
 * startOffset 0 and partialEndOffset set to the text length describe the whole text, so the result
 * is a full snapshot of the field, with the selection copied from the Compose value.
 */
fun toExtractedText(state: TextFieldValue) = ExtractedText().apply {
    text = state.text
    startOffset = 0
    partialEndOffset = text.length
    partialStartOffset = -1
    selectionStart = state.selection.start
    selectionEnd = state.selection.end
    flags = if ('\n' !in state.text) 1 else 0
}
/**
 * From API 23 the public getter is used. Below that, the private field is looked up once and
 * cached in the two top-level fields. A missing field still marks the lookup as done, so it is
 * never retried, and an IllegalAccessException clears the cache, so later calls return null
 * straight away.
 */
fun getButtonDrawable(button: CompoundButton): Drawable? {
    if (Build.VERSION.SDK_INT >= 23) return button.buttonDrawable
    if (!buttonDrawableFieldReady) {
        try {
            CompoundButton::class.java.getDeclaredField("mButtonDrawable").also { buttonDrawableField = it }.isAccessible = true
        } catch (e: NoSuchFieldException) { Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e) }
        buttonDrawableFieldReady = true
    }
    return buttonDrawableField?.let { f ->
        try { f.get(button) as Drawable? }
        catch (e: IllegalAccessException) { Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e); null.also { buttonDrawableField = null } }
    }
}

/**
 * Starts Facebook's view observer for the activity: one observer per activity, which reads the
 * current layout at once and again on each global layout.
 */
fun attachLayoutListener(activity: Activity) {
    callViewObserver("startTrackingActivity", activity)
}

/**
 * Stops and drops the activity's view observer, if one was started.
 */
fun detachLayoutListener(activity: Activity) {
    callViewObserver("stopTrackingActivity", activity)
}

/**
 * The observer class is internal to the Facebook SDK's Kotlin code; its static entry points are
 * public on the JVM, so they are called by name.
 */
private fun callViewObserver(method: String, activity: Activity) {
    // The method is looked up by name and invoked with a null receiver, as for a static method. A
    // missing class or method throws from forName or getMethod, and an exception inside the
    // invoked method reaches the caller wrapped in InvocationTargetException.
    Class.forName("com.facebook.appevents.suggestedevents.ViewObserver")
        .getMethod(method, Activity::class.java)
        .invoke(null, activity)
}

fun getPackageNameFromTable(table: NameResolver, index: Int) =
    Name.guessByFirstCharacter(table.getString(index))

fun createUniformInsets(size: Int) =
    Spacing(size, size, size, size)

fun createUniformSize(size: Int) =
    Spacing(size, size, size, size)

/**
 * True only when the x and y radii of all four corners equal the top-left x radius, compared as
 * exact floats. For example, all corners at 8 by 8 gives true, while a top-left corner of 8 by 4
 * gives false.
 */
fun isUniformBorder(rect: RoundRect): Boolean =
    rect.topLeftCornerRadius.x == rect.topLeftCornerRadius.y &&
    rect.topLeftCornerRadius.x == rect.topRightCornerRadius.x && rect.topLeftCornerRadius.x == rect.topRightCornerRadius.y &&
    rect.topLeftCornerRadius.x == rect.bottomRightCornerRadius.x && rect.topLeftCornerRadius.x == rect.bottomRightCornerRadius.y &&
    rect.topLeftCornerRadius.x == rect.bottomLeftCornerRadius.x && rect.topLeftCornerRadius.x == rect.bottomLeftCornerRadius.y

/**
 * URLEncoder does form encoding, so a space becomes + and the characters ! ' ( ) ~ are
 * percent-encoded. The replacements turn this into plain percent-encoding: "a b!" becomes "a+b%21"
 * and then "a%20b!". A literal + in the input is encoded as %2B first, so only spaces are turned
 * into %20. UTF-8 is a required charset on the JVM, so the catch is not reached in practice.
 */
fun urlEncode(s: String): String = try {
    URLEncoder.encode(s, "UTF-8")
        .replace("+", "%20").replace("%21", "!").replace("%27", "'")
        .replace("%28", "(").replace("%29", ")").replace("%7E", "~")
} catch (e: UnsupportedEncodingException) { throw RuntimeException(e) }

fun findClassDescriptor(holder: KotlinClassFinder, classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinJvmBinaryClass? =
    KotlinClassFinderKt.findKotlinClass(holder, classId, jvmMetadataVersion)

fun stackTraceToString(e: Throwable): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    e.printStackTrace(printWriter)
    // Flushing moves any buffered output into the StringWriter before it is read.
    printWriter.flush()
    return writer.toString()
}

fun checkArgumentCount(viewModel: KCallable<*>, args: Array<Any?>) {
    // Only the count is compared, not the types. For an unbound member function,
    // KCallable.parameters includes the instance parameter, so a method declaring one parameter
    // expects two arguments.
    if (viewModel.parameters.size != args.size) {
        throw IllegalArgumentException("Callable expects ${viewModel.parameters.size} arguments, but ${args.size} were provided.")
    }
}

fun copyCursorFilled(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery, fillCursor: Boolean): Cursor {
    val query = db.query(sqLiteQuery, null)
    // Without fillCursor, or for a cursor that is not windowed, the query result is returned
    // unchanged.
    return if (fillCursor && query is AbstractWindowedCursor) {
        val count = query.count
        // Reading count runs the query. When there is no window, rows is set to count, so the
        // check that follows passes on API 23 and above.
        val rows = if (query.hasWindow()) query.window.numRows else count
        // If the window already holds every row, on API 23+ the cursor is returned as it is.
        // Otherwise all rows are copied into an in-memory MatrixCursor, and use closes the
        // original afterwards.
        if (Build.VERSION.SDK_INT >= 23 && rows >= count) query
        else query.use {
            MatrixCursor(query.columnNames, query.count).apply {
                while (query.moveToNext()) {
                    val os = arrayOfNulls<Any>(query.columnCount)
                    query.columnCount.let { n ->
                        for (i in 0 until n) when (query.getType(i)) {
                            0 -> os[i] = null
                            1 -> os[i] = query.getLong(i)
                            2 -> os[i] = query.getDouble(i)
                            3 -> os[i] = query.getString(i)
                            4 -> os[i] = query.getBlob(i)
                            else -> throw IllegalStateException()
                        }
                    }
                    addRow(os)
                }
            }
        }
    } else query
}

fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
    // All trigger names are read and the sqlite_master cursor is closed before any DROP runs, so
    // no statement runs while that cursor is still open.
    val names = buildList {
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
            .use { while (it.moveToNext()) add(it.getString(0)) }
    }
    names.listIterator().forEach { name ->
        if (!name.startsWith("room_fts_content_sync_")) return@forEach
        // IF EXISTS makes the drop succeed even when the trigger is already gone.
        db.execSQL("DROP TRIGGER IF EXISTS $name")
    }
}

fun setImmersiveMode(window: Window, immersive: Boolean) {
    // 0x700 = layout stable | layout hide navigation | layout fullscreen
    if (Build.VERSION.SDK_INT >= 30) window.setDecorFitsSystemWindows(immersive)
    else window.decorView.run { systemUiVisibility = if (immersive) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700 }
}

/**
 * Dark status bar icons (for a light status bar) when [light] is true, light icons otherwise.
 */
fun setLightStatusBar(window: Window, light: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
}

/**
 * From API 26 the platform shows the tooltip. Before that, empty or null text hides the view's
 * active tooltip and detaches its long-click and hover listeners.
 */
fun setTooltipText(view: View, sequence: CharSequence?) {
    TooltipCompat.setTooltipText(view, sequence)
}

/**
 * A null text becomes an empty string and null images give a null image; the other fields are
 * copied as they are.
 */
fun toBannerModel(response: BannerResponse) = Banner(
    bannerId = response.bannerId,
    title = response.title,
    text = response.text ?: "",
    bannerUrl = response.bannerUrl,
    image = response.images?.toCdnImage()
)
