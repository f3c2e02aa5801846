/*
 * Gathers helpers for the game screens: a feedback dialog wrapper, a name lookup, serializer
 * resolution for polymorphic types and navigation to the game player. The dialog passes its
 * modifier and both callbacks unchanged to FeedbackDialogContent, so a dismiss from the window or
 * from the content runs the same handler. The two serializer helpers ask the encoder's or
 * decoder's serializers module for the subclass registered under the base class and throw when
 * none matches. The file-level suppression lets this code call the library's internal
 * throwSubtypeNotRegistered.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.game

import Ra.b_2
import Ra.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavController
import app.game.navigation.GamePlayerRoute
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered

@Composable
fun FeedbackDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onSendClick: (String, String) -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        FeedbackDialogContent(
            modifier = modifier,
            onSendClick = onSendClick,
            onDismissRequest = onDismissRequest
        )
    }
}

fun resolveByName(name: String): b_2 = d_2.b().a().a(name)

// Looks up the serializer registered for the named subclass, failing when none is registered.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
fun <T : Any> AbstractPolymorphicSerializer<T>.resolvePolymorphicDeserializer(
    decoder: CompositeDecoder,
    className: String?,
): DeserializationStrategy<T> =
    decoder.serializersModule.getPolymorphic(baseClass, className)
        ?: throwSubtypeNotRegistered(className, baseClass)

// Looks up the serializer registered for the value's class, failing when none is registered.
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
fun <T : Any> AbstractPolymorphicSerializer<T>.resolvePolymorphicSerializer(
    encoder: Encoder,
    value: T,
): SerializationStrategy<T> =
    encoder.serializersModule.getPolymorphic(baseClass, value)
        ?: throwSubtypeNotRegistered(value::class, baseClass)

/**
 * Passes the string unchanged into GamePlayerRoute and navigates with no extra navigation options.
 */
fun NavController.navigateToGame(gameUlr: String) {
    navigate(GamePlayerRoute(gameUlr), navOptions = null)
}
