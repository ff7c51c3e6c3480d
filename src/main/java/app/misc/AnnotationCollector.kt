/*
 * One class plays several unrelated roles, chosen by the constructor and recorded in kind: an
 * overlay view with window params (0), holders for three view layouts (3, 4, 5), an annotation
 * argument collector (6), and an id with an empty map (7). The seven untyped slots hold different
 * objects in each role, so each method casts them to what its role expects and can throw
 * ClassCastException when called in another role. As a collector, the visit methods fill the
 * arguments map and loadAnnotation turns it into an AnnotationInfo appended to the result list.
 * build reads the slots as the fields of an InstallationEntry.
 */
package app.misc

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import annotations.AnnotationArgumentVisitor
import annotations.AnnotationArrayVisitor
import annotations.AnnotationLoader
import app.bridge.SpecialAnnotations
import arrays.ArrayArgumentCollector
import binding.ViewHolder
import classes.ClassInfo
import classes.SourceInfo
import com.brasario.components.ui.search.SearchComponent
import com.brasario.components.ui.toggle.ToggleComponent
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.installations.local.PersistedInstallation
import constants.ClassLiteral
import constants.ClassLiteralValue
import constants.EnumValue
import constants.NormalClassLiteral
import descriptors.AnnotationInfo
import installations.InstallationEntry
import layouts.IncludedLayoutBinding
import names.ClassRef
import names.Identifier
import nested.NestedAnnotationVisitor
import java.util.ArrayList
import java.util.HashMap

class AnnotationCollector : ViewHolder, AnnotationArgumentVisitor {
    // Selects which role this instance plays; fixed by the constructor that was used
    @JvmField
    val kind: Int

    /**
     * Inflates the layout without a parent and prepares WindowManager params with wrap-content
     * size and the class's simple name as window title; resolver is a TextView found in the
     * inflated view.
     */
    constructor(context: Context) {
        kind = 0
        view = context
        val layoutInflater = LayoutInflater.from(context)
        val layoutParams = WindowManager.LayoutParams()
        arguments = layoutInflater.inflate(2131623963, null)
        params = layoutParams
        resolver = (arguments as View).findViewById<TextView>(2131428401)
        layoutParams.setTitle(AnnotationCollector::class.java.simpleName)
        layoutParams.packageName = context.packageName
        layoutParams.type = 1002
        layoutParams.width = -2
        layoutParams.height = -2
        layoutParams.format = -3
        layoutParams.windowAnimations = 2132148228
        layoutParams.flags = 24
        target = Rect()
        list = IntArray(2)
        extra = IntArray(2)
    }

    constructor(root: FrameLayout, text: TextView, secondText: TextView, space: Space, nested: NestedAnnotationVisitor, button: Button, secondButton: Button) {
        kind = 5
        view = root
        resolver = text
        arguments = secondText
        params = space
        target = nested
        list = button
        extra = secondButton
    }

    constructor(root: SwipeRefreshLayout, appBar: AppBarLayout, content: ConstraintLayout, included: IncludedLayoutBinding, recyclerView: RecyclerView, swipeRefresh: SwipeRefreshLayout, text: TextView) {
        kind = 3
        view = root
        arguments = appBar
        params = content
        target = included
        list = recyclerView
        extra = swipeRefresh
        resolver = text
    }

    constructor(root: CoordinatorLayout, appBar: AppBarLayout, button: Button, recyclerView: RecyclerView, search: SearchComponent, toggle: ToggleComponent, viewPager: ViewPager2) {
        kind = 4
        view = root
        arguments = appBar
        resolver = button
        params = recyclerView
        target = search
        list = toggle
        extra = viewPager
    }

    /**
     * In this role view and resolver both hold the loader, arguments starts as an empty map that
     * the visit methods fill, and list receives the finished AnnotationInfo.
     */
    constructor(loader: AnnotationLoader, annotationClass: ClassInfo, classRef: ClassRef, result: MutableList<Any?>, source: SourceInfo) {
        kind = 6
        resolver = loader
        params = annotationClass
        target = classRef
        list = result
        extra = source
        view = loader
        arguments = HashMap<Identifier, Any?>()
    }

    /**
     * Only view and extra are set; every other slot stays null.
     */
    constructor(id: String) {
        kind = 7
        extra = HashMap<Any?, Any?>()
        view = id
    }

