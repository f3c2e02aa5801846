/*
 * Converts NetworkGame to and from any kotlinx.serialization format. The descriptor sets each
 * element's serial name and index. deserialize dispatches on those indices in any order and tracks
 * the fields it has read in a five-bit mask. It builds a NetworkGame only when the mask is
 * complete. serialize writes the elements in index order. The descriptor, childSerializers and
 * both methods must agree on each index.
 */
package app.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object NetworkGameSerializer : GeneratedSerializer<NetworkGame> {
    /**
     * Each element's position is its index when
     * decoding, encoding and in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calbedor.airhornsound.core.network.model.NetworkGame") {
            element<String>("id")
            element<String>("url")
            // The serial name is url_thumb while the property is urlThumb, so input must use
            // url_thumb as the key and output writes it the same way.
            element<String>("url_thumb")
            element<String>("name")
            element<String>("category")
        }

    /**
     * There is one String serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): NetworkGame {
        // Opens the object, and endStructure below closes it after the loop has seen -1.
        val structure = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit mask of the fields read so far
        var iter = 0
        // These stay null until their element is read; the mask decides completeness.
        var id: String? = null
        var url: String? = null
        var urlThumb: String? = null
        var name: String? = null
        var category: String? = null
        while (decoding != false) {
            // Elements can arrive in any order. A repeated index overwrites its holder and leaves
            // the mask unchanged. An index outside 0 to 4 that is not -1 throws.
            when (val index = structure.decodeElementIndex(descriptor)) {
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    iter = iter or 0x01
                }
                1 -> {
                    url = structure.decodeStringElement(descriptor, 1)
                    iter = iter or 0x02
                }
                2 -> {
                    // Bit 0x04 marks index 2; each case sets bit 1 shl its index.
                    urlThumb = structure.decodeStringElement(descriptor, 2)
                    iter = iter or 0x04
                }
                3 -> {
                    name = structure.decodeStringElement(descriptor, 3)
                    iter = iter or 0x08
                }
                4 -> {
                    category = structure.decodeStringElement(descriptor, 4)
                    iter = iter or 0x10
                }
                -1 -> decoding = false
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        structure.endStructure(descriptor)
        // All five fields are required
        if (31 != (iter and 0x1f)) {
            // For example, if category is missing, bits 0 to 3 give 0x0F = 15 instead of 31, and
            // this call throws for the element whose bit is unset.
            throwMissingFieldException(iter, 31, descriptor)
        }
        // This point is reached only when all five bits are set, so every holder is non-null here.
        return NetworkGame(id!!, url!!, urlThumb!!, name!!, category!!)
    }

    override fun serialize(encoder: Encoder, value: NetworkGame) {
        // Writes index 0 through 4 in order and omits nothing, so a value written here always
        // satisfies deserialize's mask check.
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.url)
        structure.encodeStringElement(descriptor, 2, value.urlThumb)
        structure.encodeStringElement(descriptor, 3, value.name)
        structure.encodeStringElement(descriptor, 4, value.category)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // NetworkGame is not generic, so no type-parameter serializers exist.
        return emptyArray()
    }
}
