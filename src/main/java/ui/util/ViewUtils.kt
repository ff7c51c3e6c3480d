/*
 * Collects helpers for views, text, images, ViewModels, network watching, index checks and
 * text-layout hit testing in one abstract class, most of them companion extension functions
 * exposed to Java under @JvmName. The instance methods read and write view alpha and view flags
 * through shared companion fields that remember whether the hidden alpha API works and which
 * reflected field to use, so the first failure or lookup decides every later call.
 * offsetForRectWithinLine fills an array of per-character edges for one line, splits the line into
 * bidirectional runs, then walks BoundaryFinder segments until a caller-supplied test matches a
 * rectangle. The index checks build their messages through positionIndexMessage, and the
 * PackageFragmentProvider helpers all route through collectFragments.
 */
package ui.util

import android.content.Context
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.SystemClock
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.imageloader2.ImageLoaderProvider
import callbacks.NetworkCallbackAdapter
import coil.ImageLoader
import coil.request.ImageRequest
import com.brasario.models.auction.Price
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.Strings
import com.xwray.groupie.Group
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import effects.OverscrollSource
import events.UiEvent
import geometry.SizeValues
import java.lang.reflect.Field
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.math.pow
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName
import listeners.NetworkListener
import network.EmptyNetworkObserver
import network.NetworkObserver
import nl.brasario.auctionplatform.uibinding.ImageResource
import observers.ConnectivityObserver
import paragraphs.ParagraphHelper
import pricing.PriceFormatter
import scale.UnitSpec
import scrolling.ScrollTarget
import scrolling.ScrollTargetElement
import segments.BoundaryFinder
import textlayout.BidiRun
import textlayout.HorizontalPositions
import textlayout.TextLayoutInfo
import uitext.FormattedResource
import uitext.HtmlSpanned
import uitext.LabelValue
import uitext.UiMessageLazy
import uitext.UiText

/**
 * Subclasses supply only the two event methods; the other instance methods depend only on
 * companion state, so they behave the same on every instance.
 */
abstract class ViewUtils {

    /**
     * Set the alpha of the supplied view. Uses a hidden API where possible and falls back to
     * normal alpha.
     */
    fun setTransitionAlpha(view: View, alpha: Float) {
        // canUseTransitionAlpha is a companion field, so once any call clears it, every later call
        // on every instance goes straight to plain alpha.
        if (canUseTransitionAlpha) {
            try {
                view.transitionAlpha = alpha
            } catch (e: NoSuchMethodError) {
                // The error is handled once; the value is still applied through plain alpha, so a
                // failed call never leaves the view unchanged.
                canUseTransitionAlpha = false
                view.alpha = alpha
            }

        } else {
            view.alpha = alpha
        }
    }

