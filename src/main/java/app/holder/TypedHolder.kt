package app.holder

import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.Context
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

import androidx.compose.foundation.text.HandleState

import com.brasario.datalayer.appsettings.repository.TestScreenSettingsUpdater
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

import java.util.Arrays
import java.util.concurrent.ExecutorService

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

import nl.brasario.auctionplatform.AuctionPlatformApp
import nl.brasario.auctionplatform.features.gamification.scorecard.ScorecardApiService
import nl.brasario.auctionplatform.features.main.MainActivity
import nl.brasario.auctionplatform.features.notificationpromo.repository.datasource.NotificationPromoLocalDataSource
import nl.brasario.auctionplatform.features.registration.repository.datasource.RegistrationLocalDataSource

import appmodule.ApplicationModule
import base.BaseModule
import compat.ProviderQuery
import compat.ViewControllerApi30
import concurrency.ExecutorHolder
import core.CoreModule
import descriptors.ClassDescriptor
import app.di.AppComponent
import events.EventHandler
import features.FeatureModule
import flow.FlowSource
import app.inputconnection.InputContentInfoWrapper
import app.interop.InteropHelper
import app.lazylist.DisappearingItem
import loader.LoadCallbacks
import loading.DataLoader
import logging.LogHolder
import menu.MenuCallback
import menu.ProgressIdle
import navgraph.ActivityDestination
import navgraph.NavOptions
import navgraph.NavigationGraph
import navlisteners.NavItemListener
import app.product.ProductDetailViewModel
import providers.ProviderFactory
import app.push.ExpandableBidLayoutBinding
import scheduling.DefaultSource
import scheduling.TaskQueue
import selection.AdjustmentStrategy
import services.ServiceFactory
import settings.SettingsModule
import signin.ClientRegistry
import textfield.TextFieldValueState
import textrange.TextRangeUtil
import typeface.TypefaceApplier
import units.UnitTypes
import units.UnitValues
import app.util.collections.ArrayBackedList
import viewcompat.CategoriesApiServiceHolder
import viewcompat.ContentInfoSource

/**
 * The meaning of value depends on type, and each method casts value to the class it expects.
 * Calling a method whose class does not match the held object throws ClassCastException. The
 * constructors set these pairs: 0 is AllowedEventNames, 1 a ContentProviderClient, 5 a
 * ThreadLocal, 6 a ContentInfo, 9 a Uri.Builder, 11 a CollectionInfo, 13 an ArrayBackedList and 16
 * a ViewGroup overlay.
 */
