/*
 * Encodes and decodes ReviewNavigation as a structure with a product id string at index 0 and a
 * category id list at index 1. serialize writes both elements in index order. deserialize loops
 * over whatever indices the decoder reports, records each one it sees in a bitmask, and passes
 * that mask with the possibly null values to the ReviewNavigation constructor. The list element in
 * both directions uses the serializer read from ReviewNavigation.childSerializers at index 1.
 */
package app.navigation.serializers

import com.brasario.compose.navigation.screens.ReviewNavigation
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ReviewNavigationSerializer : GeneratedSerializer<ReviewNavigation> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.brasario.compose.navigation.screens.ReviewNavigation", this, 2
  ).apply {
    // Both elements are added as not optional, and the order of these calls fixes the indices 0
    // and 1 used below.
    addElement("erpProductId", false)
    addElement("categoryIds", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val categoryIdsSerializer = ReviewNavigation.childSerializers[1]
    return arrayOf(String.serializer(), categoryIdsSerializer)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): ReviewNavigation {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    val childSerializers = ReviewNavigation.childSerializers
    var erpProductId: String? = null
    var categoryIds: List<*>? = null
    var decoding = true
    // Bitmask of the elements that were present in the input
    var seenFields = 0
    while (decoding) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> decoding = false
        0 -> {
          erpProductId = composite.decodeStringElement(descriptor, 0)
          // Bit 1 marks index 0 and bit 2 marks index 1, so input with both fields gives 1 or 2 =
          // 3, and a missing field leaves its bit clear and its value null.
          seenFields = seenFields or 1
        }
        1 -> {
          // The current categoryIds is passed as the previous value, so if index 1 appears twice
          // the decoder has the earlier list available.
          categoryIds = composite.decodeSerializableElement(
              descriptor, 1, childSerializers[1] as KSerializer<Any?>, categoryIds
          ) as List<*>?
          seenFields = seenFields or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // The mask goes to the constructor together with the values, so a field that is still null can
    // be told apart from one that was read.
    return ReviewNavigation(seenFields, erpProductId, categoryIds)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: ReviewNavigation) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.erpProductId)
    composite.encodeSerializableElement(
        descriptor, 1, ReviewNavigation.childSerializers[1] as KSerializer<Any?>, value.categoryIds
    )
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