    @JvmField
    var view: Any? = null
    @JvmField
    var arguments: Any? = null
    @JvmField
    var resolver: Any? = null
    @JvmField
    var params: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var list: Any? = null
    @JvmField
    var extra: Any? = null

    /**
     * Valid only for kinds 3, 4 and 5, whose view slot holds the root layout; in any other role
     * the cast to FrameLayout throws.
     */
    override fun getView(): View {
        return when (kind) {
            3 -> view as SwipeRefreshLayout
            4 -> view as CoordinatorLayout
            else -> view as FrameLayout
        }
    }

    /**
     * Kind 6 only, meant to run after all arguments were visited; it adds nothing when either
     * check through resolver.o returns true, otherwise appends one AnnotationInfo built from the
     * annotation class's default type, the collected arguments and the source.
     */
    override fun loadAnnotation() {
        val resolver = resolver as AnnotationLoader
        val target = target as ClassRef
        val arguments = arguments as HashMap<Identifier, Any?>

        // Skip the annotation when its "value" class literal points to a class the loader ignores
        val repeatable = SpecialAnnotations.REPEATABLE
        // For the REPEATABLE target the inner check runs only when "value" is a ClassLiteralValue
        // wrapping a NormalClassLiteral; a missing or differently typed value gives false, so only
        // the second check can skip it.
        val (matchesTarget, containerSkipped) = if (target == repeatable) {
            Pair(true, ((arguments[Identifier.of("value")] as? ClassLiteralValue)?.value as? NormalClassLiteral)?.let { resolver.o(it.literal.classRef) } ?: false)
        } else Pair(false, false)
        if (matchesTarget && containerSkipped) return
        if (resolver.o(target)) return

        (list as MutableList<Any?>).add(
            AnnotationInfo(
                (params as ClassInfo).defaultType(),
                arguments,
                extra as SourceInfo
            )
        )
    }

    /**
     * Collects a name for each of arguments, target and list that is null and throws if any was
     * found, e.g. arguments and target null give "Missing required properties: registrationStatus
     * expiresInSecs". The other slots may be null. extra uses a safe cast, so a non-String becomes
     * null, while the other casts throw on a wrong type.
     */
    fun build(): InstallationEntry {
        var str = ""

        if (arguments == null) {
            str += " registrationStatus"
        }
        if (target == null) {
            str += " expiresInSecs"
        }
        if (list == null) {
            str = com.google.android.gms.maps.model.a_2.h(str, " tokenCreationEpochInSecs")
        }
        if (str.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }

        return InstallationEntry(
            view as String?,
            arguments as PersistedInstallation.RegistrationStatus?,
            resolver as String?,
            params as String?,
            target as Long?,
            list as Long?,
            extra as? String
        )
    }

    /**
     * A fresh list and a collector created by the loader with SourceInfo.NONE are handed to
     * NestedAnnotationVisitor together with this collector and the argument name.
     */
    override fun visitAnnotation(classRef: ClassRef, name: Identifier): AnnotationArgumentVisitor {
        val list = ArrayList<Any?>()
        val collector = (view as AnnotationLoader).createCollector(classRef, SourceInfo.NONE, list)
        return NestedAnnotationVisitor(collector, this, name, list)
    }

    override fun visitArray(name: Identifier): AnnotationArrayVisitor {
        return ArrayArgumentCollector(view as AnnotationLoader, name, this)
    }

    /**
     * Values are keyed by argument name in a HashMap, so a repeated name keeps only the last
     * value; the same holds for class literals and enums below.
     */
    override fun visitConstant(name: Identifier, value: Any?) {
        val constant = AnnotationLoader.createConstant(view as AnnotationLoader, name, value)
        (arguments as HashMap<Identifier, Any?>)[name] = constant
    }

    override fun visitClassLiteral(name: Identifier, literal: ClassLiteral) {
        val classValue = ClassLiteralValue(NormalClassLiteral(literal))
        (arguments as HashMap<Identifier, Any?>)[name] = classValue
    }

    override fun visitEnum(name: Identifier, enumClass: ClassRef, entryName: Identifier) {
        val enumValue = EnumValue(enumClass, entryName)
        (arguments as HashMap<Identifier, Any?>)[name] = enumValue
    }
}
