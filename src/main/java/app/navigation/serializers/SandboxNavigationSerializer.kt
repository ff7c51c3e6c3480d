/*
 * Encodes and decodes SandboxNavigation as a one-element structure that holds the currentTime
 * string at index 0. deserialize reads element indices until the decoder signals it is done, then
 * passes the string and a presence mask to the SandboxNavigation constructor. serialize writes the
 * string and closes the structure.
 */
package app.navigation.serializers

import com.brasario.compose.navigation.screens.SandboxNavigation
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
object SandboxNavigationSerializer : GeneratedSerializer<SandboxNavigation> {

  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.brasario.compose.navigation.screens.SandboxNavigation", this, 1
  ).apply {
    // The element is declared as not optional, and as the only element it takes index 0.
    addElement("currentTime", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(String.serializer())
  }

  override fun deserialize(decoder: Decoder): SandboxNavigation {
    val descriptor = descriptor
    val composite = decoder.beginStructure(descriptor)
    var currentTime: String? = null
    var decoding = true
    // Bitmask of the elements that were present in the input
    var seenFields = 0
    while (decoding) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> decoding = false
        0 -> {
          currentTime = composite.decodeStringElement(descriptor, 0)
          // With a single element, the mask is set to 1 directly instead of being combined. If the
          // element never arrives, the mask stays 0 and currentTime stays null.
          seenFields = 1
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    return SandboxNavigation(seenFields, currentTime)
  }

  override fun serialize(encoder: Encoder, value: SandboxNavigation) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.currentTime)
    // endStructure closes the structure opened by beginStructure, after the single element has
    // been written.
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
