/*
 * Converts GamePlayerRoute to and from a one-field structure through kotlinx.serialization, via
 * the with argument on the route's annotation. The descriptor defines a single required string
 * element at index 0. serialize writes that element, and deserialize reads elements by index until
 * the decoder reports completion. A bitmask records which fields arrived, so an input without
 * gameUrl raises a missing-field error instead of building a route from null.
 */
package app.game.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GamePlayerRouteSerializer : GeneratedSerializer<GamePlayerRoute> {

    override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.calbedor.airhornsound.feature.game.navigation.GamePlayerRoute") {
                element<String>("gameUrl", isOptional = false)
            }

    override fun serialize(encoder: Encoder, value: GamePlayerRoute) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.gameUrl)
        }
    }

    override fun deserialize(decoder: Decoder): GamePlayerRoute = decoder.decodeStructure(descriptor) {
            var bits0 = 0
                    var field0: String? = null

            while (true) {
                // Index 0 may appear more than once, in which case the last value wins; any other
                // index aborts decoding.
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        field0 = decodeStringElement(descriptor, 0)
                        bits0 = bits0 or 0b1
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // gameUrl is required
            if ((bits0 and 0b1) != 0b1) {
                // For example, input with no elements leaves bits0 at 0, which fails the 0b1 mask,
                // so gameUrl is reported missing.
                throwMissingFieldException(bits0, 0b1, descriptor)
            }
            // The mask check above guarantees field0 was assigned, so this non-null assertion
            // cannot fail.
            GamePlayerRoute(gameUrl = field0!!)
        }

    /**
     * Lists the element serializers in index order, matching the descriptor's single string
     * element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
}
