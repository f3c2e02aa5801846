/*
 * Converts NetworkChallengeSound to and from any kotlinx.serialization format. The descriptor
 * fixes five string elements by index. deserialize takes elements in whatever order the decoder
 * yields them, sets one bit per element read, and builds the object only when all five bits are
 * set. serialize writes the same five elements in index order. childSerializers must list the
 * element serializers in the descriptor's index order.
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
object NetworkChallengeSoundSerializer : GeneratedSerializer<NetworkChallengeSound> {
    /**
     * Each element's position is its index in
     * deserialize, serialize and childSerializers. The serial name is fixed text, so moving the
     * class does not change it.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.calbedor.airhornsound.core.network.model.NetworkChallengeSound") {
            // The names given here are the keys a format such as JSON matches on input and writes
            // on output.
            element<String>("id")
            element<String>("name")
            element<String>("lockType")
            element<String>("imageUrl")
            element<String>("audioUrl")
        }

    /**
     * All five entries are String, matching the decodeStringElement and encodeStringElement calls
     * below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): NetworkChallengeSound {
        // Every call on structure must use this same descriptor, up to the endStructure that
        // closes it.
        val structure = decoder.beginStructure(descriptor)
        // Stays true until decodeElementIndex returns -1, which means the object has no more
        // elements.
        var decoding = true
        // Bit mask of the fields read so far
        var iter = 0
        // The holders start as null; the bit mask, not these nulls, records whether a field was
        // read.
        var id: String? = null
        var name: String? = null
        var lockType: String? = null
        var imageUrl: String? = null
        var audioUrl: String? = null
        while (decoding != false) {
            // Indices arrive in input order, so fields may come in any order. A repeated key
            // overwrites the earlier value and sets the same bit again. Any index other than 0 to
            // 4 or -1 throws.
            when (val index = structure.decodeElementIndex(descriptor)) {
                0 -> {
                    id = structure.decodeStringElement(descriptor, 0)
                    // Index n sets bit 1 shl n, so index 1 sets 0x02 and index 4 sets 0x10.
                    iter = iter or 0x01
                }
                1 -> {
                    name = structure.decodeStringElement(descriptor, 1)
                    iter = iter or 0x02
                }
                2 -> {
                    lockType = structure.decodeStringElement(descriptor, 2)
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
            // For example, if audioUrl is absent the mask is 0x0F = 15, not 31, so this call gets
            // the seen mask and the full mask and throws for the unset elements.
            throwMissingFieldException(iter, 31, descriptor)
        }
        // The mask check above proves each holder was assigned, so none of these !! can fail.
        return NetworkChallengeSound(id!!, name!!, lockType!!, imageUrl!!, audioUrl!!)
    }

    override fun serialize(encoder: Encoder, value: NetworkChallengeSound) {
        // No element is skipped, so the output always holds every field that deserialize requires.
        val structure = encoder.beginStructure(descriptor)
        structure.encodeStringElement(descriptor, 0, value.id)
        structure.encodeStringElement(descriptor, 1, value.name)
        structure.encodeStringElement(descriptor, 2, value.lockType)
        structure.encodeStringElement(descriptor, 3, value.imageUrl)
        structure.encodeStringElement(descriptor, 4, value.audioUrl)
        structure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // The class has no type parameters, so the list is empty.
        return emptyArray()
    }
}