    /**
     * Set the current visibility value for the supplied view by writing its view flags
     * through reflection.
     */
    fun setViewFlagsCompat(view: View, newFlags: Int) {
        // The lookup runs once per process because viewFlagsFetched is set even when it fails; a
        // missing field leaves sViewFlagsField null and every later call does nothing instead of
        // retrying reflection.
        if (!viewFlagsFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField?.isAccessible = true
            } catch (noSuchFieldException: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        // Copying the mutable companion field to a local lets the null check smart-cast it.
        val mViewFlags = sViewFlagsField
        if (mViewFlags != null) {
            try {
                // newFlags is not masked, so any bits it carries outside 0xc are ORed in as well.
                // Example: oldFlags 0x1d and newFlags 0x4 give (0x1d and not 0xc) = 0x11, then
                // 0x11 or 0x4 = 0x15. An IllegalAccessException is swallowed, leaving the flags
                // unchanged.
                val oldFlags = mViewFlags.getInt(view)
                // Clear the visibility bits (0xc) of the current flags and add the new flags
                mViewFlags.setInt(view, newFlags or (oldFlags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }

        }
    }

    /**
     * Get the alpha of the supplied view, using a hidden API where possible.
     */
    fun getTransitionAlpha(view: View): Float {
        // This uses the same shared flag as setTransitionAlpha, so a NoSuchMethodError in either
        // method turns off the hidden API for both.
        if (canUseTransitionAlpha) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                canUseTransitionAlpha = false

                // The fallback reads plain alpha, the same property setTransitionAlpha writes
                // after its own fallback.
                return view.alpha
            }

        }

        return view.alpha
    }

    /**
     * Implemented by subclasses together with handleEvent, whose result type is left open as Any?.
     */
    abstract fun canHandleEvent(event: UiEvent): Boolean

    abstract fun handleEvent(event: UiEvent): Any?

    companion object {
        // Used as the starting click time in setDebouncedClick; elapsedRealtime counts from boot,
        // so it is normally far more than 750 ms past zero and the first click goes through.
        const val DEFAULT_VALUE = 0

        // This flag starts true and is only ever cleared, never set back, by the alpha methods.
        @JvmField
        var canUseTransitionAlpha = true

        // Holds the reflected view-flags field after the first setViewFlagsCompat call, or stays
        // null if the lookup failed.
        @JvmField
        var sViewFlagsField: Field? = null

        // Marks that the one-time reflective lookup has already been attempted, whether or not it
        // succeeded.
        @JvmField
        var viewFlagsFetched = false

        @JvmStatic
        @JvmName("setStartDrawableRes")
        fun TextView.setStartDrawableRes(icon: Int?) {
            // A null icon gives a null drawable, which clears the start slot; AppCompatResources
            // also resolves vector drawables on older platforms.
            val drawable = icon.takeIf { it != null }?.run {
                AppCompatResources.getDrawable(context, this)
            }

            // compoundDrawablesRelative is ordered start, top, end, bottom, so indices 1 to 3 pass
            // the other three drawables back unchanged.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                compoundDrawablesRelative[1],
                compoundDrawablesRelative[2],
                compoundDrawablesRelative[3])
        }

        @JvmStatic
        @JvmName("setPriceText")
        fun TextView.setPriceText(price: Price, format: String?) {

            // With format "From %s" and a formatted price "10.00", the text becomes "From 10.00";
            // a null format shows the bare price. String.format uses the default locale.
            val priceText = PriceFormatter.format(price, context)
            text = format?.let {
                String.format(it, priceText)
            } ?: priceText
        }

        @JvmStatic
        @JvmName("bindText")
        fun TextView.bindText(content: UiText?) {
            // A null content sets null text, which a TextView shows as empty, so unlike
            // setTextColorRes this clears the previous value.
            text = content?.resolveCharSequence(context)
        }

        @JvmStatic
        @JvmName("setTextColorRes")
        fun TextView.setTextColorRes(colorRes: Int?) {
            // A null colorRes leaves the current colour in place.
            colorRes?.let {
                setTextColor(ContextCompat.getColor(context, it))
            }
        }

        @JvmStatic
        @JvmName("setTextWithArgs")
        fun TextView.setTextWithArgs(message: FormattedResource?) {
            // A null message leaves the text unchanged. The arguments are formatted into the
            // string before HTML parsing, so any markup inside them is parsed too.
            message?.let {
                // 63 is the compact HTML parsing mode
                text = HtmlCompat.fromHtml(context.getString(message.resId, *message.args), 63)
            }
        }

        @JvmStatic
        @JvmName("setVisible")
        fun View.setVisible(isVisible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes no layout space.
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        @JvmName("setVisibleUnlessEmpty")
        fun View.setVisibleUnlessEmpty(list: Any?) {
            // The check `is List<*>?` is also true for null. Null or an empty list gives GONE; any
            // non-list value gives GONE only when null, so an empty String stays VISIBLE.
            visibility = if (if (list is List<*>?) list.isNullOrEmpty() else list == null) View.GONE else View.VISIBLE
        }

        /**
         * Starts the suspending [block] in a cancellable way; a failure while starting is
         * reported to [completion] and rethrown.
         */
        @JvmStatic
        fun startCancellable(
            block: suspend (Any?) -> Any?,
            receiver: Continuation<Any?>,
            completion: Continuation<Any?>,
        ) {
            // createCoroutineUnintercepted builds the coroutine without running it, passing
            // receiver as the block's single argument; intercepted wraps it with the dispatcher
            // from completion's context, and resume(Unit) starts it, possibly on another thread.
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
            } catch (e: Throwable) {
                // completion hears of the failure before the rethrow, so both the waiting side and
                // the direct caller see the same exception.
                completion.resumeWith(Result.failure(e))
                throw e
            }
        }

        /**
         * Multiplies a packed size by a packed scale factor.
         */
        @JvmStatic
        fun scaleSize(size: Long, scaleFactor: Long): Long {
            // scaleFactor carries the x factor's float bits in its high 32 bits and the y factor's
            // in its low 32, the layout packScaleFactor produces. Example: size 100 by 40 with
            // packScaleFactor(2f, 0.5f) gives 200 by 20, repacked the same way.
            val width = SizeValues.width(size)
            val unspecified = UnitSpec.UNSPECIFIED
            // error throws IllegalStateException when the factor equals the UNSPECIFIED sentinel,
            // before any bits are read as floats.
            if (scaleFactor == unspecified) {
                error("ScaleFactor is unspecified")
            }
            val scaledWidth = Float.fromBits((scaleFactor shr 32).toInt()) * width
            val height = SizeValues.height(size)
            if (scaleFactor == unspecified) {
                error("ScaleFactor is unspecified")
            }
            return packScaleFactor(scaledWidth, Float.fromBits((scaleFactor and 0xffffffffL).toInt()) * height)
        }

        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            // The object describes the whole field. A startOffset of 0 with partialStartOffset -1
            // tells the input method that text is the full content rather than a changed range.
            val extractedText = ExtractedText()
            val text = value.annotatedString.text
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            extractedText.partialStartOffset = -1
            val selectionRange = value.selection
            // min and max order a reversed selection, so a selection dragged from 5 back to 2 is
            // reported as 2 to 5.
            extractedText.selectionStart = selectionRange.min
            extractedText.selectionEnd = selectionRange.max
            // Text with no newline, including empty text, is flagged single-line.
            extractedText.flags = if ('\n' !in value.annotatedString.text) ExtractedText.FLAG_SINGLE_LINE else 0
            return extractedText
        }

