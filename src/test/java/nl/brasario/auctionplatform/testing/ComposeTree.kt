package nl.brasario.auctionplatform.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Test helper: reads the Compose screens of an activity through their semantics (the pom has no compose ui-test). */
object ComposeTree {
    /** Every node of every Compose root in the activity's window, unmerged, in drawing order. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun Activity.composeNodes(): List<SemanticsNode> {
        val roots = mutableListOf<ViewRootForTest>()
        fun collect(view: View) {
            if (view is ViewRootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(window.decorView)
        // As Compose's test rule does: the pending measure and layout first, so the lists have placed their items.
        roots.forEach { it.measureAndLayoutForTest() }
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        roots.forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return nodes
    }

    /** The texts the Compose screens show. */
    fun Activity.composeTexts(): List<String> =
        composeNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The node showing [text], or null. */
    fun Activity.composeText(text: String): SemanticsNode? =
        composeNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Taps this node: runs the click of it or of its nearest clickable parent. */
    fun SemanticsNode.click() {
        var node: SemanticsNode? = this
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        checkNotNull(node?.config?.getOrNull(SemanticsActions.OnClick)?.action) { "nothing clickable" }.invoke()
    }

    /** Scrolls the first scrollable list of the Compose screens to its item [index]; nothing while it has fewer items. */
    fun Activity.scrollListTo(index: Int) {
        val list = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null } ?: return
        runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index) }
    }
}
