@file:JvmName("UiHelpers")

package app.util

import database.RoomDatabase

import values.UnitValue

import logging.LogHolder

import usecase.RegisterUserUseCase

import insets.WindowApi30

import app.reflect.SuppressedReflection

import platform.SdkVersionReflection

import function.ActionInvoker

import input.TextFieldValueState

import textrange.TextRanges

import binding.AuctionDetailCheckBoxBinding

import reporting.ErrorReporting

import observer.LayoutObserver

import views.ViewUtils

import state.StatePolicies

import style.AddressViewModel

import location.LocationViewModel

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.ExtractedText
import android.widget.Button
import android.widget.CompoundButton

import androidx.compose.runtime.e_2
import androidx.sqlite.db.framework.a_2

import app.autocomplete.AutoCompleteRepository
import app.bridge.ValueHolder
import binary.BinaryClass
import compat.DrawableManager
import compat.TooltipApi26
import compat.TooltipHandler
import random.RandomSource
import ranges.IntInterval
import widget.CompoundButtonApi23
import metadata.NameTable
import symbols.ClassIdentifier
import symbols.IdentifierName
import geometry.CornerRadii
import geometry.RoundedRect
import query.SqlQuery

import banner.Banner

import com.brasario.models.auction.banner.api.BannerResponse
import com.brasario.models.common.api.CdnImageMapper
import com.google.android.material.button.MaterialButton

import java.io.PrintWriter
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.net.URLEncoder

import kotlin.random.Random

import nl.brasario.auctionplatform.dynamictheme.model.DynamicColor

import locale.ConfigurationLocales
import locale.Locales
import locale.PlatformLocaleList

@JvmField
var buttonDrawableField: Field? = null

@JvmField
var buttonDrawableFieldReady = false

fun Button.applyButtonColors(colorProvider: ActionInvoker) {
    (colorProvider.invoke(DynamicColor.DYNAMIC700) as Int?)?.let { this.setBackgroundTintList(ColorStateList.valueOf(it)) }
    (colorProvider.invoke(DynamicColor.DYNAMIC800) as Int?)?.let { c ->
        this.setTextColor(c)
        // Only MaterialButton takes an icon tint. Other buttons keep the text color and only log.
        if (this is MaterialButton) this.setIconTint(ColorStateList.valueOf(c))
        else LogHolder.logger.log()
    }
}
fun Button.applyOutlinedButtonColors(colorProvider: ActionInvoker) {
    val c = colorProvider.invoke(DynamicColor.DYNAMIC600) as Int?
    if (this is MaterialButton && c != null) {
        iconTint = ColorStateList.valueOf(c)
        strokeColor = ColorStateList.valueOf(c)
        setTextColor(c)
    } else if (c != null) {
        LogHolder.logger.log()
    } else {
        LogHolder.logger.log()
    }
}

fun createDefaultComposition() = e_2.f(UnitValue.instance, StatePolicies.defaultPolicy)

fun addSuppressedCompat(target: Throwable, exception: Throwable) {
    // Throwable.addSuppressed rejects the throwable itself, so self-suppression is skipped.
    if (target !== exception) {
        val v = SdkVersionReflection.sdkVersion
        if (v != null && v < 19) SuppressedReflection.method?.invoke(target, exception)
        else target.addSuppressed(exception)
    }
}

fun getLocaleListCompat(configuration: Configuration): Locales =
    if (Build.VERSION.SDK_INT >= 24) Locales(PlatformLocaleList(ConfigurationLocales.getLocales(configuration)))
    else Locales.forLocale(configuration.locale)

fun nextRandomInt(random: Random.Default, range: IntInterval): Int {
    // An empty range, e.g. 5..4, throws rather than returning a value.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    val first = range.first
    val last = range.last
    // When last + 1 would overflow, shift down instead, e.g. 5..MAX_VALUE draws from nextInt(4,
    // MAX_VALUE) and adds 1. When the range is the whole of Int, a plain nextInt() covers it.
    return if (last < Int.MAX_VALUE) RandomSource.defaultRandom.nextInt(first, last + 1)
    else if (first > Int.MIN_VALUE) RandomSource.defaultRandom.nextInt(first - 1, last) + 1
    else RandomSource.defaultRandom.nextInt()
}

