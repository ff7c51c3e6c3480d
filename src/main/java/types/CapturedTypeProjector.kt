/*
 * Substitutes captured types with their own projection and leaves every other key unsubstituted by
 * returning null. A star projection becomes an out projection of its type.
 */
package types

import captured.CapturedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import typesystem.TypeKey
import typesystem.TypeProjection
import typesystem.TypeProjectionImpl
import typesystem.TypeSubstitution

class CapturedTypeProjector : TypeSubstitution() {
    override fun replacement(key: TypeKey): TypeProjection? {
        // A key that is not a CapturedType gets no replacement.
        val capturedType = key as? CapturedType ?: return null
        if (capturedType.typeProjection.isStarProjection) {
            return TypeProjectionImpl(capturedType.typeProjection.type, Variance.OUT_VARIANCE)
        }
        return capturedType.typeProjection
    }
}
