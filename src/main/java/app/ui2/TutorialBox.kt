/*
 * Lays out a full-screen tutorial page below the system bars: a top bar, then a white sheet that
 * hosts TutorialScreen. It is an extension on TutorialOverlay so that the overlay itself can be
 * handed down to TutorialScreen. Apart from the top bar's third callback, which runs the
 * receiver's performPendingAction, it holds no logic of its own and only forwards its many
 * arguments.
 */
package app.ui2

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.components.SoundPlayerTopBar
import app.content.model.Sound
import app.tutorial.TutorialOverlay
import app.ui.ShakeState
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

@Composable
fun TutorialOverlay.TutorialBoxContent(
    tutorialState: SoundPlayerUiState,
    isSoundOn: Boolean?,
    onClose: () -> Unit,
    onStepChange: (Int) -> Unit,
    context: Context,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    pagerState: MutableState<Boolean>,
    listState: MutableState<Boolean>,
    onPlayClick: () -> Unit,
    pageCount: Int,
    pageTitle: String,

    onPrevious: () -> Unit,
    onNextClick: () -> Unit,
    onSkipClick: () -> Unit,
    onFinishClick: () -> Unit,
    bannerHeight: Float,
    onScroll: (Int) -> Unit,
    topPadding: Float,
    bottomPadding: Float,

    pages: List<Sound>,
    onSwipe: (Int) -> Unit,
    isLoading: Boolean,
    shakerSettings: TutorialState,
    onShake: (Int) -> Unit,
    isDarkTheme: Boolean,
    onTheme: (Boolean) -> Unit,
    showAd: Boolean,

    shakerController: LottieAnimationState,
    shakerStateHolder: ShakeState,
    adState: LottieCompositionResult
) {
    // systemBarsPadding insets the content so the top bar is not drawn under the status or
    // navigation bars.
    Box(modifier = Modifier
        .fillMaxSize()
        .systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Arguments here are positional. isSoundOn is collapsed to false when null, while
            // TutorialScreen below receives the nullable value unchanged.
            SoundPlayerTopBar(
                onClose,
                { step -> onStepChange(step) },
                { performPendingAction(context, launcher, pagerState, listState) },
                onPlayClick,
                tutorialState.isFavorite,
                pageCount,
                isSoundOn ?: false
            )
            // Only the top corners are rounded, so the white sheet meets the top bar with a curved
            // edge and runs square to the bottom.
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                color = Color.White
            ) {
                // Arguments pass by position, and TutorialScreen's parameter names differ from
                // these. For example, bannerHeight arrives as cornerRadius, onScroll as
                // onImageClick and isSoundOn as bannerAdEnabled, so reordering either list shifts
                // every later value. The receiver is passed as adViewModel, which gives
                // TutorialScreen the TutorialOverlay scope it needs for tutorialTarget.
                TutorialScreen(
                    tutorialState,
                    pageTitle,
                    onPrevious,
                    onNextClick,
                    onSkipClick,
                    onFinishClick,
                    bannerHeight,
                    onScroll,
                    topPadding,
                    bottomPadding,
                    pages,
                    onSwipe,
                    isSoundOn,
                    isLoading,
                    shakerSettings,
                    onShake,
                    isDarkTheme,
                    onTheme,
                    showAd,
                    shakerController,
                    this@TutorialBoxContent,
                    shakerStateHolder,
                    adState
                )
            }
        }
    }
}
