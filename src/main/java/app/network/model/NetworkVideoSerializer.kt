/*
 * Converts NetworkVideo to and from any kotlinx.serialization format using six indexed elements.
 * Index 3 is a Boolean and the rest are Strings. deserialize takes elements in any order and marks
 * each in a six-bit mask, where 63 means all are present. It builds the object only when the mask
 * is full. serialize writes every element in index order. All four members must agree on each
 * index and its type.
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
object NetworkVideoSerializer : GeneratedSerializer<NetworkVideo> {
    /**
     * Each element's position is its index in
     * deserialize, serialize and childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calbedor.airhornsound.core.network.model.NetworkVideo") {
            element<String>("id")
            element<String>("name")
            element<String>("type")
            // Index 3 is the only Boolean, so it has its own decodeBooleanElement and
            // encodeBooleanElement calls.
            element<Boolean>("isLocked")
            element<String>("videoUrl")
            element<String>("thumbnailUrl")
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Six entries, with Boolean.serializer() fourth to match index 3.
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): NetworkVideo {
        val structure = decoder.beginStructure(descriptor)
        // Loops until decodeElementIndex returns -1, which marks the end of the object's elements.
        var decoding = true
        // Bit mask of the fields read so far
        var iter = 0
        var id: String? = null
        var name: String? = null
        var type: String? = null
        // isLocked starts as false only because a Boolean cannot be null. A missing isLocked still
        // fails the mask check.
        var isLocked: Boolean = false
        var videoUrl: String? = null
        var thumbnailUrl: String? = null
        while (decoding != false) {
            // Indices come in input order. A duplicate overwrites its holder. An index outside 0
            // to 5 other than -1 throws.
            when (val index = structure.decodeElementIndex(descriptor)) {
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    iter = iter or 0x01
                }
                1 -> {
                    name = structure.decodeStringElement(descriptor, 1)
                    iter = iter or 0x02
                }
                2 -> {
                    type = structure.decodeStringElement(descriptor, 2)
                    iter = iter or 0x04
                }
                3 -> {
                    isLocked = structure.decodeBooleanElement(descriptor, 3)
                    iter = iter or 0x08
                }
                4 -> {
                    videoUrl = structure.decodeStringElement(descriptor, 4)
                    iter = iter or 0x10
                }
                5 -> {
                    thumbnailUrl = structure.decodeStringElement(descriptor, 5)
                    // Index 5 sets bit 0x20, the highest of the six bits that make up 63.
                    iter = iter or 0x20
                }
                -1 -> decoding = false
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        structure.endStructure(descriptor)
        // All six fields are required
        if (63 != (iter and 0x3f)) {
            // For example, if thumbnailUrl is missing the mask is 0x1F = 31, not 63. If isLocked
            // is missing it is 0x37 = 55. Either way this throws for the unset element.
            throwMissingFieldException(iter, 63, descriptor)
        }
        // The mask check above guarantees every holder was assigned, so no !! here can fail, and
        // isLocked holds a decoded value rather than the default.
        return NetworkVideo(id!!, name!!, type!!, isLocked, videoUrl!!, thumbnailUrl!!)
    }

    override fun serialize(encoder: Encoder, value: NetworkVideo) {
        // Writes all six elements in index order, which is always enough to pass deserialize's
        // mask check.
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.name)
        structure.encodeStringElement(descriptor, 2, value.type)
        structure.encodeBooleanElement(descriptor, 3, value.isLocked)
        structure.encodeStringElement(descriptor, 4, value.videoUrl)
        structure.encodeStringElement(descriptor, 5, value.thumbnailUrl)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // NetworkVideo is not generic, so there is nothing to return.
        return emptyArray()
    }
}
