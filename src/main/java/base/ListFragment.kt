package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieAdapter
import databinding.ListBinding

/**
 * A screen that is a plain list: its view is a ListBinding whose RecyclerView shows [adapter].
 * Subclasses add their sections to [adapter] and reach the list through [binding].
 */
abstract class ListFragment : BaseFragment() {

    /** The items of the list; it outlives the view, so sections are added once. */
    val adapter = GroupieAdapter()

    private var listBinding: ViewBinding? = null

    /** The binding of the list; only valid while the view exists. */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = listBinding as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListBinding.inflate(inflater, container, false).also {
            it.recyclerView.adapter = adapter
            listBinding = it
        }.root

    override fun onDestroyView() {
        listBinding = null
        super.onDestroyView()
    }
}
