/*
 * Bundles several unrelated callbacks into one class, where an integer kind and one untyped
 * payload, both set at construction, decide which behavior is meaningful. Typed constructors each
 * store a fixed kind with their payload: a service, a repository, a work database, an event
 * router, a persistence store created over a helper, or an image cache sized from the heap. The
 * two-argument constructor accepts any pair. Each method other than the empty visitEnd casts the
 * payload to the type it needs, so it only works on an instance built with the matching payload
 * and otherwise throws ClassCastException. Only onChange branches on the kind.
 */
package app.bridge

import adapters.BindingAdapters
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.RemoteException
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase
import annotations.SpecialAnnotationIds
import apptentive.com.android.serialization.json.JsonException
import binding.InverseBindingListener
import app.ui.binding2.ChangePhoneNumberBindingImpl
import bindings.CompleteYourProfileBindingImpl
import app.ui.binding2.ContactInfoBinding2
import bindings.EditPasswordBindingImpl
import app.ui.binding2.ForgotPasswordBinding
import app.ui.binding2.LoginFormBinding
import app.ui.binding2.PersonalInfoBinding
import com.brasario.featureswitch.repository.FeatureSwitchApiService
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.VisibleRegion
import com.google.gson.internal.ObjectConstructor
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.tealium.core.persistence.Serialization
import coordinator.CoordinatorLayoutParams
import descriptors.ClassDescriptor
import di.ScopedProviders
import encoding.Encodings
import graph.Neighbors
import http.HttpResponse
import http.ResponseReader
import app.imageloader.ImageLruCache
import ipc.ParcelHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2
import logging.Logger
import lookup.KindedResult
import mapsinternal.ProjectionProxy
import metadata.JvmMetadataVersion
import names.ClassId
import nl.brasario.auctionplatform.features.notification.repository.NotificationRepository
import reflectclass.SourceElement
import runtime.ReflectClassLoading
import runtime.ReflectKotlinClasses
import scheduler.SchedulerProvider
import storage.Expiry
import storage.StoredItem
import transport.ConstantProvider
import transport.ExecutorFactory
import transport.TransportComponent
import transport.TripleProvider
import transportstore.PairProvider
import transportstore.SwitchingProvider
import types.KotlinType
import upload.UploaderProvider
import upload.WorkInitializerProvider
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsetsCompat
import visitors.AnnotationArgumentVisitor
import visitors.AnnotationVisitor

// Multi-purpose holder; [value] selects what [attr] holds and how it is used
class ValueHolder(val value: Int) : AnnotationVisitor, ObjectConstructor<Any?>, Neighbors, InverseBindingListener, ResponseReader, OnApplyWindowInsetsListener {
    /**
     * Starts null, and whatever a constructor stores here is the only state the methods read;
     * nothing in this class writes it after construction.
     */
    var attr: Any? = null

    /**
     * The only route to kinds and payloads the typed constructors don't cover, such as the form
     * bindings that onChange reads.
     */
    constructor(value: Int, attr: Any?) : this(value) {
        this.attr = attr
    }

    constructor(service: FeatureSwitchApiService) : this(6) {
        this.attr = service
    }

    constructor(repository: NotificationRepository) : this(26) {
        attr = repository
    }

    /**
     * The helper itself is not kept. A new store named "visitors" is built over it and held
     * instead, and storeVisitorId later writes through that store.
     */
    constructor(dbHelper: com.tealium.core.persistence.c_2) : this(28) {
        this.attr = com.tealium.core.persistence.b_2(
            dbHelper,
            "visitors",
            false,
            null,
            null,
        )
    }

    constructor(eventRouter: com.tealium.core.messaging.c_2) : this(22) {
        this.attr = eventRouter
    }

    constructor(workDatabase: WorkDatabase) : this(5) {
        attr = workDatabase
    }

    constructor(application: Context) : this(3) {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // FLAG_LARGE_HEAP selects largeMemoryClass over memoryClass, both in megabytes. With
        // memoryClass 256 the cache gets 256 × 1048576 / 7 = 38347922 bytes.
        val flag = application.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP
        // A seventh of the app's memory class, in bytes
        val maxBytes = 1048576L * ((if (flag != 0) activityManager.largeMemoryClass else activityManager.memoryClass)) / 7L
        // The Long product keeps the multiplication from overflowing Int before the division.
        // toInt only truncates for memory classes above about 14335 MB.
        val cacheSize = maxBytes.toInt()
        attr = ImageLruCache(cacheSize, 1)
    }

    override fun visitEnd() {
    }