        /**
         * Formats the value rounded to one decimal place.
         */
        @JvmStatic
        fun toOneDecimalString(value: Float): String {
            // NaN and the infinities return early because the scale-and-truncate steps below only
            // make sense for finite values.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                return if (value < 0f) "-Infinity" else "Infinity"
            }
            // decimals evaluates to 1, so factor is 10 and the value is rounded to tenths.
            val decimals = Math.max(1, 0)
            val factor = 10f.pow(decimals)
            val shifted = value * factor
            val truncated = shifted.toInt()
            // Rounds half up on the scaled value. Example: 2.25f becomes 22.5, truncates to 22,
            // the remainder 0.5 adds one, giving 2.3. For -2.25f, toInt truncates toward zero to
            // -22, and the remainder -0.5 gives -2.2.
            val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / factor
            // With decimals at 1 this returns Float.toString, so 5f becomes "5.0".
            return if (decimals > 0) rounded.toString() else rounded.toInt().toString()
        }

        // A null key makes createViewModel use the default class-name key.
        @Composable
        @JvmStatic
        fun viewModelFor(
            modelClass: Class<*>,
            owner: ViewModelStoreOwner,
            factory: ViewModelProvider.Factory,
            extras: CreationExtras,
        ): ViewModel = owner.createViewModel(modelClass.kotlin, null, factory, extras)

        @JvmStatic
        fun createNetworkObserver(context: Context, listener: NetworkListener): NetworkObserver {
            // getSystemService returns null when the service is not available, which leads to the
            // empty observer below.
            val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            // The observer is created only when a ConnectivityManager exists and the permission
            // check returns 0. Otherwise, or if registration throws, the empty observer is returned instead.
            if (connectivityManager != null &&
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == 0
            ) {
                return try {
                    // All three fields are set before registerNetworkCallback, so the observer is
                    // fully wired before the system can deliver its first callback. The observer
                    // also keeps the same adapter that gets registered.
                    val observer = ConnectivityObserver()
                    observer.connectivityManager = connectivityManager
                    observer.listener = listener
                    val callback = NetworkCallbackAdapter(1, observer)
                    observer.callback = callback
                    connectivityManager.registerNetworkCallback(
                        NetworkRequest.Builder().addCapability(12).build(),
                        callback,
                    )
                    observer
                } catch (e: Exception) {
                    // If registration throws, the partly built observer is dropped and the shared
                    // empty observer is returned.
                    EmptyNetworkObserver
                }
            }
            return EmptyNetworkObserver
        }

        /**
         * Packs the two scale values into a single long.
         */
        @JvmStatic
        fun packScaleFactor(scaleX: Float, scaleY: Float): Long {
            // Each float's raw bits are kept exactly, NaN payloads included.
            val x = scaleX.toRawBits().toLong()
            // The low half is masked because converting a negative Int to Long sign-extends into
            // the high bits. Example: -1f has raw bits 0xBF800000, and without the mask x would be
            // overwritten. 1f and 2f pack to 0x3F80000040000000.
            return scaleY.toRawBits().toLong() and 0xffffffffL or (x shl 32)
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            // Valid indices are 0 to size - 1, so an empty list rejects every index.
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkSubIndex(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            // Order is checked first, so (5, 2) on a 3-item list reports the order, not the
            // bounds. fromIndex equal to toIndex is accepted as an empty range, and toIndex may
            // equal size because it is exclusive.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        /**
         * Returns the index of the first item that is an instance of [type], or -1.
         */
        @JvmStatic
        fun indexOfItemClass(section: Group, type: Class<*>): Int {
            // A linear scan through the group. isAssignableFrom also matches subclasses, so the
            // first item of type or any subtype wins.
            val count = section.getItemCount()
            for (i in 0 until count) {
                val item = section.getItem(i)
                if (type.isAssignableFrom(item.javaClass)) {
                    return i
                }
            }
            return -1
        }

        // The when has no else, so every UiText subtype must be listed here. FormattedResource is
        // not HTML-parsed here, unlike setTextWithArgs; null text or html becomes empty;
        // UiMessageLazy calls its provider on each resolve.
        @JvmStatic
        fun UiText.resolveCharSequence(context: Context): CharSequence = when (this) {
            is FormattedResource -> context.resources.getString(resId, *args)
            is LabelValue -> text.orEmpty()
            is HtmlSpanned -> HtmlCompat.fromHtml(html ?: "", 63)
            is UiMessageLazy -> provider(context)
        }

        @JvmStatic
        fun positionIndexMessage(desc: String, index: Int, size: Int): String {
            // A negative index is reported before size is checked. The last message assumes the
            // index is above size, since callers use this only when the position is already out of
            // range.
            if (index < 0) {
                return Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid elements are 0 to size - 1; the message is built only on the failing path.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                // Example: index 3 with size 3 gives "index (3) must be less than size (3)".
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, an end or insertion point, so index 3 with size 3 passes
            // here but fails checkElementIndex.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionIndexMessage("index", index, size))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // The message blames the first bad bound: start outside 0 to size, then end outside
            // it, then end below start. Example: start 4, end 2, size 5 gives "end index (2) must
            // not be less than start index (4)".
            if (start < 0 || end < start || end > size) {
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    } else {
                        positionIndexMessage("end index", end, size)
                    }
                } else {
                    positionIndexMessage("start index", start, size)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        @JvmStatic
        fun PackageFragmentProvider.collectFragments(fqName: FqName, fragments: ArrayList<PackageFragmentDescriptor>) {
            // Both branches add to whatever fragments already holds and remove no duplicates; the
            // optimized provider fills the list in place instead of returning a new one.
            if (this is PackageFragmentProviderOptimized) {
                collectPackageFragments(fqName, fragments)
            } else {
                fragments.addAll(getPackageFragments(fqName))
            }
        }

        @JvmStatic
        inline fun TextInputLayout.setErrorText(errorText: UiText?) {
            // The error slot is turned on only while there is an error, so null both hides the
            // message and turns the slot off.
            isErrorEnabled = errorText != null
            error = errorText?.resolveCharSequence(context)
        }

        @JvmStatic
        fun ViewModelStoreOwner.createViewModel(
            modelClass: KClass<*>,
            key: String?,
            factory: ViewModelProvider.Factory?,
            extras: CreationExtras,
        ): ViewModel {
            val provider: ViewModelProvider
            // An explicit factory is used with the caller's extras; without one, an owner that has
            // a default factory uses it with the caller's extras.
            if (factory != null) {
                provider = ViewModelProvider(viewModelStore, factory, extras)
            } else {
                val hasDefaults = this is HasDefaultViewModelProviderFactory
                if (hasDefaults) {
                    provider = ViewModelProvider(
                        viewModelStore,
                        (this as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory,
                        extras,
                    )
                } else {
                    // In this branch hasDefaults is false, so both choices resolve to
                    // NewInstanceFactory and CreationExtras.Empty, and the caller's extras are not
                    // passed on.
                    val defaultFactory: ViewModelProvider.Factory = if (hasDefaults) {
                        (this as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                    } else {
                        ViewModelProvider.NewInstanceFactory()
                    }
                    val defaultExtras: CreationExtras = if (hasDefaults) {
                        (this as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    }
                    provider = ViewModelProvider(viewModelStore, defaultFactory, defaultExtras)
                }
            }
            val viewModel: ViewModel
            if (key != null) {
                // provider.get returns the instance already stored under the key in the owner's
                // store, or has the factory create and store one.
                viewModel = provider.get(key, modelClass as KClass<ViewModel>)
            } else {
                // Local and anonymous classes have no qualified name. For class a.b.MyVm the key
                // is "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.MyVm", the key
                // ViewModelProvider uses for get by class, so both routes share one instance.
                val canonicalName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                viewModel = provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                    modelClass as KClass<ViewModel>,
                )
            }
            return viewModel
        }

        /**
         * Unwraps component holders until a component is found and casts it to [type].
         */
        @JvmStatic
        fun <T> componentOf(holder: Any, type: Class<T>): T {
            // Recursion unwraps one manager level per call until a GeneratedComponent appears;
            // type.cast throws ClassCastException if that component is not a type.
            if (holder is GeneratedComponent) {
                return type.cast(holder)
            }
            if (holder !is GeneratedComponentManager<*>) {
                throw IllegalStateException(
                    "Given component holder ${holder.javaClass} does not implement " +
                        "${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}")
            }
            return componentOf(holder.generatedComponent(), type)
        }

        /**
         * Reads the right edge of the character at [offset] from interleaved left/right bounds.
         */
        @JvmStatic
        fun rightEdgeAt(offset: Int, lineStart: Int, bounds: FloatArray): Float {
            // bounds holds left and right edges in pairs, counted from lineStart. Example: offset
            // 12 with lineStart 10 reads index 5, the right edge of the line's third character.
            return bounds[(offset - lineStart) * 2 + 1]
        }

        /**
         * Finds the first (or, when [getStart] is false, last) segment boundary in the line
         * whose segment rectangle passes [inclusionTest] against [rect]; -1 if there is none.
         */
        @JvmStatic
        fun offsetForRectWithinLine(
            textLayout: TextLayoutInfo,
            layout: Layout,
            paragraphHelper: ParagraphHelper,
            lineIndex: Int,
            rect: RectF,
            boundaryFinder: BoundaryFinder,
            inclusionTest: (RectF, RectF) -> Boolean,
            getStart: Boolean,
        ): Int {
            // Top and bottom give the vertical extent of every segment rectangle built below; only
            // left and right change per segment.
            val lineTop = layout.getLineTop(lineIndex)
            val lineBottom = layout.getLineBottom(lineIndex)
            val lineStart = layout.getLineStart(lineIndex)
            val lineEnd = layout.getLineEnd(lineIndex)
            // An empty line has no characters to hit, so it returns -1 at once.
            if (lineStart == lineEnd) {
                return -1
            }
            // Two floats per character, left then right, indexed from lineStart.
            val arraySize = (lineEnd - lineStart) * 2
            val bounds = FloatArray(arraySize)
            val textLayoutLayout = textLayout.layout
            var offset = textLayoutLayout.getLineStart(lineIndex)
            val boundsEnd = textLayout.lineEndFor(lineIndex)
            // Characters from boundsEnd up to lineEnd are not measured and keep 0f in bounds.
            if (arraySize < (boundsEnd - offset) * 2) {
                throw IllegalArgumentException(
                    "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2")
            }
            val positions = HorizontalPositions(textLayout)
            // The four branches cover each pairing of paragraph direction and character direction;
            // for an RTL character the edge at offset is its right side and the edge at offset + 1
            // its left.
            val isLtrParagraph = textLayoutLayout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT
            var index = 0
            while (offset < boundsEnd) {
                val isRtlChar = textLayoutLayout.isRtlCharAt(offset)
                val left: Float
                val right: Float
                if (isLtrParagraph && !isRtlChar) {
                    left = positions.positionOf(offset, false, false, true)
                    right = positions.positionOf(offset + 1, true, true, true)
                } else if (isLtrParagraph && isRtlChar) {
                    right = positions.positionOf(offset, false, false, false)
                    left = positions.positionOf(offset + 1, true, true, false)
                } else if (isRtlChar) {
                    right = positions.positionOf(offset, false, false, true)
                    left = positions.positionOf(offset + 1, true, true, true)
                } else {
                    left = positions.positionOf(offset, false, false, false)
                    right = positions.positionOf(offset + 1, true, true, false)
                }
                bounds[index] = left
                bounds[index + 1] = right
                index += 2
                offset++
            }

            // Runs come from the paragraph helper's layout, and run offsets are made absolute by
            // adding runsLineStart.
            val helperLayout = paragraphHelper.layout as Layout
            val runsLineStart = helperLayout.getLineStart(lineIndex)
            val runsLineEnd = helperLayout.getLineEnd(lineIndex)
            val paragraphIndex = paragraphHelper.paragraphIndexOf(runsLineStart, false)
            val paragraphStart = paragraphHelper.paragraphStart(paragraphIndex)
            val lineBidi = paragraphHelper.bidiFor(paragraphIndex)
                ?.createLineBidi(runsLineStart - paragraphStart, runsLineEnd - paragraphStart)
            // An odd bidi level means right-to-left, so levels 1 and 3 give RTL runs.
            val runs = if (lineBidi != null) {
                Array(lineBidi.runCount) { runIndex ->
                    BidiRun(
                        lineBidi.getRunStart(runIndex) + runsLineStart,
                        lineBidi.getRunLimit(runIndex) + runsLineStart,
                        lineBidi.getRunLevel(runIndex) % 2 == 1,
                    )
                }
            } else {
                // Without line bidi data, the whole line is one run whose direction follows its
                // first character.
                arrayOf(BidiRun(runsLineStart, runsLineEnd, helperLayout.isRtlCharAt(runsLineStart)))
            }

            // Start searches scan runs first to last, end searches last to first; the first run
            // that yields a hit decides the result.
            val runIndices = if (getStart) 0..runs.size - 1 else runs.size - 1 downTo 0
            for (runIndex in runIndices) {
                val run = runs[runIndex]
                val isRtl = run.isRtl
                val runStart = run.start
                val runEnd = run.end
                // An RTL run's leftmost edge is the left of its last character and its rightmost
                // edge the right of its first; an LTR run is the reverse.
                val runLeft = if (isRtl) bounds[(runEnd - 1 - lineStart) * 2] else bounds[(runStart - lineStart) * 2]
                val runRight = if (isRtl) {
                    rightEdgeAt(runStart, lineStart, bounds)
                } else {
                    rightEdgeAt(runEnd - 1, lineStart, bounds)
                }
                var found = -1
                if (getStart) {
                    val left = rect.left
                    // A run is searched only when it overlaps the rectangle horizontally.
                    if (runRight >= left) {
                        val right = rect.right
                        if (runLeft <= right) {
                            var startOffset: Int
                            // When the rectangle begins before the run in reading order, the
                            // search starts at the run's first character.
                            if (!isRtl && left <= runLeft || isRtl && right >= runRight) {
                                startOffset = runStart
                            } else {
                                var low = runStart
                                startOffset = runEnd
                                // Binary search on left edges. Example, LTR: lefts 0, 10, 20, 30,
                                // run 0 to 4, rect.left 15: mid 2 (20 > 15) makes the upper bound
                                // 2, mid 1 (10) makes low 1, so the result is 1, the character
                                // spanning 10 to 20.
                                while (startOffset - low > 1) {
                                    val middle = (startOffset + low) / 2
                                    val middleLeft = bounds[(middle - lineStart) * 2]
                                    if (!isRtl && middleLeft > rect.left || isRtl && middleLeft < rect.right) {
                                        startOffset = middle
                                    } else {
                                        low = middle
                                    }
                                }
                                if (!isRtl) {
                                    startOffset = low
                                }
                            }
                            // nextEnd followed by previousStart snaps startOffset to the segment
                            // containing it; the segment is then clipped to the run.
                            var segmentEnd = boundaryFinder.nextEnd(startOffset)
                            if (segmentEnd != -1) {
                                val previousStart = boundaryFinder.previousStart(segmentEnd)
                                // A segment starting at or after runEnd lies outside this run, so
                                // the run gives no hit.
                                if (previousStart < runEnd) {
                                    var segmentStart = if (previousStart >= runStart) previousStart else runStart
                                    if (segmentEnd > runEnd) {
                                        segmentEnd = runEnd
                                    }
                                    val segmentRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                                    while (true) {
                                        segmentRect.left = if (isRtl) {
                                            bounds[(segmentEnd - 1 - lineStart) * 2]
                                        } else {
                                            bounds[(segmentStart - lineStart) * 2]
                                        }
                                        segmentRect.right = if (isRtl) {
                                            rightEdgeAt(segmentStart, lineStart, bounds)
                                        } else {
                                            rightEdgeAt(segmentEnd - 1, lineStart, bounds)
                                        }
                                        // The first segment that passes the test gives its start
                                        // offset.
                                        if (inclusionTest(segmentRect, rect)) {
                                            found = segmentStart
                                            break
                                        }
                                        // Moves forward one segment, stopping at the run end or
                                        // when no segment remains.
                                        segmentStart = boundaryFinder.nextStart(segmentStart)
                                        if (segmentStart == -1 || segmentStart >= runEnd) {
                                            break
                                        }
                                        segmentEnd = boundaryFinder.nextEnd(segmentStart)
                                        if (segmentEnd > runEnd) {
                                            segmentEnd = runEnd
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    val left = rect.left
                    if (runRight >= left) {
                        val right = rect.right
                        if (runLeft <= right) {
                            var endOffset: Int
                            // When the rectangle extends past the run's far end in reading order,
                            // the search starts from the run's last character.
                            if (!isRtl && right >= runRight || isRtl && left <= runLeft) {
                                endOffset = runEnd - 1
                            } else {
                                var low = runStart
                                endOffset = runEnd
                                while (endOffset - low > 1) {
                                    val middle = (endOffset + low) / 2
                                    val middleLeft = bounds[(middle - lineStart) * 2]
                                    // The same binary search as above, against the rectangle's
                                    // opposite edge.
                                    if (!isRtl && middleLeft > rect.right || isRtl && middleLeft < rect.left) {
                                        endOffset = middle
                                    } else {
                                        low = middle
                                    }
                                }
                                if (!isRtl) {
                                    endOffset = low
                                }
                            }
                            // previousStart(endOffset + 1) finds the start of the segment that
                            // contains the character at endOffset.
                            var segmentStart = boundaryFinder.previousStart(endOffset + 1)
                            if (segmentStart != -1) {
                                val nextEnd = boundaryFinder.nextEnd(segmentStart)
                                // That segment must end after runStart to overlap this run at all.
                                if (nextEnd > runStart) {
                                    if (segmentStart < runStart) {
                                        segmentStart = runStart
                                    }
                                    var segmentEnd = if (nextEnd <= runEnd) nextEnd else runEnd
                                    val segmentRect = RectF(0f, lineTop.toFloat(), 0f, lineBottom.toFloat())
                                    while (true) {
                                        segmentRect.left = if (isRtl) {
                                            bounds[(segmentEnd - 1 - lineStart) * 2]
                                        } else {
                                            bounds[(segmentStart - lineStart) * 2]
                                        }
                                        segmentRect.right = if (isRtl) {
                                            rightEdgeAt(segmentStart, lineStart, bounds)
                                        } else {
                                            rightEdgeAt(segmentEnd - 1, lineStart, bounds)
                                        }
                                        if (inclusionTest(segmentRect, rect)) {
                                            // End searches return the exclusive end of the
                                            // matching segment.
                                            found = segmentEnd
                                            break
                                        }
                                        // Moves back one segment, stopping once the end reaches
                                        // runStart or no segment remains.
                                        segmentEnd = boundaryFinder.previousEnd(segmentEnd)
                                        if (segmentEnd == -1 || segmentEnd <= runStart) {
                                            break
                                        }
                                        segmentStart = boundaryFinder.previousStart(segmentEnd)
                                        if (segmentStart < runStart) {
                                            segmentStart = runStart
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // found stays -1 when the run gave no hit, so the loop moves on to the next run.
                if (found >= 0) {
                    return found
                }
            }
            return -1
        }

        @JvmStatic
        fun View.hideKeyboard() {
            // "input_method" is the input method service name; a view that is not attached has a
            // null window token.
            val inputMethodManager = context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
        }

        /**
         * Reads the five bits of [value] starting at [shift].
         */
        @JvmStatic
        fun fiveBitsAt(value: Int, shift: Int): Int {
            // The shift happens before the mask, so the result is 0 to 31. Example: value 352
            // (binary 1011 00000) with shift 5 gives 11.
            return value shr shift and 0x1f
        }

        @JvmStatic
        fun PackageFragmentProvider.isFragmentsEmpty(fqName: FqName): Boolean {
            // Outside PackageFragmentProviderOptimized, the full fragment list is built just to test for
            // emptiness.
            return if (this is PackageFragmentProviderOptimized) isEmpty(fqName) else fragmentsOf(fqName).isEmpty()
        }

        @Composable
        @JvmStatic
        fun Modifier.scrollTarget(
            target: ScrollTarget,
            overscroll: OverscrollSource,
            reverseDirection: Boolean,
            layoutDirection: LayoutDirection,
            orientation: Orientation,
            enabled: Boolean,
        ): Modifier {
            // When disabled, the receiver is returned unchanged and remember is not called.
            var modifier = this
            if (enabled) {
                // The element is rebuilt only when one of the five inputs changes, otherwise the
                // remembered one is reused.
                val element = remember(target, overscroll, reverseDirection, layoutDirection, orientation) {
                    ScrollTargetElement(target, overscroll, reverseDirection, layoutDirection, orientation)
                }
                modifier = modifier.then(element)
            }
            return modifier
        }

        @JvmStatic
        fun PackageFragmentProvider.fragmentsOf(fqName: FqName): ArrayList<PackageFragmentDescriptor> {
            // A new list on each call, so callers may change it freely.
            val fragments = ArrayList<PackageFragmentDescriptor>()
            collectFragments(fqName, fragments)
            return fragments
        }

        @JvmStatic
        @JvmName("setDebouncedClick")
        fun View.setDebouncedClick(listener: View.OnClickListener) {
            // lastTimeClicked is captured by this one listener, so each view and each call has its
            // own timer; calling this again replaces the listener and resets the timer.
            val minimumIntervalMillis = 750L
            var lastTimeClicked: Long = DEFAULT_VALUE.toLong()
            setOnClickListener {
                val time = SystemClock.elapsedRealtime()

                // The interval counts from the last accepted click. Example: clicks at 1000, 1500
                // and 1800 ms run at 1000, drop 1500 (500 < 750) and run at 1800 (800 since 1000).
                if (time - lastTimeClicked < minimumIntervalMillis) {
                    return@setOnClickListener
                }

                lastTimeClicked = time

                listener.onClick(this)
            }
        }

        /**
         * [loadImageResource] called with the view as an argument.
         */
        @JvmName("loadImageResourceInto")
        fun loadImageResource(view: ImageView, resource: ImageResource?) = view.loadImageResource(resource)

        /**
         * [loadImageResource] called with the view as an argument.
         */
        @JvmName("loadImageInto")
        fun loadImage(view: ImageView, resource: ImageResource?) = view.loadImageResource(resource)

        /**
         * [hideKeyboard] called with the view as an argument.
         */
        @JvmName("hideKeyboardOf")
        fun hideKeyboard(view: View) = view.hideKeyboard()

        /**
         * [bindText] called with the view as an argument.
         */
        @JvmName("bindTextOf")
        fun bindText(view: TextView, content: UiText?) = view.bindText(content)

        @JvmStatic
        @JvmName("loadImageResource")
        fun ImageView.loadImageResource(resource: ImageResource?) {
            // The when has no else, so every ImageResource subtype must be listed; null clears the
            // image.
            when (resource) {
                null -> this.setImageBitmap(null)

                is ImageResource.Bitmap ->
                    this.setImageBitmap(resource.resource)

                is ImageResource.Drawable ->
                    this.setImageDrawable(AppCompatResources.getDrawable(context, resource.resource))

                is ImageResource.Url -> {
                    // enqueue returns at once; Coil loads in the background and sends the result
                    // to this ImageView as its target.
                    val imageLoader = ImageLoaderProvider.getImageLoader(context)
                    val builder = ImageRequest.Builder(context)
                    builder.data(resource.resource)
                    builder.target(this)
                    val request = builder.build()
                    (imageLoader as ImageLoader).enqueue(request)
                }

                is ImageResource.Cdn -> {
                    // Cdn values take the same request path as Url; only the data passed in
                    // differs.
                    val imageLoader = ImageLoaderProvider.getImageLoader(context)
                    val builder = ImageRequest.Builder(context)
                    builder.data(resource.resource)
                    builder.target(this)
                    val request = builder.build()
                    (imageLoader as ImageLoader).enqueue(request)
                }

                is ImageResource.Svg -> {
                    // Svg data uses the same plain request, so how it is decoded depends on how
                    // the loader from ImageLoaderProvider is set up.
                    val imageLoader = ImageLoaderProvider.getImageLoader(context)
                    val builder = ImageRequest.Builder(context)
                    builder.data(resource.resource)
                    builder.target(this)
                    val request = builder.build()
                    (imageLoader as ImageLoader).enqueue(request)
                }

                is ImageResource.Video -> {
                    // Video values also go through the same request path with their own data
                    // value.
                    val imageLoader = ImageLoaderProvider.getImageLoader(context)
                    val builder = ImageRequest.Builder(context)
                    builder.data(resource.resource)
                    builder.target(this)
                    val request = builder.build()
                    (imageLoader as ImageLoader).enqueue(request)
                }
            }
        }
    }
}
