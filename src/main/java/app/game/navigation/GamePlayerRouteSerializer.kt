package app.game.navigation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GamePlayerRouteSerializer : GeneratedSerializer<GamePlayerRoute> {

    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.calbedor.airhornsound.feature.game.navigation.GamePlayerRoute", this, 1).apply {
                // Marked non-optional, so input lacking gameUrl fails to decode.
                addElement("gameUrl", false)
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
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        field0 = decodeStringElement(descriptor, 0)
                        // Bit 0 records that index 0 arrived; repeats simply overwrite the value.
                        bits0 = bits0 or 0b1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

            // gameUrl is required
            if ((bits0 and 0b1) != 0b1) {
                throwMissingFieldException(bits0, 0b1, descriptor)
            }
            // Safe to assert non-null: the bit is set only after field0 is assigned.
            GamePlayerRoute(gameUrl = field0!!)
        }

    /**
     * Order must match element indices in the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer)
}
