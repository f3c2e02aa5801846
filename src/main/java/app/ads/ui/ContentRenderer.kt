/*
 * Composes one of several small UI pieces selected by kind, with owner cast to what that piece
 * needs: a grid header, a shimmer modifier, a back button, an add-image tile, a Send label, or an
 * unlock row for a sound. Kind 1 returns a Modifier built on the receiver, while the branches
 * ending in IconButton, Box, Text or Row return Unit. Only kind 1 reads receiver, so callers of
 * other kinds may pass any value.
 */
package app.ads.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.actions.LaunchClick
import app.content.model.ChallengeSound
import app.content.model.UnlockType
import app.effects.PositionCallback
import app.navigation.video.NavActionHandler
import app.ui.GridHeader
import app.ui.theme.AddImageBackgroundColor
import app.ui.theme.AddImageTextColor
import app.ui.theme.CoinTextColor
import app.ui.theme.PlayTextColor
import app.ui.theme.WatchAdTextColor
import app.ui2.ClickHandler
import app.ui2.DrawBlock

/**
 * owner must have the type its kind expects; a wrong pairing fails with ClassCastException during
 * composition.
 */
class ContentRenderer(private val kind: Int, private val owner: Any) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any): Any {

        return when (kind) {
            0 -> {
                GridHeader(null, owner as NavActionHandler)
            }
            1 -> {
                // Shimmer: a gradient swept across the clipped area, sized from its measured layout.
                val shape = owner as Shape
                val transition = rememberInfiniteTransition()
                // size starts at 0, so until layout reports a size the offset sweeps only from
                // -100 to 100.
                val size = remember { mutableFloatStateOf(0f) }
                // After a 500 ms delay the offset runs linearly over 3000 ms and then reverses, so
                // the highlight travels back and forth; with size 400 it spans -100 to 500.
                val offset = transition.animateFloat(
                    initialValue = -100f,
                    targetValue = 100f + size.floatValue,
                    animationSpec = infiniteRepeatable(tween(3000, 500, LinearEasing), RepeatMode.Reverse)
                )
                // Transparent edges around a 60%-opaque white band make the moving highlight.
                val brush = Brush.linearGradient(listOf(Color.Transparent, Color.White.copy(alpha = 0.6f), Color.Transparent))
                (receiver as Modifier).then(
                    Modifier.clip(shape).onGloballyPositioned(PositionCallback(size, 0)).drawBehind(DrawBlock(6, offset, brush))
                )
            }
            2 -> {
                // This cast and the State<Boolean> cast below are unchecked generic casts, which
                // is why the method suppresses UNCHECKED_CAST.
                val onClick = owner as () -> Unit
                IconButton(onClick = ClickHandler(onClick, 19), content = {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                })
            }
            3 -> {
                val launcher = owner as ActivityResultLauncher<*>
                // An 80dp tile with 8% rounded corners; clip comes before background and
                // clickable, so both the fill and the ripple follow the rounded shape.
                Box(modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(8))
                    .background(AddImageBackgroundColor)
                    .clickable(onClick = LaunchClick(launcher, 18))) {

                    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally, content = {
                        Icon(painterResource(2131231133), contentDescription = null, tint = Color.Unspecified)
                        Text(text = "Add image", color = AddImageTextColor, style = MaterialTheme.typography.titleSmall)
                    })
                }
            }
            4 -> {
                val disabledState = owner as State<Boolean>
                // Only the colour follows disabledState, muted when true and white when false; the
                // label text never changes.
                Text(text = "Send", color = if (disabledState.value) Color(0xFFD7CECB) else Color.White, style = MaterialTheme.typography.titleMedium)
            }
            else -> {
                // The bare cast smart-casts owner to ChallengeSound for the rest of this branch,
                // so lockType can be read directly.
                owner as ChallengeSound
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically, content = {
                    when (owner.lockType) {
                        is UnlockType.PurchaseOnly -> {
                            Text("Play", color = PlayTextColor, style = MaterialTheme.typography.titleMedium)
                        }
                        is UnlockType.Coins -> {
                            Icon(painterResource(2131231153), contentDescription = null, tint = Color.Unspecified)
                            // The coin price is fixed text and is not read from the sound.
                            Text("30", color = CoinTextColor, style = MaterialTheme.typography.titleMedium)
                        }
                        is UnlockType.WatchAd -> {
                            Icon(painterResource(2131231228), contentDescription = null, tint = Color.Unspecified)
                            Text("Watch ad", color = WatchAdTextColor, style = MaterialTheme.typography.titleMedium)
                        }
                    }
                })
            }
        }
    }
}
