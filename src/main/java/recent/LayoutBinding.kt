/*
 * Packs several unrelated roles into one class, with four untyped slots (target, context, state
 * and lock) whose meaning depends on kind, which each constructor fixes. Kind 6 adapts framework
 * ActionMode.Callback calls: each support mode and MenuBuilder is wrapped, the wrappers are cached
 * in state and lock, and each call is forwarded to the callback held in target. Kind 8 gathers the
 * values of one annotation array argument in target, and visitEnd stores them on the collector
 * held in lock. Kind 7 guards two StateHolder objects with a lock in update. Kinds 4 and 5 expose
 * a root view through getRoot. Each method casts the slots to what its kind's constructor stored,
 * so it relies on being called only on an object of that kind.
 */
package recent

import Ca.SharedSqlStatement
import Dc.ClassId
import Dc.Name
import F5.ViewFinder
import Ic.AnnotationValue
import Ic.ClassLiteralValue
import Ic.EnumValue
import Ic.KClassValue
import Ic.NormalClassValue
import Jh.MultiDeleteAdapter
import Jh.MultiInsertAdapter
import Jh.MultiUpdateAdapter
import P2.ViewHolder
import Pb.CheckedChangeCallback
import Q6.ContextUtils
import a8.AuctionDetailBinding
import android.content.Context
import android.os.Build
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import bd.CollectionUtils
import c3.NetworkStateTracker24
import c3.NetworkStateTrackerPre24
import c3.ReceiverTracker
import app.autocomplete.AutoCompleteRepository
import com.google.gson.internal.c_2
import fc.ClassDescriptor
import fc.DeclarationDescriptor
import fc.SourceElement
import gc.AnnotationDescriptor
import ic.VariableDescriptorImpl
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import app.codec.StateSource
import nl.dionsegijn.konfetti.KonfettiView
import nl.brasario.auctionplatform.storage.database.HammerDatabase_Impl
import o.ActionModeCallback
import o.SupportActionMode
import o.SupportActionModeWrapper
import p.MenuBuilder
import p.MenuItemWrapper
import p.MenuWrapper
import app.misc.AnnotationCollector
import u2.State
import u2.StateHolder
import w.ArrayMap
import w.LongSparseArray
import w.SimpleArrayMap
import w1.SupportMenuItem
import wc.AnnotationArrayVisitor
import wc.AnnotationLoader
import wc.AnnotationVisitor
import ya.EventStore

class LayoutBinding : ViewHolder, ActionModeCallback, AnnotationArrayVisitor {

    /**
     * Fixed by each constructor; getRoot reads it to decide which view type target holds.
     */
    val kind: Int

    /**
     * Primary slot: the forwarded callback for kind 6, the element list for kind 8, the root view
     * for kinds 4 and 5, a StateHolder for kind 7, and the database for kind 0.
     */
    val target: Any?
    val context: Any?
    var state: Any? = null
    /**
     * For kind 7 the lock used by update, for kind 6 the MenuBuilder-to-Menu cache, for kind 8 the
     * AnnotationCollector.
     */
    val lock: Any?

