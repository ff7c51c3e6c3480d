/*
 * Holds one clause registration for a select: the clause object, its block, parameter, completion
 * and cancellation callbacks, plus an index and a handle assigned later. The constructor casts the
 * block to FunctionReferenceImpl and throws for any other type.
 */
package app.select

import app.coroutines.internal.DisposableHandle
import callbacks.CallbackDelegate
import functions.BlockFunction
import json.SelectClause
import kotlin.jvm.internal.FunctionReferenceImpl
import selectnodes.SelectNode

internal class SelectRegistration(
    @JvmField val select: kotlinx.coroutines.selects.b_2,
    @JvmField val clauseObject: Any,
    block: BlockFunction,
    param: BlockFunction?,
    @JvmField val clause: SelectClause,
    @JvmField val completion: CallbackDelegate,
    @JvmField val onCancellation: BlockFunction?
) {

    @JvmField
    val block: FunctionReferenceImpl = block as FunctionReferenceImpl

    @JvmField
    val param: Any? = param

    @JvmField
    var index: Int = -1

    @JvmField
    var handle: Any? = null

    /**
     * Releases the handle according to its type. A null handle or any other type does nothing.
     */
    fun dispose() {
        when (val h = handle) {
            is SelectNode -> h.cancel(index, select.a)
            is DisposableHandle -> h.dispose()
        }
    }
}
