/*
 * Draws one of several small pieces of Compose UI, picked by the integer variant, using the single
 * captured value as that piece's data or click handler. The object is a function of a Composer and
 * change flags, so it can be passed as a composable body and run during composition. Each call
 * first checks whether the group may be skipped. Otherwise it casts captured to the type its
 * variant needs and emits text, an image, a checkbox row, a snackbar host or an icon button.
 * Keeping variant and captured type in step is up to the caller, and nothing here checks the
 * pairing before casting.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.actions.NavClickLambda
import app.ads.ui.ComposableLambdaHolderAlt
import app.ads2.SecondaryButtonSlot
import app.content.model.ChallengeSound
import app.content.model.Sound
import app.favorites.SoundPlaybackKeys
import app.navigation.video.ActionState
import app.navigation.video.NavActionHandler
import app.navigation.video.ResultCallback
import app.navigation.video.ScreenOpenHandler
import app.ringtone.MessageState
import app.theme.AppColors
import app.belvirix.BelviRixComposables
import app.ui3.ComposableLambdas
import app.video.FooterSlot
import feedback.ui.IconSlot
import image.ImagePainter
import image.ImagePainters
import layout.ContentBoxModifier

// Composable content bodies; `variant` selects which one is drawn for `captured`.
class ContentLambda(val captured: Any?, val variant: Int) :
    Function2<Composer, Int, Unit> {
    /**
     * Reads captured fresh on every call, so the same instance redraws with whatever its state
     * holds now. A captured value of the wrong type, or null, makes the cast throw during
     * composition. The suppression covers the casts to generic State types, whose Boolean argument
     * is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((flags and 3) == 2 && composer.skipping) {
            // Skipping needs both conditions: the low two flag bits must equal 2 and the composer
            // must allow it. For example, flags 6 gives 6 and 3 = 2, so the group may be skipped,
            // while flags 7 gives 3 and always redraws.
            composer.skipToGroupEnd()
            // Returning here leaves the previous output in place, and nothing below runs.
            return
        }
        // Every branch casts captured to its own type. An unlisted variant, including a negative
        // one, falls through to the last branch.
        when (variant) {
            0 -> {
                Text(
                    text = (captured as NotificationDialogState).text,
                    color = AppColors.messageColor,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            1 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The URL is read on each composition and passed to a painter loader that
                    // remembers it. The image is centred with 3 dp padding and scaled to the width
                    // of the full-size box.
                    val url = (captured as Sound).imageUrl
                    Image(
                        painter = ImagePainters.rememberImagePainter(url),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(3.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

            2 -> {
                Column {
                    Text(
                        text = "Please grant notification permission to receive benefits and the latest updates.",
                        color = AppColors.dialogTextColor,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The cast checks only that this is a MutableState. The Boolean type is
                        // assumed when value is read and passed to Checkbox.
                        val state = captured as MutableState<Boolean>
                        val checked = state.value
                        // Remembered with no keys, so the setter is built once on first
                        // composition and reused on every recomposition at this spot.
                        val onCheckedChange: (Boolean) -> Unit = remember { StateSetterLambda(state, 1) }
                        // One colour serves both the checked and unchecked box, so only the
                        // checkmark shows the difference.
                        val color = AppColors.accentColor
                        Checkbox(
                            checked = checked,
                            onCheckedChange = onCheckedChange,
                            colors = CheckboxDefaults.colors(
                                checkedColor = color,
                                uncheckedColor = color,
                                checkmarkColor = AppColors.contentColor,
                            ),
                        )
                        Text(
                            text = "Don't show this dialog again",
                            color = AppColors.dialogTextColor,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
            }

            3 -> {
                val handler = captured as NavActionHandler
                // The whole 160 dp column is the click target. The click lambda is remembered
                // keyed on handler, so a new one is built only when a different handler arrives.
                val rowModifier = Modifier
                    .width(160.dp)
                    .clickable(onClick = remember(handler) { NavClickLambda(handler, 3) })
                Column(
                    modifier = rowModifier,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val modifier2 = ContentBoxModifier.of(Modifier)
                    // An unspecified tint leaves the drawable's own colours untouched.
                    Icon(
                        painter = painterResource(2131231159),
                        contentDescription = null,
                        modifier = modifier2,
                        tint = Color.Unspecified,
                    )
                    Text(
                        text = stringResource(2131952230),
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = AppColors.contentColor,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }

            4 -> {
                // captured is used directly as onClick, so ActionState must itself be a function
                // taking no arguments.
                IconButton(
                    onClick = captured as ActionState,
                    content = ComposableLambdaHolderAlt.iconContent,
                )
            }

            5 -> {
                // The weight comes from RowScopeInstance rather than an enclosing scope, so it
                // only takes effect when a Row is the parent. There it claims a share of 1 of the
                // leftover width, filling it, and then pads 10 dp inside that share.
                Image(
                    painter = captured as ImagePainter,
                    contentDescription = null,
                    modifier = with(RowScopeInstance) {
                        Modifier.weight(1f, true)
                    }.padding(10.dp),
                    contentScale = ContentScale.Crop,
                )
            }

            6 -> {
                IconButton(
                    onClick = captured as ActionState,
                    content = BelviRixComposables.iconContent,
                )
            }

            7 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Reading intValue during composition subscribes this body, so a new count
                    // redraws it; a value of 3 shows as the centred text 3.
                    Text(
                        text = (captured as IntState).intValue.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            8 -> {
                // captured must be a no-argument function here, since it is handed straight to
                // onClick.
                IconButton(
                    onClick = captured as ScreenOpenHandler,
                    content = SecondaryButtonSlot.iconContent,
                )
            }

            9 -> {
                IconButton(
                    onClick = captured as NavActionHandler,
                    content = ComposableLambdas.iconContent,
                )
            }

            10 -> {
                // Shows the snackbar currently queued on the captured host state, and draws
                // nothing while none is queued.
                SnackbarHost(hostState = captured as SnackbarHostState)
            }

            11 -> {
                // Same styling as variant 0, but the text comes from a MessageState.
                Text(
                    text = (captured as MessageState).text,
                    color = AppColors.messageColor,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            12 -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    // Same layout as variant 1, but the URL comes from a ChallengeSound.
                    Image(
                        painter = ImagePainters.rememberImagePainter((captured as ChallengeSound).imageUrl),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(3.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                }
            }

            13 -> {
                // ResultCallback is handed straight to onClick, so it must be callable with no
                // arguments.
                IconButton(
                    onClick = captured as ResultCallback,
                    content = SoundPlaybackKeys.KEY_STOP,
                )
            }

            14 -> {
                val handler = captured as NavActionHandler
                // Uses the same remember-by-handler pattern as variant 3, with a different second
                // argument to NavClickLambda.
                IconButton(
                    onClick = remember(handler) { NavClickLambda(handler, 17) },
                    content = IconSlot.iconContent,
                )
            }

            15 -> {
                // The message appears only while the state is true. When it is false nothing is
                // emitted and no space is reserved.
                if ((captured as State<Boolean>).value)
                    Text(
                        text = "Incorrect email format",
                        color = AppColors.errorColor,
                        style = MaterialTheme.typography.labelMedium,
                    )
            }

            else -> {
                // Fallback for every variant not matched above.
                IconButton(
                    onClick = captured as ActionState,
                    content = FooterSlot.iconContent,
                )
            }
        }
    }
}
