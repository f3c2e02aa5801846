/*
 * Converts NetworkSound to and from any kotlinx.serialization format. It mixes four String
 * elements with one Int element at index 2. deserialize accepts elements in any order and marks
 * each one in a bit mask. It throws unless all five are present, then builds the object. serialize
 * writes every element in index order. The index-2 type must match in the descriptor,
 * childSerializers, decodeIntElement and encodeIntElement.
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
object NetworkSoundSerializer : GeneratedSerializer<NetworkSound> {
    /**
     * Each element's position is its index when
     * decoding, encoding and in childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calbedor.airhornsound.core.network.model.NetworkSound") {
            element<String>("id")
            element<String>("name")
            // Index 2 is the only non-String element, so it has its own decode and encode calls.
            element<Int>("play")
            element<String>("imageUrl")
            element<String>("audioUrl")
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The third entry is Int.serializer(), matching element 2 in the descriptor.
        return arrayOf(String.serializer(), String.serializer(), Int.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): NetworkSound {
        val structure = decoder.beginStructure(descriptor)
        var decoding = true
        // Bit mask of the fields read so far
        var iter = 0
        var id: String? = null
        var name: String? = null
        // play is a non-null Int, so it starts at 0 instead of null. A missing play still fails
        // the mask check, so this 0 never reaches the result.
        var play: Int = 0
        var imageUrl: String? = null
        var audioUrl: String? = null
        while (decoding != false) {
            // Fields may arrive in any order. A repeated index replaces the stored value. An index
            // outside 0 to 4 other than -1 throws.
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
                    // Bit 0x04 records index 2 in the same way as the String cases.
                    play = structure.decodeIntElement(descriptor, 2)
                    iter = iter or 0x04
                }
                3 -> {
                    imageUrl = structure.decodeStringElement(descriptor, 3)
                    iter = iter or 0x08
                }
                4 -> {
                    audioUrl = structure.decodeStringElement(descriptor, 4)
                    iter = iter or 0x10
                }
                -1 -> decoding = false
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        structure.endStructure(descriptor)
        // All five fields are required
        if (31 != (iter and 0x1f)) {
            // For example, if play is absent the mask is 0x1B = 27, not 31, so this throws even
            // though play already holds 0.
            throwMissingFieldException(iter, 31, descriptor)
        }
        // play needs no !! because it is never null; the mask check has proved it was decoded.
        return NetworkSound(id!!, name!!, play, imageUrl!!, audioUrl!!)
    }

    override fun serialize(encoder: Encoder, value: NetworkSound) {
        // Every element is written, so deserialize accepts whatever this method produces.
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.name)
        structure.encodeIntElement(descriptor, 2, value.play)
        structure.encodeStringElement(descriptor, 3, value.imageUrl)
        structure.encodeStringElement(descriptor, 4, value.audioUrl)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // NetworkSound has no type parameters, so the array is empty.
        return emptyArray()
    }
}
