/*
 * Draws a tutorial over the screen: a cross-fading step area, a tooltip placed next to the current
 * step's layout, and a full-screen click target that steps through the tutorial. renderTutorial
 * reads the step index from the given TutorialState and calls renderStep, renderTooltip and
 * renderBackdrop in that order, so the backdrop is emitted last. renderTooltip measures its
 * tooltip after layout, centres it horizontally on the step's layout, keeps it inside the
 * constraints, and shows it once a position has been applied. Moving to another step and finishing
 * are reported to the caller through callbacks rather than written to the state here.
 */
package app.tutorial

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import tutorialmodel.TutorialState
import tutorialmodel.TutorialStep

/**
 * Composable overlay that renders the current tutorial state:
 * the current step, a tooltip next to it and a clickable backdrop.
 */
class TutorialOverlay(val tutorialState: TutorialState) {

    /**
     * Renders a full-screen backdrop that invokes [closeTutorial] when clicked.
     */
    @Composable
    fun renderBackdrop(
        closeTutorial: () -> Unit,
    ) {
        Box(
            // Render full screen, without click indication
            Modifier.fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = closeTutorial)
        )
    }

    @Composable
    fun renderTutorial(
        state: TutorialState,
        constraints: Constraints,
        onTutorialCompleted: () -> Unit,
        onTutorialIndexChanged: (Int) -> Unit,
    ) {
        val currentStepIndex = state.currentIndex
        // The index must lie within state.steps, or this list access throws.
        renderStep(state.steps[currentStepIndex.value])
        renderTooltip(state.steps[currentStepIndex.value], constraints)
        // A click on the backdrop moves to the next step, or completes the tutorial after the last one
        renderBackdrop {
            // With three steps, clicks at index 0 and 1 request indexes 1 and 2, and a click at
            // index 2 completes the tutorial.
            if (currentStepIndex.value < state.steps.size - 1) {
                onTutorialIndexChanged(currentStepIndex.value + 1)
            } else {
                onTutorialCompleted()
            }
        }
    }

    /**
     * Renders a single step.
     */
    @Composable
    fun renderStep(
        step: TutorialStep?,
    ) {
        AnimatedContent(
            targetState = step,
            modifier = Modifier.fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
        ) { }
    }

    /**
     * Renders tooltip positioned near the focus area.
     */
    @Composable
    fun renderTooltip(step: TutorialStep?, constraints: Constraints) {
        // A null step renders no tooltip.
        if (step == null) return
        val layout = step.layout
        // These layout values are computed once per step and are not refreshed if the layout moves
        // while the step stays the same.
        val layoutWidth: Int = remember(step) {
            layout.size.width
        }
        val layoutHeight: Int = remember(step) {
            layout.size.height
        }
        val layoutStartX: Int = remember(step) {
            // localToRoot(Offset.Zero) gives the layout's top-left corner in root coordinates,
            // truncated to Int.
            layout.localToRoot(Offset.Zero).x.toInt()
        }
        val layoutStartY: Int = remember(step) {
            layout.localToRoot(Offset.Zero).y.toInt()
        }
        // Starts at zero size and is updated by onSizeChanged once the tooltip is measured, which
        // triggers a new position calculation.
        val tooltipSize = remember { mutableStateOf(IntSize(0, 0)) }
        val tooltipX = remember(layoutStartX, layoutWidth, tooltipSize.value) {
            derivedStateOf {
                // Centres the tooltip on the layout; for a layout at x=100 with width 200 and a
                // tooltip of width 120, x = 100 + 100 - 60 = 140.
                layoutStartX + layoutWidth / 2 - tooltipSize.value.width / 2
            }
        }
        // Horizontal overflow means the centred tooltip would start left of 0 or end beyond
        // maxWidth.
        val overflowLeft = remember(tooltipX.value) {
            mutableStateOf(tooltipX.value < 0)
        }
        val overflowRight = remember(tooltipX.value) {
            mutableStateOf(tooltipX.value + tooltipSize.value.width > constraints.maxWidth)
        }
        // Vertical overflow checks whether the tooltip fits above the layout's top edge and below
        // its bottom edge.
        val overflowTop = remember(tooltipX.value) {
            mutableStateOf(layoutStartY - tooltipSize.value.height < 0)
        }
        val overflowBottom = remember(tooltipX.value) {
            mutableStateOf(tooltipSize.value.height + layoutStartY + layoutHeight > constraints.maxHeight)
        }
        val finalX = remember(tooltipX.value, tooltipSize.value, constraints) {
            derivedStateOf {
                when {
                    overflowLeft.value -> 0
                    // With maxWidth 400, tooltip width 120 and tooltipX 330, the right edge 450
                    // overflows, so x becomes 280.
                    overflowRight.value -> constraints.maxWidth - tooltipSize.value.width
                    else -> tooltipX.value
                }
            }
        }
        val finalY = remember(layoutStartY, tooltipSize.value, constraints) {
            derivedStateOf {
                val tooltipHeight = tooltipSize.value.height
                // Place the tooltip above the focus area when it does not fit below it
                val y = if (overflowBottom.value && !overflowTop.value) {
                    layoutStartY - tooltipHeight
                } else {
                    layoutStartY + layoutHeight
                }
                // maxOf(0, ...) keeps the range valid when the tooltip is taller than maxHeight;
                // with maxHeight 800 and height 100, y = 750 is clamped to 700.
                y.coerceIn(0, maxOf(0, constraints.maxHeight - tooltipHeight))
            }
        }
        // snapTo moves these offsets to the target at once, without animating.
        val offsetX = remember { Animatable(0f) }
        val offsetY = remember { Animatable(0f) }
        val isVisible = remember(0) { mutableStateOf(false) }
        // Restarts whenever the target position changes; isVisible is set only after the offsets
        // have been applied.
        LaunchedEffect(finalX.value, finalY.value) {
            offsetX.snapTo(finalX.value.toFloat())
            offsetY.snapTo(finalY.value.toFloat())
            isVisible.value = true
        }
        // The measured size feeds back into tooltipSize, and offset reads the Animatable values
        // when placing the tooltip.
        val tooltipModifier = Modifier
            .onSizeChanged { tooltipSize.value = it }
            .offset { IntOffset(offsetX.value.roundToInt(), offsetY.value.roundToInt()) }
        // The tooltip fades in over 200 ms after a 100 ms delay and fades out over 50 ms.
        AnimatedVisibility(
            visible = isVisible.value,
            modifier = tooltipModifier,
            enter = fadeIn(tween(200, 100, FastOutSlowInEasing)),
            exit = fadeOut(tween(50)),
        ) {
            // Passes the visibility state object itself rather than its current value.
            TutorialTooltip(step = step, visible = isVisible)
        }
    }
}
