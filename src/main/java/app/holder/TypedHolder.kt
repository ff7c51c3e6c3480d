@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.holder

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.foundation.text.HandleState
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader

import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.resources.CancelableFontCallback

import java.util.Arrays

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.features.gamification.scorecard.ScorecardApiService
import nl.brasario.auctionplatform.features.notificationpromo.repository.datasource.NotificationPromoLocalDataSource
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource

import core.ContextHolder
import tracking.TrackingModule
import compat.ProviderQuery
import preferences.PreferencesModule
import app.di.AppComponent
import events.EventHandler
import sockets.SocketModule
import kotlinx.coroutines.flow.Flow
import app.inputconnection.InputContentInfoBase
import app.inputconnection.InputContentInfoWrapper
import app.interop.InteropHelper
import app.product.ProductDetailViewModel
import modules.ModuleSet
import scheduling.DefaultSource
import scheduling.TaskQueue
import shared.SharedModule
import captcha.CaptchaModule
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.util.collections.ArrayBackedList
import viewcompat.ContentInfoSource
import timber.log.Timber

/**
 * The meaning of value depends on type, and each method casts value to the class it expects.
 * Calling a method whose class does not match the held object throws ClassCastException. The
 * constructors set these pairs: 0 is the sign-in Storage, 1 a ContentProviderClient, 5 a
 * ThreadLocal, 6 a ContentInfo, 9 a Uri.Builder, 11 a CollectionInfo, 13 an ArrayBackedList and 16
 * a ViewGroup overlay.
 */