public class TypedHolder(@JvmField public val type: Int, @JvmField public var value: Any?) : ContentInfoSource, LoadCallbacks<Void>,
    ProviderQuery, TypefaceApplier, EventHandler, MenuCallback {
    companion object {
        @JvmField
        var instance: TypedHolder? = null

        @JvmStatic
        fun flushAll() {
            for (holder in LogHolder.holders) {
                holder.javaClass
                flushAll()
            }
        }

        @JvmStatic
        fun logDebug(vararg message: Any?) {
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logDebug(*copy)
            }
        }

        @JvmStatic
        fun logInfo(vararg message: Any?) {
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logInfo(*copy)
            }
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
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logWarning(*copy)
            }
        }

        @JvmStatic
        fun resetAll() {
            for (holder in LogHolder.holders) {
                holder.javaClass
                resetAll()
            }
        }

        @JvmStatic
        fun logError(vararg message: Any?) {
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logError(*copy)
            }
        }

        @JvmStatic
        fun logVerbose(vararg message: Any?) {
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logVerbose(*copy)
            }
        }

        @JvmStatic
        fun logWtf(vararg message: Any?) {
            for (holder in LogHolder.holders) {
                holder.javaClass
                val copy = Arrays.copyOf(message, message.size)
                logWtf(*copy)
            }
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TypedHolder {
            val obtain = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            return TypedHolder(11, obtain)
        }
    }

    override fun onChanged(state: Int) {
    }

    override fun applyTypeface(typeface: Typeface?) {
        val helper = value as com.google.android.material.internal.b_2
        if (helper.m(typeface)) {
            helper.i(false)
        }
    }

    override fun getContentSource(): Int = (value as ContentInfo).source

    override fun getContentClip(): ClipData? = (value as ContentInfo).clip

    override fun getContentFlags(): Int = (value as ContentInfo).flags

    override fun getContentInfo(): ContentInfo = value as ContentInfo

    override fun onCreateLoader(i: Int, bundle: Bundle?): DataLoader<Void> = LocationViewModel(
        value as SignInHubActivity,
        ClientRegistry.allClients()
    )

    /**
     * The result must be set before finish(), or the caller never receives it.
     */
    override fun onLoadFinished(loader: DataLoader<Void>, data: Void?) {
        val signInHubActivity = value as SignInHubActivity
        signInHubActivity.setResult(signInHubActivity.y0, signInHubActivity.z0)
        signInHubActivity.finish()
    }

    override fun onLoaderReset(loader: DataLoader<Void>) {
    }

    override fun onDataChanged(state: ProgressIdle) {
    }

    // Returns false when the selected item ends up as the current destination.
    override fun onNavigationItemSelected(progress: ProgressIdle, item: MenuItem): Boolean {
        val bottomNavigationView = value as BottomNavigationView
        val listener = bottomNavigationView.e
        var handled = false
        // With no listener attached, nothing navigates and the selection is reported as not
        // handled.
        if (listener != null) {
            val navItemListener = listener as NavItemListener
            val defaultValue = MainActivity.DEFAULT_VALUE
            val navController = navItemListener.controller as androidx.navigation.e_2
            // Throws NullPointerException if there is no current destination or it has no parent.
            val currentDestination = navController.i()!!
            val parent = currentDestination.b!!
            // Enter, exit, pop enter and pop exit animation resources.
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // The animation set depends on whether the target destination is an
            // ActivityDestination.
            if (parent.findNode(item.itemId, parent, false) is ActivityDestination) {
                enterAnim = 2130772020
                exitAnim = 2130772021
                popEnterAnim = 2130772022
                popExitAnim = 2130772023
            } else {
                enterAnim = 2130837538
                exitAnim = 2130837539
                popEnterAnim = 2130837540
                popExitAnim = 2130837541
            }
            val popUpToId: Int
            // The masked bits of the item's order decide whether a popUpTo id is taken from the
            // graph or -1 is passed.
            if ((item.order and 196608) == 0) {
                val graphId = NavigationGraph.DEFAULT_ID
                popUpToId = androidx.navigation.a_2.d(navController.k()).h
            } else {
                popUpToId = -1
            }
            val navOptions2 = NavOptions(true, false, popUpToId, false, false, enterAnim, exitAnim, popEnterAnim, popExitAnim)
            try {
                // This throws IllegalArgumentException when the item cannot be reached from the
                // current destination. The catch below logs it.
                navController.n(item.itemId, null, navOptions2, null)
                val newDestination = navController.i()
                if (newDestination != null) {
                    val itemId = item.itemId
                    val j = androidx.navigation.g_2.j
                    val iterator = androidx.navigation.a_2.f(newDestination).iterator()
                    while (iterator.hasNext()) {
                        if ((iterator.next() as androidx.navigation.g_2).h == itemId) {
                            return handled
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                val j = androidx.navigation.g_2.j
                val itemId = item.itemId
                Log.i(
                    "NavigationUI",
                    com.google.android.gms.maps.model.a_2.l(
                        "Ignoring onNavDestinationSelected for MenuItem ",
                        androidx.navigation.a_2.e(navController.a, itemId),
                        " as it cannot be found from the current destination "
                    ).append(navController.i()).toString(),
                    e
                )
            }
            // Reached when navigation threw or no node in the new hierarchy matched the item id.
            // In both cases the selection is reported as handled.
            handled = true
        }
        return handled
    }

    override fun toString(): String = when (type) {
        6 -> "ContentInfoCompat{" + (value as ContentInfo) + "}"
        else -> super.toString()
    }

    fun updateHandleState(textValue: TextFieldValueState, position: Long, isStartHandle: Boolean, adjustment: AdjustmentStrategy) {
        val manager = value as androidx.compose.foundation.text.selection.f_2
        // The handle shows as a cursor when the computed range is collapsed, and as a selection
        // otherwise.
        val state = if (TextRangeUtil.isCollapsed(
                androidx.compose.foundation.text.selection.f_2.c(manager, textValue, position, isStartHandle, false, adjustment, false)
            )
        ) HandleState.Cursor else HandleState.Selection
        manager.p(state)
    }

    fun clearPreferences() {
        // The monitor on this is taken before the storage lock. Other paths that take both must
        // use the same order to avoid deadlock.
        synchronized(this) {
            val storage = value as AllowedEventNames
            val lock = storage.lock
            lock.lock()
            try {
                val preferences = storage.preferences
                // apply() writes to disk asynchronously, so the lock covers only the in-memory
                // clear.
                preferences.edit().clear().apply()
            } finally {
                lock.unlock()
            }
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
        (value as ProductDetailViewModel).uriHandler.invoke(uri)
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
        val applicationModule = ApplicationModule(value as AuctionPlatformApp, '\u0000')
        return AppComponent(
            com.google.gson.internal.e_2(13),
            ProviderFactory(27),
            com.google.gson.internal.c_2(20),
            CoreModule(),
            com.google.gson.internal.d_2(6),
            ProviderFactory(20),
            com.google.gson.internal.e_2(6),
            applicationModule,
            com.google.gson.internal.e_2(27),
            ProviderFactory(10),
            InteropHelper(22),
            BaseModule(),
            InteropHelper(21),
            com.google.gson.internal.c_2(7),
            com.google.gson.internal.c_2(3),
            com.google.gson.internal.d_2(7),
            com.google.gson.internal.e_2(7),
            ServiceFactory(9),
            com.google.gson.internal.d_2(13),
            com.google.gson.internal.e_2(14),
            FeatureModule(),
            com.google.gson.internal.c_2(28),
            ServiceFactory(3),
            ProviderFactory(11),
            ServiceFactory(13),
            com.google.gson.internal.d_2(28),
            ProviderFactory(16),
            ServiceFactory(16),
            SettingsModule(),
        )
    }

    fun getSettingsData(): FlowSource<*> =
        (value as TestScreenSettingsUpdater).storage.getData()

    /**
     * A nested class is resolved by first resolving its declaring class recursively, then looking
     * up the simple name in that class's inner scope. A top-level class is looked up in the first
     * package fragment of its parent name. The result is null when the outer class does not
     * resolve, when the match is not a ClassDescriptor, or when no fragment exists.
     */
    fun resolveClass(javaClass: b_2): ClassDescriptor? {
        val fqName = javaClass.d()
        val kinds = LightClassOriginKind.values()
        val declaringClass = javaClass.a.declaringClass
        var result: ClassDescriptor? = null
        val outerClass = if (declaringClass != null) b_2(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val innerScope = outerDescriptor?.innerScope()
            val classifier = innerScope?.findClassifier(javaClass.g(), NoLookupLocation.FROM_JAVA_LOADER)
            return if (classifier is ClassDescriptor) classifier else result
        }
        val parent = fqName.parent()
        val provider = value as kotlin.reflect.jvm.internal.impl.load.java.lazy.c_2
        val fragment = provider.d(parent).firstOrNull() as kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.g_2?
        if (fragment != null) {
            val packageScope = fragment.j.d
            packageScope.javaClass
            result = packageScope.v(javaClass.g(), javaClass)
        }
        return result
    }

    fun onRequestProcessed() {
    }

    /**
     * Every registered holder must hold a ThreadLocal, as type 5 does. The value is set only for
     * the calling thread.
     */
    fun setThreadLocalValue(str: String?) {
        for (holder in LogHolder.holders) {
            (holder.value as ThreadLocal<String?>).set(str)
        }
    }

    /**
     * Saved state is loaded before saved settings.
     */
    public constructor(context: Context) : this(0, AllowedEventNames.from(context)) {
        val storage = value as AllowedEventNames
        storage.loadSavedState()
        storage.loadSavedSettings()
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
                invoke = ArrayBackedList(arrayOfNulls<DisappearingItem>(16))
            }
            14 -> {
            }
            25 -> {
                val executor: ExecutorService = ExecutorHolder.executor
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
     * ViewControllerApi30 is used from API 30 on, and CategoriesApiServiceHolder below that.
     */
    public constructor(view: View) : this(8,
        if (Build.VERSION.SDK_INT >= 30) ViewControllerApi30(view).also { it.view = view } else CategoriesApiServiceHolder(view))

    /**
     * The InputContentInfoWrapper is used from API 25 on.
     */
    public constructor(uri: Uri, clipDescription: ClipDescription, uri2: Uri?) : this(19,
        if (Build.VERSION.SDK_INT >= 25) InputContentInfoWrapper(uri, clipDescription, uri2) else ExpandableBidLayoutBinding(uri, clipDescription, uri2))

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
    fun writeTextUnit(unit: Long) {
        // For example, a unit whose type matches 4294967296L and whose magnitude is 14 writes byte
        // 1 and then 14.0f. An unspecified unit writes only byte 0.
        val unitType = UnitValues.typeOf(unit)
        val isUnspecified = UnitTypes.matches(unitType, 0L)
        var code = 0
        if (!isUnspecified) {
            if (UnitTypes.matches(unitType, 4294967296L)) {
                code = 1
            } else if (UnitTypes.matches(unitType, 8589934592L)) {
                code = 2
            }
        }
        writeByte2(code.toByte())
        // The float is written for every specified type, including types that fall through with
        // code 0. A reader must consume it whenever the type is not unspecified.
        if (!UnitTypes.matches(UnitValues.typeOf(unit), 0L)) {
            writeFloat2(UnitValues.magnitudeOf(unit))
        }
    }
}
