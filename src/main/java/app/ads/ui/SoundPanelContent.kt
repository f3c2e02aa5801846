/*
 * Draws one of several small Compose panels from a single object that can be passed wherever a
 * composable lambda is expected. The integer kind fixed at construction picks the branch in
 * invoke. The three untyped slots are cast back to the types that branch needs, so each slot's
 * content must match that branch's casts. The secondary constructors fill the slots in the order
 * their branches read them, which is not always the order of their own parameters. Kinds 0 to 5
 * each have their own branch, and every other value draws the sound grid.
 */
package app.ads.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.nativead.NativeAdCard
import app.ads.style.NativeAdColors
import app.content.artwork.Artwork
import app.content.artwork.ArtworkImage
import app.ui2.ActionTask
import app.content.model.Sound
import app.content.model.SoundStatus
import app.exit.ExitDialogConfirmLabel
import app.exit.ExitDialogDismissLabel
import app.content.model.ChallengeSound
import app.navigation.video.GameAdFlow
import app.ui.components.SoundInfoBadge
import app.ui.theme.Accent
import app.ui.theme.AppFontFamily
import app.ui.theme.CardBackground
import app.ui.theme.Highlight
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.TextTitle
import app.ui.theme.ThumbnailBackground
import app.navigation.video.VideoSoundClickHandler
import com.google.android.gms.ads.nativead.NativeAd
import feedback.ui.FeedbackScreenContent