fun createUnitSize() = AddressViewModel(1f, 1f)
fun toClassId(table: NameTable, index: Int) =
    ClassIdentifier.fromString(table.getQualifiedClassName(index), table.isLocalClassName(index))
fun loadDrawable(context: Context, index: Int): Drawable? =
    DrawableManager.getInstance().getDrawable(context, index)
/**
 * partialStartOffset -1 reports the whole text rather than a partial change.
 */
fun toExtractedText(state: TextFieldValueState) = ExtractedText().apply {
    text = state.annotated.text
    startOffset = 0
    partialEndOffset = text.length
    partialStartOffset = -1
    selectionStart = TextRanges.start(state.selection)
    selectionEnd = TextRanges.end(state.selection)
    // Flag 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text has no newline.
    flags = if ('\n' !in state.annotated.text) 1 else 0
}
fun getButtonDrawable(button: CompoundButton): Drawable? {
    if (Build.VERSION.SDK_INT >= 23) return CompoundButtonApi23.getButtonDrawable(button)
    // The lookup runs once. The flag is set even when the field is missing, so a failed lookup is
    // not repeated.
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

fun attachLayoutListener(activity: Activity) {
    val h = activity.hashCode()
    // When reporting is disabled for LayoutObserver or reading the map fails, the !! throws.
    val m = (if (!ErrorReporting.isDisabled(LayoutObserver::class.java)) try { LayoutObserver.observers } catch (t: Throwable) { ErrorReporting.handle(LayoutObserver::class.java, t); null } else null)!!
    // There is one observer per activity, keyed by hashCode.
    val l = m.getOrPut(h) { LayoutObserver(activity) } as LayoutObserver
    if (!ErrorReporting.isDisabled(LayoutObserver::class.java)) {
        try {
            if (!ErrorReporting.isDisabled(l)) try {
                // getAndSet ensures the listener is added only once. process() runs at once for
                // the current layout.
                if (!l.tracking.getAndSet(true)) {
                    val v = ViewUtils.getRootView(l.activityReference.get() as Activity?)
                    if (v != null) {
                        val o = v.viewTreeObserver
                        if (o.isAlive) { o.addOnGlobalLayoutListener(l); l.process() }
                    }
                }
            } catch (t: Throwable) { ErrorReporting.handle(l, t) }
        } catch (t: Throwable) { ErrorReporting.handle(LayoutObserver::class.java, t) }
    }
}

fun detachLayoutListener(activity: Activity) {
    val h = activity.hashCode()
    val m = (if (!ErrorReporting.isDisabled(LayoutObserver::class.java)) try { LayoutObserver.observers } catch (t: Throwable) { ErrorReporting.handle(LayoutObserver::class.java, t); null } else null)!!
    // The entry leaves the map first. The listener is removed only if it was tracking.
    val l = m.remove(h) as LayoutObserver? ?: return
    if (!ErrorReporting.isDisabled(LayoutObserver::class.java)) {
        try {
            if (!ErrorReporting.isDisabled(l)) try {
                if (l.tracking.getAndSet(false)) {
                    val v = ViewUtils.getRootView(l.activityReference.get() as Activity?)
                    if (v != null) {
                        val o = v.viewTreeObserver
                        if (o.isAlive) o.removeOnGlobalLayoutListener(l)
                    }
                }
            } catch (t: Throwable) { ErrorReporting.handle(l, t) }
        } catch (t: Throwable) { ErrorReporting.handle(LayoutObserver::class.java, t) }
    }
}

fun getPackageNameFromTable(table: NameTable, index: Int) =
    IdentifierName.fromString(table.getString(index))

fun createUniformInsets(size: Int) =
    AutoCompleteRepository(size, size, size, size)

fun createUniformSize(size: Int) =
    AuctionDetailCheckBoxBinding(size, size, size, size)

/**
 * The border is uniform only when all eight radii equal the top-left x radius.
 */
fun isUniformBorder(rect: RoundedRect): Boolean =
    CornerRadii.x(rect.topLeftRadius) == CornerRadii.y(rect.topLeftRadius) &&
    CornerRadii.x(rect.topLeftRadius) == CornerRadii.x(rect.topRightRadius) && CornerRadii.x(rect.topLeftRadius) == CornerRadii.y(rect.topRightRadius) &&
    CornerRadii.x(rect.topLeftRadius) == CornerRadii.x(rect.bottomRightRadius) && CornerRadii.x(rect.topLeftRadius) == CornerRadii.y(rect.bottomRightRadius) &&
    CornerRadii.x(rect.topLeftRadius) == CornerRadii.x(rect.bottomLeftRadius) && CornerRadii.x(rect.topLeftRadius) == CornerRadii.y(rect.bottomLeftRadius)

/**
 * URLEncoder encodes form-style. These replacements turn spaces into %20 and leave ! ' ( ) ~
 * literal, e.g. "a b!" becomes "a%20b!". UTF-8 is always supported, so the catch only wraps the
 * checked exception.
 */
fun urlEncode(s: String): String = try {
    URLEncoder.encode(s, "UTF-8")
        .replace("+", "%20").replace("%21", "!").replace("%27", "'")
        .replace("%28", "(").replace("%29", ")").replace("%7E", "~")
} catch (e: UnsupportedEncodingException) { throw RuntimeException(e) }

fun findClassDescriptor(holder: ValueHolder, classId: ClassIdentifier, jvmMetadataVersion: RegisterUserUseCase) =
    holder.findClass(classId, jvmMetadataVersion)?.value as BinaryClass?

fun stackTraceToString(e: Throwable): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    e.printStackTrace(printWriter)
    // The writer is flushed before reading, so the whole trace is in the string.
    printWriter.flush()
    return writer.toString()
}

