/*
 * Implements several interfaces on one class whose kind value switches the few kind-dependent
 * members, and keeps unrelated static helpers in its companion. Layout arrangement and toString
 * depend on kind, where 5 means bottom alignment; key mapping, typeface creation, locale setup,
 * stack-trace trimming and number conversion do not. Typeface resolution funnels into
 * createTypeface, and localizedContext relies on updateConfiguration to fill a configuration that
 * has no locale. The companion's only shared state is a set of already validated event names,
 * guarded by locking on the set itself; its other helpers convert primitives and strings to
 * BigInteger, hash strings, wrap types as not-null and send crash reports.
 */
package app.interop

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import scope.ErrorReportComparator
import extras.ExtrasKey
import com.facebook.FacebookException
import com.google.gson.internal.ObjectConstructor
import com.ionspin.kotlin.bignum.decimal.RoundingMode
import com.ionspin.kotlin.bignum.integer.BigInteger
import com.ionspin.kotlin.bignum.integer.Sign
import keys.KeyCommand
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.view.KeyEvent
import org.json.JSONArray
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.UnsupportedEncodingException
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.floor
import kotlin.text.Regex
import crash.FileFilter
import crash.CrashUtility
import instrument.ViewFinder
import report.CrashReport
import loading.ReportLoader
import upload.ReportCallback
import android.os.LocaleList
import encoding.HexEncoder
import contracts.Behavior
import strategies.Strategy
import handlers.Handler
import keys.KeyMapper
import keys.MappedKeyCodes
import keyinput.NativeKeys
import typeface.FontStyleValue
import typeface.FontWeightValue
import typeface.GenericFamily
import typeface.TypefaceFactory
import androidx.compose.ui.unit.Density
import support.KeyMatcher
import support.CheckerStates
import types.TypeNode
import types.NotNullTypeWrapper
import types.TypeChecks
import types.TypeConstants
import types.TypeRelations
import types.FlexibleRange
import checker.SpecialType
import checker.CheckerContext
import descriptors.TypeParameterDeclaration
import declarations.LazyDeclaration
import com.ionspin.kotlin.bignum.decimal.DecimalMode
import storage.StorageService
import storage.StorageNames
import localization.LanguageRegionConfigurator

/**
 * kind is fixed at construction; the secondary constructors pass it through or set 11 or 20, and
 * only 5 and 6 are matched by value below.
 */