// kind selects the panel that is drawn; first, second and third carry that panel's arguments.
@Suppress("UNCHECKED_CAST")
class SoundPanelContent(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : @Composable () -> Unit {

    /**
     * Stores artwork, onClick and task in first, second and third to match the casts of branch 5.
     * Task and onClick swap places relative to this parameter list, so reordering here without
     * changing the branch breaks the casts.
     */
    constructor(artwork: Artwork, task: ActionTask, onClick: (ActionTask) -> Unit) :
        this(artwork, onClick, task, 5)

    /**
     * Puts onDismiss first even though nativeAd is the first parameter, because branch 3 reads the
     * dismiss callback from first and the ad from second.
     */
    constructor(nativeAd: NativeAd, onDismiss: () -> Unit, onExit: () -> Unit) :
        this(onDismiss, nativeAd, onExit, 3)

    /**
     * Moves onDismiss to first and the modifier to second, which is the layout branch 4 expects.
     */
    constructor(modifier: Modifier, onSubmit: (Int, String) -> Unit, onDismiss: () -> Unit) :
        this(onDismiss, modifier, onSubmit, 4)

    /**
     * Recomposes with the kind fixed at construction. The object holds no state of its own, so
     * kind 4 keeps its form state through remember calls inside this function.
     */
    @Composable
    override fun invoke() {
        // A cast to a generic function type only checks the function's arity at runtime. A lambda
        // with the wrong parameter types passes the cast and fails later when it is called, while
        // a slot of the wrong class fails right away with ClassCastException.
        when (kind) {
            0 -> {
                val onDismiss = first as () -> Unit
                val onConfirm = second as (Any?) -> Unit
                val state = third as MutableState<*>
                // Passes the state's current value to onConfirm before calling onDismiss, so the
                // value is read at click time rather than at composition, while the dialog is
                // still shown.
                TextButton(
                    onClick = {
                        onConfirm(state.value)
                        onDismiss()
                    },
                ) {
                    DialogConfirmLabel()
                }
            }
            1 -> {
                val challenge = first as ChallengeSound
                val sound = second as Sound
                val artwork = third as Artwork
                // Clicking anywhere in the row hands this sound to challenge.open, padding
                // included, because clickable comes before padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { challenge.open(sound) }
                        .padding(10.dp),
                ) {
                    // fillMaxHeight with aspectRatio 1 makes the thumbnail a square whose side
                    // equals the row height.
                    Surface(
                        modifier = Modifier.fillMaxHeight().aspectRatio(1f),
                        shape = RoundedCornerShape(24.dp),
                        color = CardBackground,
                    ) {
                        ArtworkImage(artwork, Modifier, null)
                    }
                    Column(modifier = Modifier.padding(start = 16.dp)) {
                        Text(
                            text = sound.name,
                            color = TextPrimary,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Row {
                            Icon(
                                painter = painterResource(2131231193),
                                contentDescription = null,
                                tint = Color.Unspecified,
                            )
                            // Shows the raw play value followed by a fixed word, so a value of 3
                            // reads "3 play".
                            Text(
                                text = "${sound.play} play",
                                color = TextSecondary,
                                style = MaterialTheme.typography.titleSmall,
                            )
                        }
                    }
                    // Takes all remaining width so the info badge is pushed to the right edge.
                    Spacer(Modifier.weight(1f))
                    Column {
                        SoundInfoBadge(sound.info)
                    }
                }
            }
            2 -> {
                val onClick = first as () -> Unit
                val icon = second as Painter
                val text = third as String
                // clickable sits before height and padding, so the whole full-width, 56 dp tall
                // row reacts to taps, not only its inner content.
                Row(
                    modifier = Modifier
                        .clickable { onClick() }
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painter = icon, contentDescription = null, tint = Color.Unspecified)
                    Text(text = text, color = Accent, style = MaterialTheme.typography.titleLarge)
                    // Pushes the trailing icon to the end of the row whatever the length of the
                    // text.
                    Spacer(Modifier.weight(1f))
                    Icon(
                        painter = painterResource(2131231163),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            }
            3 -> {
                val onDismiss = first as () -> Unit
                val nativeAd = second as NativeAd
                val onExit = third as () -> Unit
                // Clip is applied before background so the white fill is drawn inside the 28 dp
                // rounded corners.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(28.dp))
                        .background(Color.White)
                        .padding(vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        painter = painterResource(2131231150),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                    Spacer(Modifier.width(16.dp))
                    Text(
                        text = "Exit App",
                        color = TextTitle,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = "We appreciate you using our app",
                        color = TextPrimary,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Spacer(Modifier.size(16.dp))
                    Spacer(Modifier.size(16.dp))
                    // The seven colours are passed to NativeAdColors by position, so what each one
                    // styles follows that class's parameter order.
                    NativeAdCard(
                        nativeAd = nativeAd,
                        colors = NativeAdColors(
                            Color.Black,
                            Color.Black,
                            Color.White,
                            Color.Black,
                            Color.White,
                            Color.White,
                            Accent,
                        ),
                    )
                    Spacer(Modifier.size(24.dp))
                    Row {
                        // Both buttons are 120 dp wide with a 16 dp gap between them, so the row
                        // needs 256 dp. The neutral button calls onDismiss and the accent button
                        // calls onExit.
                        Button(
                            onClick = { onDismiss() },
                            modifier = Modifier.width(120.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEDE9E8)),
                        ) {
                            ExitDialogDismissLabel()
                        }
                        Spacer(Modifier.width(16.dp))
                        Button(
                            onClick = { onExit() },
                            modifier = Modifier.width(120.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Accent),
                        ) {
                            ExitDialogConfirmLabel()
                        }
                    }
                }
            }
            4 -> {
                val onDismiss = first as () -> Unit
                val modifier = second as Modifier
                val onSubmit = third as (Int, String) -> Unit
                // rememberSaveable keeps the rating and the message across activity recreation
                // such as rotation. The starting rating of 0 keeps submit disabled until a rating
                // is picked.
                val rating = rememberSaveable { mutableStateOf(0) }
                val message = rememberSaveable { mutableStateOf("") }
                // Both derived values recompute only when the states they read change.
                // messageLength counts every character, whitespace included, so a message of two
                // spaces gives 2.
                val messageLength = remember { derivedStateOf { message.value.length } }
                val canSubmit = remember {
                    // Requires a positive rating and a message with at least one non-whitespace
                    // character: rating 3 with two spaces gives false, and rating 3 with "ok"
                    // gives true.
                    derivedStateOf { rating.value > 0 && message.value.isNotBlank() }
                }
                Surface(
                    shape = RoundedCornerShape(28.dp),
                    color = Color.White,
                ) {
                    // The mutable rating and message states are handed down so
                    // FeedbackScreenContent can both read and write them.
                    FeedbackScreenContent(
                        modifier,
                        rating,
                        message,
                        messageLength,
                        onSubmit,
                        onDismiss,
                        canSubmit,
                    )
                }
            }
            5 -> {
                val artwork = first as Artwork
                val onClick = second as (ActionTask) -> Unit
                val task = third as ActionTask
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Clip then background gives the thumbnail a rounded, tinted backing.
                    // fillMaxHeight with aspectRatio 1 keeps it square at the row's height.
                    ArtworkImage(
                        artwork,
                        Modifier
                            .fillMaxHeight()
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(24.dp))
                            .background(ThumbnailBackground),
                        null,
                    )
                    // Reads status once so the title colour, button colour and border all use the
                    // same value in this composition.
                    val status = task.status
                    Text(
                        text = task.title,
                        modifier = Modifier.weight(1f),
                        color = if (status == SoundStatus.Selected) Highlight else TextPrimary,
                        fontSize = 18.sp,
                        fontFamily = AppFontFamily,
                    )
                    // Selected and Pending both get the Highlight fill, and any other status gets
                    // Accent. Only Pending adds a 1.5 dp Accent border, so Pending looks like
                    // Selected with an outline.
                    Button(
                        onClick = { onClick(task) },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (status != SoundStatus.Selected && status != SoundStatus.Pending) {
                                Accent
                            } else {
                                Highlight
                            },
                        ),
                        border = if (status == SoundStatus.Pending) BorderStroke(1.5.dp, Accent) else null,
                    ) {
                        SoundStatusLabel(task)
                    }
                }
            }
            else -> {
                // Reached for any kind outside 0 to 5, so a kind of 6 and a kind of -1 both draw
                // this grid.
                val handler = first as VideoSoundClickHandler
                val isEnabled = second as Boolean
                val adFlow = third as GameAdFlow
                // Three fixed columns with 12 dp gaps both ways. The bottom content padding adds
                // 24 dp after the last row instead of clipping it at the edge.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    contentPadding = PaddingValues(bottom = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Builds the grid cells from the handler, the enabled flag and the ad flow,
                    // which decide what each cell shows and does.
                    soundGridItems(handler, isEnabled, adFlow)
                }
            }
        }
    }
}