public class TypedHolder(@JvmField public val type: Int, @JvmField public var value: Any?) : ContentInfoSource, LoaderManager.LoaderCallbacks<Void>,
    ProviderQuery, CancelableFontCallback.ApplyFont, EventHandler, MenuBuilder.Callback {
    companion object {
        @JvmField
        var instance: TypedHolder? = null

        @JvmStatic
        fun flushAll() {
            // The trees' call lost its message and throwable in this source, so nothing is logged.
        }

        @JvmStatic
        fun logDebug(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.d(copy.joinToString(" "))
        }

        @JvmStatic
        fun logInfo(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.i(copy.joinToString(" "))
        }

        /**
         * Only the application context reaches the cached instance, so the singleton never keeps
         * an Activity alive.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TypedHolder = getOrCreateInstance(context.applicationContext)

        /**
         * Both accessors lock the companion object, so concurrent first calls build one instance.
         * The context of the first caller wins, and later contexts are ignored.
         */
        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(context: Context): TypedHolder = instance ?: TypedHolder(context).also { instance = it }

        @JvmStatic
        fun logWarning(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.w(copy.joinToString(" "))
        }

        @JvmStatic
        fun resetAll() {
            // The trees' call lost its message and throwable in this source, so nothing is logged.
        }

        @JvmStatic
        fun logError(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.e(copy.joinToString(" "))
        }

        @JvmStatic
        fun logVerbose(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.v(copy.joinToString(" "))
        }

        @JvmStatic
        fun logWtf(vararg message: Any?) {
            // Every planted tree logs the message parts at this level.
            val copy = Arrays.copyOf(message, message.size)
            Timber.wtf(copy.joinToString(" "))
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TypedHolder {
            val obtain = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            return TypedHolder(11, obtain)
        }
    }

    override fun onChanged(state: Int) {
    }

    override fun apply(typeface: Typeface?) {
        // Sets the collapsed typeface and recalculates the layout only when the typeface changed.
        val helper = value as CollapsingTextHelper
        helper.setCollapsedTypeface(typeface)
    }

    override fun getContentSource(): Int = (value as ContentInfo).source

    override fun getContentClip(): ClipData? = (value as ContentInfo).clip

    override fun getContentFlags(): Int = (value as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = value as ContentInfo

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Void> =
        com.google.android.gms.auth.api.signin.internal.zbc(
            value as SignInHubActivity,
            GoogleApiClient.getAllClients()
        ) as Loader<Void>

    /**
     * The result must be set before finish(), or the caller never receives it. SignInHubActivity
     * keeps the result code and data it saved for this moment in private fields, with no public
     * accessor, so they are read by reflection and set on it here.
     */
    override fun onLoadFinished(loader: Loader<Void>, data: Void?) {
        val signInHubActivity = value as SignInHubActivity
        val hubClass = SignInHubActivity::class.java
        signInHubActivity.setResult(
            hubClass.getDeclaredField("zbe").apply { isAccessible = true }.getInt(signInHubActivity),
            hubClass.getDeclaredField("zbf").apply { isAccessible = true }.get(signInHubActivity) as Intent?
        )
        signInHubActivity.finish()
    }

    override fun onLoaderReset(loader: Loader<Void>) {
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    // Returns true when the selection is refused: the item does not become the selected one.
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val bottomNavigationView = value as BottomNavigationView
        // The view keeps its item-selected listener private, so it is read by reflection and handed
        // the item (NavigationUI.onNavDestinationSelected on the main nav controller), which
        // navigates with NavigationUI's default animations and pops up to the graph's start
        // destination. With no listener attached, the selection stands; a listener that cannot
        // navigate to the item refuses it.
        val listener = NavigationBarView::class.java.getDeclaredField("selectedListener")
            .apply { isAccessible = true }.get(bottomNavigationView) as NavigationBarView.OnItemSelectedListener?
        return listener != null && !listener.onNavigationItemSelected(item)
    }

    override fun toString(): String = when (type) {
        6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
        else -> super.toString()
    }

    fun updateHandleState(textValue: TextFieldValue, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val manager = value as TextFieldSelectionManager
        // updateSelection and the handleState setter are private to the manager; they are reached
        // through the static accessors the library compiled for its own mouse selection observer.
        val managerClass = TextFieldSelectionManager::class.java
        val bool = Boolean::class.javaPrimitiveType
        val range = managerClass.getMethod(
            "access\$updateSelection-8UEBfa8", managerClass, TextFieldValue::class.java,
            Long::class.javaPrimitiveType, bool, bool, SelectionAdjustment::class.java, bool
        ).invoke(null, manager, textValue, position, isStartHandle, false, adjustment, false) as Long
        // The handle shows as a cursor when the computed range is collapsed (its packed start and
        // end are equal), and as a selection otherwise.
        val state = if ((range ushr 32).toInt() == range.toInt()) HandleState.Cursor else HandleState.Selection
        managerClass.getMethod("access\$setHandleState", managerClass, HandleState::class.java)
            .invoke(null, manager, state)
    }

    fun clearPreferences() {
        // The monitor on this is taken before the storage lock. Other paths that take both must
        // use the same order to avoid deadlock.
        synchronized(this) {
            val storage = value as Storage
            // Storage.clear() takes its lock and clears its preferences with apply(), which writes
            // to disk asynchronously, so the lock covers only the in-memory clear.
            storage.clear()
        }
    }

    override fun queryProvider(
        uri: Uri,
        strArr: Array<String>?,
        strArr2: Array<String>?,
    ): Cursor? {
        // The client is null when no provider matched the uri at construction time.
        val contentProviderClient: ContentProviderClient? = value as ContentProviderClient?
        if (contentProviderClient == null) {
            return null
        }
        try {
            // The selection is always "query = ?", so strArr2 must hold exactly its one argument.
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun onUriChanged(uri: Uri?) {
        if (uri == null) return
        (value as ProductDetailViewModel).firstInvoker.invoke(uri)
    }

    fun appendPath(str: String?) {
        // A holder built from a null string has no builder, so appending silently does nothing.
        // The path must already be encoded.
        val builder = value as Uri.Builder?
        builder?.appendEncodedPath(str)
    }

    fun build(): Uri? {
        val builder = value as Uri.Builder?
        if (builder == null) {
            return null
        }
        return builder.build()
    }

    /**
     * Release is skipped when no client was acquired.
     */
    override fun close() {
        (value as ContentProviderClient?)?.release()
    }

    /**
     * Each call builds a new component graph. The arguments are positional and must stay in the
     * order the AppComponent constructor declares.
     */
    fun createDependencies(): AppComponent {
        val applicationModule = ContextHolder(value as AuctionPlatformApp, '\u0000')
        return AppComponent(
            com.google.gson.internal.e_2(13),
            ModuleSet(27),
            com.google.gson.internal.c_2(20),
            PreferencesModule(),
            com.google.gson.internal.d_2(6),
            ModuleSet(20),
            com.google.gson.internal.e_2(6),
            applicationModule,
            com.google.gson.internal.e_2(27),
            ModuleSet(10),
            InteropHelper(22),
            TrackingModule(),
            InteropHelper(21),
            com.google.gson.internal.c_2(7),
            com.google.gson.internal.c_2(3),
            com.google.gson.internal.d_2(7),
            com.google.gson.internal.e_2(7),
            SharedModule(9),
            com.google.gson.internal.d_2(13),
            com.google.gson.internal.e_2(14),
            SocketModule(),
            com.google.gson.internal.c_2(28),
            SharedModule(3),
            ModuleSet(11),
            SharedModule(13),
            com.google.gson.internal.d_2(28),
            ModuleSet(16),
            SharedModule(16),
            CaptchaModule(),
        )
    }

    fun getSettingsData(): Flow<*> =
        (value as TestScreenSettingsUpdater).storage.data

    /**
     * A nested class is resolved by first resolving its declaring class recursively, then looking
     * up the simple name in that class's inner scope. A top-level class is looked up in the first
     * package fragment of its parent name. The result is null when the outer class does not
     * resolve, when the match is not a ClassDescriptor, or when no fragment exists.
     */
    fun resolveClass(javaClass: ReflectJavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        val kinds = LightClassOriginKind.values()
        var result: ClassDescriptor? = null
        val outerClass = javaClass.outerClass
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val innerScope = outerDescriptor?.unsubstitutedInnerClassesScope
            val classifier = innerScope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ClassDescriptor) classifier else result
        }
        val parent = fqName.parent()
        val provider = value as LazyJavaPackageFragmentProvider
        val fragment = provider.getPackageFragments(parent).firstOrNull()
        if (fragment != null) {
            // The fragment's member scope looks the class up by its simple name in the package.
            val classifier = fragment.getMemberScope().getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
            result = classifier as? ClassDescriptor
        }
        return result
    }

    fun onRequestProcessed() {
    }

    /**
     * Every planted tree takes the tag, as type 5 holds it in a ThreadLocal. The tag is set only
     * for the calling thread and the next log call.
     */
    fun setThreadLocalValue(str: String?) {
        if (str != null) {
            Timber.tag(str)
        }
    }

    /**
     * The saved account is loaded before the saved sign-in options.
     */
    public constructor(context: Context) : this(0, Storage.getInstance(context)) {
        val storage = value as Storage
        storage.getSavedDefaultGoogleSignInAccount()
        storage.getSavedDefaultGoogleSignInOptions()
    }

    public constructor(service: ScorecardApiService) : this(17, service)

    public constructor(notificationPromoLocalDataSource: NotificationPromoLocalDataSource) : this(12, notificationPromoLocalDataSource)

    public constructor(registrationLocalDataSource: RegistrationLocalDataSource) : this(10, registrationLocalDataSource)

    /**
     * Type 14 leaves value null. A type not listed here gets the default-source wrapper.
     */
    public constructor(i: Int) : this(i, null) {
        var invoke: Any? = null
        when (i) {
            5 -> {
                invoke = ThreadLocal<String?>()
            }
            13 -> {
                // The list starts with 16 empty slots.
                invoke = ArrayBackedList(arrayOfNulls<Any>(16))
            }
            14 -> {
            }
            25 -> {
                invoke = TaskQueue()
            }
            else -> {
                val source = DefaultSource.INSTANCE
                invoke = com.urbanairship.util.a_2(source)
            }
        }
        value = invoke
    }

    /**
     * A null string gives a null builder, so build() then returns null.
     */
    public constructor(str: String?) : this(9, if (str == null) null else Uri.parse(str).buildUpon())

    public constructor(viewGroup: ViewGroup) : this(16, viewGroup.getOverlay())

    /**
     * SoftwareKeyboardControllerCompat uses the window insets controller from API 30 on, and the
     * input method manager below that.
     */
    public constructor(view: View) : this(8, SoftwareKeyboardControllerCompat(view))

    /**
     * The InputContentInfoWrapper is used from API 25 on.
     */
    public constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri?) : this(19,
        if (Build.VERSION.SDK_INT >= 25) InputContentInfoWrapper(uri, clipDescription, uri2) else InputContentInfoBase(uri, clipDescription, uri2))

    /**
     * acquireUnstableContentProviderClient returns null when no provider handles the uri. The type
     * 1 methods accept that null.
     */
    public constructor(context: Context, uri: Uri) : this(1, context.getContentResolver().acquireUnstableContentProviderClient(uri))

    public constructor(contentInfo: ContentInfo) : this(6, contentInfo)

    fun writeByte2(byte: Byte) {
        (value as Parcel).writeByte(byte)
    }

    fun writeFloat2(float: Float) {
        (value as Parcel).writeFloat(float)
    }

    // Writes the unit type as 0, 1 or 2, followed by the value when the type is set.
    fun writeTextUnit(unit: TextUnit) {
        // For example, 14.sp writes byte 1 and then 14.0f. An unspecified unit writes only byte 0.
        val unitType = unit.type
        val isUnspecified = unitType == TextUnitType.Unspecified
        var code = 0
        if (!isUnspecified) {
            if (unitType == TextUnitType.Sp) {
                code = 1
            } else if (unitType == TextUnitType.Em) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        // The float is written for every specified type, including types that fall through with
        // code 0. A reader must consume it whenever the type is not unspecified.
        if (unit.type != TextUnitType.Unspecified) {
            writeFloat2(unit.value)
        }
    }
}