fun checkArgumentCount(viewModel: LocationViewModel, args: Array<Any?>) {
    if (android.support.v4.media.session.a_2.n(viewModel) != args.size) {
        throw IllegalArgumentException("Callable expects ${android.support.v4.media.session.a_2.n(viewModel)} arguments, but ${args.size} were provided.")
    }
}

fun copyCursorFilled(db: RoomDatabase, sqLiteQuery: SqlQuery, fillCursor: Boolean): Cursor {
    val query = db.query(sqLiteQuery, null)
    return if (fillCursor && query is AbstractWindowedCursor) {
        val count = query.count
        // A cursor without a window yet counts as holding every row.
        val rows = if (query.hasWindow()) query.window.numRows else count
        // On API 23 or later, if the window already holds every row, the cursor is returned as is.
        // Otherwise all rows are copied and the original cursor is closed.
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

fun dropFtsSyncTriggers(db: a_2) {
    // The names are read and the cursor closed before any DROP runs, so sqlite_master is not
    // changed while it is being read.
    val names = buildList {
        (db.u("SELECT name FROM sqlite_master WHERE type = 'trigger'") as Cursor)
            .use { while (it.moveToNext()) add(it.getString(0)) }
    }
    names.listIterator().forEach { name ->
        if (!name.startsWith("room_fts_content_sync_")) return@forEach
        db.g("DROP TRIGGER IF EXISTS $name")
    }
}

/**
 * Passing true on API 30 or later sets decorFitsSystemWindows, and on older versions it clears the
 * layout flags.
 */
fun setImmersiveMode(window: Window, immersive: Boolean) {
    // 0x700 = layout stable | layout hide navigation | layout fullscreen
    if (Build.VERSION.SDK_INT >= 30) WindowApi30.setDecorFitsSystemWindows(window, immersive)
    else window.decorView.run { systemUiVisibility = if (immersive) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700 }
}

fun setTooltipText(view: View, sequence: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) TooltipApi26.setTooltipText(view, sequence)
    else {
        // A pending tooltip for this view is cancelled before the new text is applied.
        if (TooltipHandler.pendingHandler?.anchor === view) TooltipHandler.setPendingHandler(null)
        // Empty or null text hides the active tooltip and detaches the long-click and hover
        // listeners.
        if (TextUtils.isEmpty(sequence)) {
            if (TooltipHandler.activeHandler?.anchor === view) TooltipHandler.activeHandler!!.hide()
            view.setOnLongClickListener(null); view.isLongClickable = false; view.setOnHoverListener(null)
        } else TooltipHandler(view, sequence)
    }
}

fun toBannerModel(response: BannerResponse) = Banner(
    bannerId = response.bannerId,
    title = response.title,
    text = response.text ?: "",
    bannerUrl = response.bannerUrl,
    image = response.images?.let { CdnImageMapper.toCdnImageFromMap(it) }
)