    constructor(context: Context, executor: AuctionDetailBinding) {
        kind = 3
        target = ReceiverTracker(context.applicationContext, executor, 0)
        this.context = ReceiverTracker(context.applicationContext, executor, 1)
        // Which network tracker is built into state depends on whether the device runs API 24 or
        // later.
        state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkStateTracker24(context.applicationContext, executor)
        } else {
            NetworkStateTrackerPre24(context.applicationContext, executor)
        }
        lock = ReceiverTracker(context.applicationContext, executor, 2)
    }

    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 6
        this.context = context
        target = callback
        // Filled lazily by getActionModeWrapper, so that one SupportActionMode keeps mapping to
        // the same wrapper across callbacks.
        state = ArrayList<SupportActionModeWrapper>()
        lock = SimpleArrayMap<MenuBuilder, Menu>()
    }

    constructor(source: StateSource) {
        kind = 7
        target = StateHolder()
        context = StateHolder()
        // state stays null until update receives a non-null snapshot.
        lock = ReentrantLock()
    }

    constructor() {
        kind = 1
        target = ArrayMap<Any?, Any?>()
        context = SparseArray<Any?>()
        state = LongSparseArray<Any?>()
        lock = ArrayMap<Any?, Any?>()
    }

    constructor(database: HammerDatabase_Impl) {
        kind = 0
        state = c_2(17)
        target = database
        context = MultiInsertAdapter(this, database, 3)
        MultiDeleteAdapter(database, 2)
        MultiUpdateAdapter(this, database, 2)
        SharedSqlStatement(database, 9)
        SharedSqlStatement(database, 10)
        lock = SharedSqlStatement(database, 11)
    }

    /**
     * Used by bind to build kind 5, with the root layout in both target and context.
     */
    constructor(target: Any?, context: Any?, state: Any?, lock: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.context = context
        this.state = state
        this.lock = lock
    }

    constructor(root: ScrollView, button: ImageButton, image: ImageView, konfetti: KonfettiView, store: EventStore) {
        kind = 4
        target = root
        context = image
        state = konfetti
        lock = store
    }

    constructor(loader: AnnotationLoader, name: Name?, collector: AnnotationCollector) {
        kind = 8
        this.context = loader
        this.state = name
        this.lock = collector
        // Starts empty; each visit call appends one element, so the list keeps the order in which
        // values arrive.
        target = ArrayList<Any?>()
    }

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutBinding {
            val layout = view as LinearLayout
            var id = 2131428637
            val button = ViewFinder.findChildViewById(view, 2131428637) as Button?
            if (button != null) {
                id = 2131428984
                val button1 = ViewFinder.findChildViewById(view, 2131428984) as Button?
                if (button1 != null) {
                    return LayoutBinding(layout, layout, button, button1, 5)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Matches on reference identity with wrappedMode, not equals, by a linear scan of the list. A
     * mode not yet seen gets a new wrapper, which is added to the list and returned.
     */
    fun getActionModeWrapper(mode: SupportActionMode): SupportActionModeWrapper {
        for (wrapper in state as ArrayList<SupportActionModeWrapper?>) {
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        return SupportActionModeWrapper(context as Context, mode).also {
            (state as ArrayList<SupportActionModeWrapper>).add(it)
        }
    }

    /**
     * Reuses the Menu cached for this MenuBuilder, or wraps and caches a new one, so create and
     * prepare pass the callback the same Menu object.
     */
    override fun onCreateActionMode(mode: SupportActionMode, menuBuilder: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menu = lock as SimpleArrayMap<MenuBuilder, Menu>
        var nativeMenu: Menu? = menu[menuBuilder]
        if (nativeMenu == null) {
            nativeMenu = MenuWrapper(context as Context, menuBuilder)
            menu.put(menuBuilder, nativeMenu)
        }
        return (target as ActionMode.Callback).onCreateActionMode(wrapper, nativeMenu)
    }

    /**
     * Uses the same lookup as onCreateActionMode; whichever runs first creates the cached Menu.
     */
    override fun onPrepareActionMode(mode: SupportActionMode, menuBuilder: MenuBuilder): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menu = lock as SimpleArrayMap<MenuBuilder, Menu>
        var nativeMenu: Menu? = menu[menuBuilder]
        if (nativeMenu == null) {

            nativeMenu = MenuWrapper(context as Context, menuBuilder)
            menu.put(menuBuilder, nativeMenu)
        }
        return (target as ActionMode.Callback).onPrepareActionMode(wrapper, nativeMenu)
    }

    override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // A new MenuItemWrapper is built on each click, since items are not cached the way menus
        // are. The cast requires item to be a SupportMenuItem.
        val menuItem = MenuItemWrapper(context as Context, item as SupportMenuItem)
        return (target as ActionMode.Callback).onActionItemClicked(wrapper, menuItem)
    }

    override fun onDestroyActionMode(mode: SupportActionMode) {
        // Passes the cached wrapper, or a new one if this mode was never seen.
        val wrapper = getActionModeWrapper(mode)
        (target as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * Kind 4 is rooted at a ScrollView; every other kind is cast to LinearLayout.
     */
    override fun getRoot(): View {
        return when (kind) {
            4 -> target as ScrollView
            else -> target as LinearLayout
        }

    }

    /**
     * Follows a chain of LayoutBinding objects linked through target, comparing each context to
     * descriptor with equals, and stops with false when target is null. For example, with A.target
     * = B and B.target = null, a descriptor equal to B.context gives true on the second step.
     */
    fun containsDescriptor(descriptor: DeclarationDescriptor): Boolean {
        if (context == descriptor) {
            return true
        }

        val outerContext = target as LayoutBinding?
        return outerContext?.containsDescriptor(descriptor) ?: false
    }

    /**
     * Does nothing when the argument name is null. If the annotation class declares a parameter
     * with this name, the elements pass through CollectionUtils.compact and are stored under that
     * name as one TypedArrayValue of the parameter's type. Otherwise, for the "value" argument of
     * a repeatable container, each AnnotationValue's descriptor is added to the collector's result
     * as a separate annotation. In any other case nothing is stored.
     */
    override fun visitEnd() {
        val collector = lock as AnnotationCollector
        val elements = target as ArrayList<Any?>
        val name = state as Name?
        if (name != null) {
            val parameter = ContextUtils.findParameter(name, collector.annotationClass as ClassDescriptor)
            if (parameter != null) {
                val list = CollectionUtils.compact(elements)
                val type = (parameter as VariableDescriptorImpl).type
                (collector.arguments as HashMap<Name, Any?>)[name] = TypedArrayValue(list, type)
            } else if ((collector.loader as AnnotationLoader).isRepeatableContainer(collector.annotationClassId as ClassId) && name.asString() == "value") {
                // Elements of an implicit repeatable container are collected as separate annotations
                val result = collector.result as MutableList<AnnotationDescriptor>
                // Elements that are not AnnotationValue are skipped here.
                for (value in elements.filterIsInstance<AnnotationValue>()) {
                    result.add(value.value as AnnotationDescriptor)
                }
            }
        }
    }

    override fun visitClassLiteral(value: ClassLiteralValue) {
        (target as ArrayList<Any?>).add(KClassValue(NormalClassValue(value)))
    }

    /**
     * The loader builds the constant using the argument name held in state, which may be null.
     */
    override fun visit(value: Any?) {
        (target as ArrayList<Any?>).add(AnnotationLoader.createConstant(context as AnnotationLoader, state as Name?, value))
    }

    override fun visitEnum(classId: ClassId, name: Name) {
        (target as ArrayList<Any?>).add(EnumValue(classId, name))
    }

    /**
     * Each nested annotation is loaded into its own new list. The returned AutoCompleteRepository
     * holds the loader's visitor as both visitor and delegate, this object as parent, and that
     * list as elements.
     */
    override fun visitAnnotation(classId: ClassId): AnnotationVisitor {
        val result = ArrayList<Any?>()
        val visitor = (context as AnnotationLoader).loadAnnotation(classId, SourceElement.NO_SOURCE, result)
        val repository = AutoCompleteRepository()
        repository.visitor = visitor
        repository.parent = this
        repository.elements = result
        repository.delegate = visitor
        return repository
    }

    /**
     * Holding the lock, replaces state only when snapshot is non-null, so a null snapshot keeps
     * the previous state. It then calls callback with the two StateHolders from target and
     * context, still under the lock.
     */
    fun update(snapshot: State?, callback: CheckedChangeCallback) {
        (lock as ReentrantLock).withLock {
            if (snapshot != null) {
                state = snapshot
            }
            callback.invoke(target as StateHolder, context as StateHolder)
        }
    }
}
