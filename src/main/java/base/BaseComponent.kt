package base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the component-library views that lay their children out in one line: [orientation] is
 * LinearLayout.HORIZONTAL (0) or LinearLayout.VERTICAL (1). Like Hilt's generated view bases it
 * holds the view's component manager; a subclass injects its fields once, marking [injected].
 */
abstract class BaseComponent(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    orientation: Int,
) : LinearLayout(context, attrs, defStyleAttr), GeneratedComponentManager<Any> {

    private var componentManager: ViewComponentManager? = null

    /** Set by the subclass once its fields are injected, so that happens only once. */
    protected var injected = false

    init {
        this.orientation = orientation
    }

    /** The view's generated component, made on first use. */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }
}