class InteropHelper(val kind: Int) : Behavior, Strategy, Handler, KeyMapper, TypefaceFactory, ExtrasKey<Any>, ObjectConstructor<Any>,
    LanguageRegionConfigurator {
    /**
     * Every kind yields 0, so spacing does not vary with kind.
     */
    override fun getSpacing(): Float = when (kind) {
        5 -> 0f
        else -> 0f
    }

    /**
     * Delegates to the Compose Bottom arrangement for kind 5 and Top for every other kind, writing
     * positions for sizes into outPositions within total size i.
     */
    override fun arrange(i: Int, density: Density, sizes: IntArray, outPositions: IntArray) {
        when (kind) {
            5 -> androidx.compose.foundation.layout.Arrangement.Bottom.run { density.arrange(i, sizes, outPositions) }
            else -> androidx.compose.foundation.layout.Arrangement.Top.run { density.arrange(i, sizes, outPositions) }
        }
    }

    /**
     * Passes the family name sans-serif to createTypeface, so even normal weight and style 0
     * produce a created typeface rather than Typeface.DEFAULT, because only a null or empty family
     * takes that shortcut.
     */
    override fun resolveSansSerif(family: GenericFamily, weight: FontWeightValue, i: Int): Typeface = createTypeface("sans-serif", weight, i)

    /**
     * Touches config only when it carries no locale (an empty locale list on API 24 and above, a
     * null locale below), and then sets the single locale nl; a config that already has a locale
     * keeps it.
     */
    override fun updateConfiguration(config: Configuration) {
        val locale = Locale("nl")
        val hasLocales = if (Build.VERSION.SDK_INT >= 24) config.locales.isEmpty() else config.locale == null
        if (hasLocales) {
            if (Build.VERSION.SDK_INT >= 24) {
                config.setLocales(LocaleList(locale))
            } else {
                config.setLocale(locale)
            }
        }
    }

    /**
     * A null family with normal weight and style 0 returns Typeface.DEFAULT directly.
     */
    override fun resolveDefault(i: Int, weight: FontWeightValue): Typeface = createTypeface(null, weight, i)

    /**
     * Shift plus Alt is tested first and gives the selecting variant of each command, Alt alone
     * gives plain movement; any other modifier set, or a key matching none of the four mapped
     * codes, leaves command null and falls through to DefaultKeyMapping.
     */
    override fun mapKeyEvent(event: KeyEvent): KeyCommand? {
        var command: KeyCommand? = null
        if (event.isShiftPressed && event.isAltPressed) {
            val type = NativeKeys.toKey(event.keyCode)
            if (KeyMatcher.same(type, MappedKeyCodes.lineLeftKey)) command = KeyCommand.SELECT_LINE_LEFT
            else if (KeyMatcher.same(type, MappedKeyCodes.lineRightKey)) command = KeyCommand.SELECT_LINE_RIGHT
            else if (KeyMatcher.same(type, MappedKeyCodes.homeKey)) command = KeyCommand.SELECT_HOME
            else if (KeyMatcher.same(type, MappedKeyCodes.endKey)) command = KeyCommand.SELECT_END
        } else if (event.isAltPressed) {
            val type = NativeKeys.toKey(event.keyCode)
            if (KeyMatcher.same(type, MappedKeyCodes.lineLeftKey)) command = KeyCommand.LINE_LEFT
            else if (KeyMatcher.same(type, MappedKeyCodes.lineRightKey)) command = KeyCommand.LINE_RIGHT
            else if (KeyMatcher.same(type, MappedKeyCodes.homeKey)) command = KeyCommand.HOME
            else if (KeyMatcher.same(type, MappedKeyCodes.endKey)) command = KeyCommand.END
        }
        return command ?: keys.DefaultKeyMapping.map(event)
    }

    /**
     * Ignores both arguments and returns 1.
     */
    fun measureScale(first: Float, second: Float): Float = 1f

    // Keeps the first and last 512 frames of an oversized stack trace.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces of 1024 frames or fewer come back as the same array instance, not a copy.
        if (elements.size <= 1024) return elements
        // For 3000 frames the result holds indices 0 to 511 followed by 2488 to 2999; the two
        // copies fill all 1024 slots, so requireNoNulls succeeds and only changes the element
        // type.
        return arrayOfNulls<StackTraceElement>(1024).apply {
            System.arraycopy(elements, 0, this, 0, 512)
            System.arraycopy(elements, elements.size - 512, this, 512, 512)
        }.requireNoNulls()
    }

    /**
     * A new Configuration goes through updateConfiguration, which sets nl only if it has no
     * locale, and the returned context carries that override on top of the given context.
     */
    override fun localizedContext(context: Context): Context {
        val configuration = Configuration()
        updateConfiguration(configuration)
        return context.createConfigurationContext(configuration)
    }

    /**
     * Each call returns a new, empty insertion-ordered map.
     */
    override fun construct(): Any {
        return LinkedHashMap<Any, Any>()
    }
    /**
     * Collects the single value of a one-element flow, so the result is Boolean.FALSE.
     */
    suspend fun awaitFalseFlow(): Any {
        return flowOf(java.lang.Boolean.FALSE).first()
    }

    /**
     * Kind 5 matches the Bottom arrangement used by arrange; kind 6 reports Top, and every other
     * kind also arranges as Top but prints the default object string.
     */
    override fun toString(): String = when (kind) {
        5 -> "Arrangement#Bottom"
        6 -> "Arrangement#Top"
        else -> super.toString()
    }

    /**
     * Splits value at its floor, so negatives round toward negative infinity: -2.5 gives floor -3
     * and fraction 0.5, which throws when exact is set and otherwise returns -3; 7.0 has fraction
     * 0 and returns 7 either way.
     */
    fun fromDouble(value: Double, exact: Boolean): Any {
        val fraction = value - floor(value)
        val decimal = com.ionspin.kotlin.bignum.decimal.BigDecimal.fromDouble(floor(value), null)
        var checkPrecision = exact
        if (checkPrecision && fraction > 0.0) {
            throw ArithmeticException("Cant create BigInteger without precision loss, and exact  value was required")
        }
        return decimal.toBigInteger()
    }

    /**
     * Same rule as fromDouble, with the floor computed in double and narrowed back to float; 3.75f
     * returns 3 unless exact is set.
     */
    fun fromFloat(value: Float, exact: Boolean): Any {
        val fraction = value - floor(value.toDouble()).toFloat()
        val decimal = com.ionspin.kotlin.bignum.decimal.BigDecimal.fromFloat(floor(value.toDouble()).toFloat(), null)
        if (exact && fraction > 0.0f) {
            throw ArithmeticException("Cant create BigInteger without precision loss, and exact  value was required")
        }
        return decimal.toBigInteger()
    }

    companion object {
        // Event names that already passed validation.
        private val validatedIdentifiers = HashSet<String>()

        @JvmStatic
        fun md5Hex(s: String): String {
            // Hashes the UTF-8 bytes and hex-encodes the digest; instead of throwing, a missing
            // MD5 algorithm yields the string 0 and an encoding failure yields 1.
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes: ByteArray = s.toByteArray(Charset.forName("UTF-8"))
                digest.update(bytes, 0, bytes.size)
                HexEncoder.toHex(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                "0"
            } catch (e2: UnsupportedEncodingException) {
                "1"
            }
        }

        @JvmStatic
        fun validateEventName(eventName: String?) {
            // Null, empty, or longer than 40 characters fails before the cache is consulted;
            // exactly 40 characters passes this check.
            if (eventName == null || eventName.isEmpty() || eventName.length > 40) {
                val format = String.format(
                    Locale.ROOT,
                    "Identifier '%s' must be less than %d characters",
                    *Arrays.copyOf(
                        arrayOf<Any>(
                            eventName ?: "<None Provided>",
                            Integer.valueOf(40)
                        ),
                        2
                    )
                )
                throw FacebookException(format)
            }
            val set = validatedIdentifiers
            // Only the lookup holds the lock, so the regex runs outside it.
            val contains = synchronized(set) {
                set.contains(eventName)
            }
            if (!contains) {
                // The name must start with a letter, digit or underscore and continue with those,
                // spaces or hyphens: my_event-1 passes, while -event or a leading space throws.
                val find = Regex(pattern = "^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").containsMatchIn(input = eventName)
                if (!find) {
                    val format2 = String.format(
                        "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                        *Arrays.copyOf(arrayOf(eventName), 1)
                    )
                    throw FacebookException(format2)
                }
                // Only names that matched are cached, so later calls with the same name skip the
                // regex; two threads checking one new name may both run it, and the set keeps a
                // single entry.
                synchronized(set) {
                    set.add(eventName)
                }
            }
        }

        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeightValue, style: Int): Typeface {
            // The shortcut needs all three: style equal to 0, normal weight and a null or empty
            // family. Otherwise the base is the named family in plain style, or DEFAULT, with the
            // weight's numeric value and italic (style equal to 1) applied on top.
            return if (FontStyleValue.equalsStyle(style, 0) && weight == FontWeightValue.normal && (family == null || family.isEmpty() == true)) {
                Typeface.DEFAULT
            }
            else Typeface.create(family?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT, weight.value, FontStyleValue.equalsStyle(style, 1))
        }

        @JvmStatic
        fun fromByte(value: Byte): BigInteger {
            // Taking abs after widening to Long keeps -128 representable: it becomes the single
            // word 128 with NEGATIVE sign, and 0 becomes word 0 with ZERO.
            val magnitude = longArrayOf(abs(value.toLong()))
            val sign = when {
                value > 0 -> Sign.POSITIVE
                value < 0 -> Sign.NEGATIVE
                else -> Sign.ZERO
            }
            return BigInteger.createFromWordArray(magnitude.asULongArray(), sign)
        }

        @JvmStatic
        fun fromShort(value: Short): BigInteger {
            // Same scheme as fromByte; -32768 becomes the word 32768 with NEGATIVE sign.
            val magnitude = longArrayOf(abs(value.toLong()))
            val sign = when {
                value > 0 -> Sign.POSITIVE
                value < 0 -> Sign.NEGATIVE
                else -> Sign.ZERO
            }
            return BigInteger.createFromWordArray(magnitude.asULongArray(), sign)
        }

        @JvmStatic
        fun fromLong(value: Long): BigInteger {
            // The magnitude is read as unsigned: with the top bit set (only for Long.MIN_VALUE), the
            // low 63 bits go in the first word and a 1 in a second word carries that bit.
            val absolute = if (value < 0) -value else value
            // For Long.MIN_VALUE the negation overflows back to Long.MIN_VALUE, so the words are 0
            // then 1, which is 2 to the 63rd; for -5 the single word is 5.
            val magnitude = if ((0x8000000000000000UL.toLong() and absolute) != 0L) longArrayOf(absolute and 0x7FFFFFFFFFFFFFFFL, 1L) else longArrayOf(absolute)
            val sign = when {
                value > 0 -> Sign.POSITIVE
                value < 0 -> Sign.NEGATIVE
                else -> Sign.ZERO
            }
            return BigInteger.createFromWordArray(magnitude.asULongArray(), sign)
        }

        // Wraps the type as not-null when it is a type parameter (or special type) that may hold null.
        @JvmStatic
        fun toFlexibleType(type: TypeNode, strict: Boolean): NotNullTypeWrapper? {
            val result: NotNullTypeWrapper?
            if (type is NotNullTypeWrapper) {
                result = type
            } else {
                type.typeConstructor()
                val qualifies: Boolean
                // Only a type whose constructor declares a type parameter, or a SpecialType, can
                // qualify; anything else returns null.
                if (type.typeConstructor().declaration() !is TypeParameterDeclaration && type !is SpecialType) {
                    qualifies = false
                } else {
                    val declaration = type.typeConstructor().declaration()
                    val lazyDeclaration: LazyDeclaration? = if (declaration is LazyDeclaration) declaration else null
                    // A lazy declaration that is not yet resolved qualifies without further
                    // checks.
                    qualifies = if (lazyDeclaration == null || lazyDeclaration.resolved) {
                        // Under strict, a type parameter qualifies by TypeChecks.mayBeNull;
                        // otherwise, including every SpecialType, it qualifies when its lower
                        // bound is not a subtype of the nullable top type.
                        if (strict && type.typeConstructor().declaration() is TypeParameterDeclaration) {
                            TypeChecks.mayBeNull(type)
                        } else {
                            !TypeRelations.isSubtype(
                                CheckerStates.create(false, true, CheckerContext.instance, null, null, 24),
                                TypeRelations.lowerBound(type),
                                TypeConstants.nullableTop
                            )
                        }
                    } else {
                        true
                    }
                }
                if (qualifies) {
                    if (type is FlexibleRange) {
                        type.lower.typeConstructor() == type.upper.typeConstructor()
                    }
                    // The wrapper holds the lower bound made non-nullable and records strict.
                    result = NotNullTypeWrapper(TypeRelations.lowerBound(type).withNullability(false), strict)
                } else {
                    result = null
                }
            }
            return result
        }

        @JvmStatic
        fun parseBigInteger(string: String): BigInteger {
            // A decimal point routes through BigDecimal: precision is the exponent plus one, so
            // the significand is floored to its integer digits and a positive remainder throws.
            // For 12.0, exponent 1 gives precision 2, taken 12 and remainder 0, so 12 is returned;
            // 12.5 leaves 0.5 and throws.
            if (string.contains('.')) {
                val decimal = com.ionspin.kotlin.bignum.decimal.BigDecimal.parseStringWithMode(string, null)
                val precision = decimal.exponent + 1
                val taken = decimal.roundSignificand(DecimalMode(precision, RoundingMode.FLOOR))
                val rem = decimal.subtract(taken)
                if (rem.compareTo(0) > 0) {
                    throw NumberFormatException("Supplied string is decimal, which cannot be converted to BigInteger without precision loss.")
                }
                return decimal.toBigInteger()
            }
            val sign: Sign
            val magnitude: LongArray
            // A lone sign throws; exactly -0 or +0 returns ZERO, and otherwise the digits after
            // the sign are parsed in base 10 and their words rewrapped with that sign.
            if (string[0] == '-' || string[0] == '+') {
                if (string.length == 1) {
                    throw NumberFormatException("Invalid big integer: $string")
                }
                sign = if (string[0] == '-') Sign.NEGATIVE else Sign.POSITIVE
                return if (string.length == 2 && string[1] == '0') {
                    BigInteger.ZERO
                } else {
                    BigInteger.createFromWordArray(BigInteger.parseString(string.substring(1, string.length), 10).getBackingArrayCopy(), sign)
                }
            }
            // Plain 0 returns ZERO directly; any other unsigned string is parsed in base 10 and
            // rebuilt as POSITIVE.
            if (string.length == 1 && string[0] == '0') {
                return BigInteger.ZERO
            }
            sign = Sign.POSITIVE
            magnitude = BigInteger.parseString(string, 10).getBackingArrayCopy().asLongArray()
            return BigInteger.createFromWordArray(magnitude.asULongArray(), sign)
        }

        @JvmStatic
        fun uploadCrashReports() {
            // Nothing is read or sent when CrashUtility.shouldSkip returns true.
            if (CrashUtility.shouldSkip()) return
            val directory = ViewFinder.reportsDirectory()
            // A missing directory and a null listing both end as an empty array, so the rest runs
            // on zero reports and posts an empty JSONArray.
            val listFiles = if (directory == null) emptyArray<File>() else directory.listFiles(FileFilter(1))
            val files = listFiles ?: emptyArray<File>()
            val reports: List<CrashReport> = files.map { ReportLoader.load(it) }
            val validReports = reports.filter { it.isValid() }
            // Only reports passing isValid are sorted; at most the first five go into the array,
            // for example 5 of 8, while ReportCallback receives the whole sorted list of 8.
            val sortedWith = validReports.sortedWith(ErrorReportComparator(4))
            val array = JSONArray()
            val max = Math.min(sortedWith.size, 5)
            val it = (0 until max).iterator()
            while (it.hasNext()) {
                array.put(sortedWith.get(it.nextInt()))
            }
            ViewFinder.post("crash_reports", array, ReportCallback(1, sortedWith))
        }
    }
    /**
     * extra is ignored; the result matches InteropHelper(kind).
     */
    constructor(kind: Int, extra: Any?) : this(kind)
    /**
     * The storage service argument is not stored; the instance gets kind 11.
     */
    constructor(storageManager: StorageService) : this(11) {
        StorageNames.defaultName
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }
    /**
     * The no-argument form uses kind 20, which behaves like every kind other than 5 and 6.
     */
    constructor() : this(20) {
        Collections.emptyList<Any>()
        Collections.emptyList<Any>()
    }
}