    /**
     * Returns, for each supertype of the given class, either the mapped value or the class itself,
     * in supertype order. The node must be a ClassDescriptor and the payload a d_2.
     */
    override fun getNeighbors(node: Any?): Iterable<*> {
        val descriptor = node as ClassDescriptor
        val d = attr as d_2
        val typeConstructor = descriptor.getTypeConstructor()
        val declaredSuperTypes = typeConstructor.getSupertypes()

        val returnedList = ArrayList<Any>()
        for (element in declaredSuperTypes as Iterable<KotlinType>) {
            // Supertypes whose declaration is not a class descriptor are skipped rather than
            // returned.
            val classDescriptor = element.typeConstructor()
                .getDeclarationDescriptor()?.getOriginal() as? ClassDescriptor
                    ?: continue
            // When the call on the payload yields non-null, that result stands in for the class;
            // otherwise the original class descriptor becomes the neighbor.
            val mapped = d.f(classDescriptor)
            when {
                mapped != null -> returnedList.add(mapped)
                else -> returnedList.add(classDescriptor)
            }
        }
        return returnedList
    }

    /**
     * Only records that the marker annotation was seen, by setting the BooleanRef held as payload.
     * Returning null offers no visitor for the annotation's arguments.
     */
    override fun visitAnnotation(fqName: ClassId, replacement: SourceElement): AnnotationArgumentVisitor? {
        if (fqName == SpecialAnnotationIds.MARKER) {
            (attr as Ref.BooleanRef).element = true
        }
        return null
    }

    fun build(): TransportComponent {
        // A null payload throws IllegalStateException, while a payload that is not a Context
        // throws ClassCastException.
        val applicationContext = attr as Context? ?: throw IllegalStateException(
            "${Context::class.java.canonicalName} must be set"
        )

        val component = TransportComponent()
        component.executorProvider = ScopedProviders.of(ExecutorFactory.INSTANCE)
        val contextProvider = SwitchingProvider(3, applicationContext)
        component.contextProvider = contextProvider
        val clockProvider = SwitchingProvider(0, contextProvider)
        component.backendRegistryProvider = ScopedProviders.of(PairProvider(contextProvider, clockProvider, 0))
        // Reads back the provider assigned just above, so that assignment must stay before this
        // read.
        val appContextProvider = component.contextProvider
        component.schemaManagerProvider = SwitchingProvider(2, appContextProvider)
        val packageNameProvider = ScopedProviders.of(SwitchingProvider(1, appContextProvider))
        // Reads the schema manager provider set a few lines earlier, so that assignment has to
        // come first.
        val schemaManagerProvider = component.schemaManagerProvider
        val eventStoreProvider = ScopedProviders.of(PairProvider(schemaManagerProvider, packageNameProvider, 1))
        component.eventStoreProvider = eventStoreProvider
        val configProvider = ConstantProvider(1)
        val storeContextProvider = component.contextProvider
        // The scheduler, uploader and work initializer all receive this same event store provider
        // instance, some of them more than once, along with this work scheduler provider.
        val workSchedulerProvider = TripleProvider(storeContextProvider, eventStoreProvider, configProvider, 1)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider

        val schedulerProvider =
            SchedulerProvider(
                executorProvider,
                backendRegistryProvider,
                workSchedulerProvider,
                eventStoreProvider,
                eventStoreProvider,
            )

        val uploaderProvider =
            UploaderProvider(
                storeContextProvider,
                backendRegistryProvider,
                eventStoreProvider,
                workSchedulerProvider,
                executorProvider,
                eventStoreProvider,
                eventStoreProvider,
            )

        val workInitializerProvider =
            WorkInitializerProvider(
                executorProvider,
                eventStoreProvider,
                workSchedulerProvider,
                eventStoreProvider,
            )

        // Built last because it takes all three providers above. The component comes back with its
        // executor, context, backend registry, schema manager, event store and runtime providers
        // set.
        component.runtimeProvider = ScopedProviders.of(
            TripleProvider(schedulerProvider, uploaderProvider, workInitializerProvider, 0),
        )

        return component
    }

    fun findKotlinClass(
        classId: ClassId,
        jvmMetadataVersion: JvmMetadataVersion,
    ): KindedResult? {
        // Nested classes use '$' in JVM names. For package com.example and relative name
        // Outer.Inner, the class name becomes "com.example.Outer$Inner"; in the root package it is
        // just "Outer$Inner".
        val relativeName = classId.relativeClassName().asString().replace('.', '$')

        val className =
            if (!classId.packageFqName().isRoot()) {
                "${classId.packageFqName()}.$relativeName"
            } else {
                relativeName
            }

        // A class the payload loader can't load, or one that ReflectKotlinClasses.create returns
        // null for, yields a null result.
        val javaClass = ReflectClassLoading.tryLoadClass(attr as ClassLoader, className)
        if (javaClass != null) {
            val kotlinClass = ReflectKotlinClasses.create(javaClass)
            if (kotlinClass != null) {
                return KindedResult(20, kotlinClass)
            }
        }
        return null
    }

