/*
 * Holds an optional label and an optional callback as a value: two instances are equal when their
 * labels and their actions are both equal, with null matching null.
 */
package app.semantics2

import app.callbacks.CallbackDelegate

class AccessibilityAction(val label: String?, val action: CallbackDelegate?) {

    override fun toString(): String {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AccessibilityAction) {
            return false
        }
        val otherTyped = other as AccessibilityAction
        return if (this.label != otherTyped.label) {
            false
        } else this.action == otherTyped.action
    }

    override fun hashCode(): Int {
        // A null field adds 0, which stays consistent with equals treating two nulls as equal.
        var result = this.label?.hashCode() ?: 0
        return result * 31 + (this.action?.hashCode() ?: 0)
    }
}
