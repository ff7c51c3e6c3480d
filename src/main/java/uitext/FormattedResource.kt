package uitext

import androidx.annotation.StringRes

/**
 * A string resource, formatted with [args] when it is resolved. Two instances are equal when they
 * name the same resource with equal arguments.
 */
class FormattedResource(@StringRes val resId: Int, vararg val args: Any?) : UiText() {
    override fun equals(other: Any?): Boolean {
        return other is FormattedResource && other.resId == resId && other.args.contentEquals(args)
    }

    override fun hashCode(): Int {
        return 31 * resId + args.contentHashCode()
    }

    override fun toString(): String {
        return "FormattedResource(resId=$resId, args=${args.contentToString()})"
    }
}