    fun formatPhoneNumber(numberString: String, region: String): String? {
        try {
            val phoneNumber =
                (attr as PhoneNumberUtil).parse(
                    numberString,
                    region,
                )
            // Joins country code and national number after a plus sign. Country code 44 with
            // national number 2071234567 gives "+442071234567".
            return "+" + phoneNumber.countryCode + phoneNumber.nationalNumber
        } catch (e: NumberParseException) {
            // A parse failure is logged with an empty argument array and turns into a null result.
            Logger.log(arrayOf<Any>())
        }
        return null
    }

    fun getVisibleRegion(): VisibleRegion {
        try {
            val proxy = attr as ProjectionProxy

            // The reply parcel is read into a VisibleRegion and recycled before the region is
            // returned.
            val parcel = proxy.transact(proxy.obtainRequest(), 3)

            val region = ParcelHelper.createParcelable(parcel, VisibleRegion.CREATOR) as VisibleRegion

            parcel.recycle()
            return region
        } catch (e: RemoteException) {
            // RemoteException is rethrown as RuntimeRemoteException, keeping the original as its
            // cause.
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Needs the store built by the persistence-helper constructor. The visitor id is saved under
     * the key with default expiry and string serialization.
     */
    fun storeVisitorId(key: String, visitorId: String) {
        (attr as com.tealium.core.persistence.b_2).c(StoredItem(key, visitorId, Expiry.DEFAULT, null, Serialization.STRING))
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsetsCompat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val layout = attr as CoordinatorLayout
        var insets = windowInsetsCompat
        // When the incoming insets equal what the layout already holds, nothing is redrawn or
        // relaid, and the insets come back unchanged.
        if (!Objects.equals(
                layout.n,
                windowInsetsCompat,
            )
        ) {
            layout.n = windowInsetsCompat

            // Draw the status bar background only when there is a top inset
            val drawBackground = windowInsetsCompat.getSystemWindowInsetTop() > 0
            layout.o = drawBackground
            // Drawing is skipped only when there is neither a top inset to paint nor a background.
            layout.setWillNotDraw(
                !drawBackground &&
                        layout.background == null,
            )

            // Already-consumed insets reach no behavior, but the layout is still relaid below.
            val item = windowInsetsCompat.impl
            if (
                !item.isConsumed()
            ) {
                // Walk through the children that fit system windows and have a behavior
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val childAt = layout.getChildAt(index)
                    val behavior = (childAt.layoutParams as CoordinatorLayoutParams).behavior

                    if (
                        childAt.fitsSystemWindows &&
                        behavior != null
                    ) {
                        // The behavior gets what the children before it left; consumed insets end the walk.
                        insets = behavior.onApplyWindowInsets(layout, childAt, insets)
                        if (insets.isConsumed) break
                    }
                }
            }

            // Runs for every change of insets, whether or not any behavior took part.
            layout.requestLayout()
        }
        return insets
    }

    override fun construct(): Any? {
        // The payload must be a no-argument Constructor; newInstance calls it with no arguments.
        val constructor = attr as Constructor<Any>

        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException,
            )
        } catch (e: IllegalAccessException) {
            // An access failure is raised as AssertionError rather than RuntimeException.
            throw AssertionError(e)
        }
    }

    override fun onChange() {
        // The kind selects which form's text field is written back to its view model
        when (value) {
            // Kinds 15 to 20 each name one binding class. Every other kind, including those the
            // typed constructors set, falls to the ForgotPasswordBinding branch.
            15 -> {
                val binding = attr as ContactInfoBinding2
                val inverseBoundValue = BindingAdapters.getTextString(binding.phoneField)
                val inverseViewModel = binding.viewModel
                // The text is written back only when both the view model and its input holder
                // exist; otherwise the edit is dropped.
                if (inverseViewModel != null) {
                    val input = inverseViewModel.phoneNumberInput
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            16 -> {
                val binding = attr as EditPasswordBindingImpl
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            17 -> {
                val binding = attr as LoginFormBinding
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            18 -> {
                val binding = attr as PersonalInfoBinding
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            19 -> {
                val binding = attr as ChangePhoneNumberBindingImpl
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            20 -> {
                val binding = attr as CompleteYourProfileBindingImpl
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }

            else -> {
                val binding = attr as ForgotPasswordBinding
                val inverseBoundValue = BindingAdapters.getTextString(binding.inputField)
                val inverseViewModel = binding.viewModel
                if (inverseViewModel != null) {
                    val input = inverseViewModel.inputText
                    if (input != null) {
                        input.k(inverseBoundValue)
                    }
                }
            }
        }
    }

    @Throws(JsonException::class)
    override fun read(response: HttpResponse): Any? {
        val bytes = response.content
        // An empty body is replaced by "{}", so the parser always gets a JSON object text.
        val jsonString =
            if (bytes.isEmpty()) {
                "{}"
            } else {
                String(bytes, Encodings.DEFAULT)
            }

        // The payload is the target Class the JSON is read into. A JsonException from parsing
        // propagates to the caller, as the annotation declares.
        return apptentive.com.android.serialization.json.a_2.a(
            attr as Class<*>,
            jsonString,
        )
    }
}
