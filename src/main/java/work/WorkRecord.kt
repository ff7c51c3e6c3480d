package work

import androidx.work.impl.model.WorkGenerationalId

/**
 * Marks that work with this id was started; it is kept until the work is stopped.
 */
class WorkRecord(val id: WorkGenerationalId) {
    override fun toString(): String = "WorkRecord(${id.workSpecId}, generation=${id.generation})"
}
