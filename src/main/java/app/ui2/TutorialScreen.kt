/*
 * Builds one tutorial page as a single top-to-bottom column: sound name, a row with page selector
 * and progress toggle, the title, a 200 dp swipeable image area, the controls, the sound list and
 * an optional bottom banner. It keeps no state. Every user action goes out through a callback, and
 * the screen only changes when the caller passes new values back in. The image is marked as a
 * tutorial target with HighlightShape.CIRCLE through the overlay passed in as adViewModel.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.banner.AdBannerPosition
import app.ads.banner.AdBannerView
import app.ads.banner.rememberAdView
import app.components.PageSelector
import app.components.ProgressToggle
import app.components.SoundItemsRow
import app.components.SoundNameLabel
import app.components.TutorialControls
import app.content.model.Sound
import app.effects.shake
import app.gestures.swipeDetector
import app.image.SoundImage
import app.remoteconfig.LocalRemoteConfig
import app.theme.TitleTextColor
import app.tutorial.HighlightShape
import app.tutorial.TutorialOverlay
import app.ui.ShakeState
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult

@Composable
fun TutorialScreen(
    uiState: SoundPlayerUiState,
    title: String,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onSkip: () -> Unit,
    onFinish: () -> Unit,
    cornerRadius: Float,
    onImageClick: (Int) -> Unit,
    elevation: Float,
    spacing: Float,
    items: List<Sound>,
    onItemClick: (Int) -> Unit,
    bannerAdEnabled: Boolean?,
    showBannerAd: Boolean,
    pageState: TutorialState,
    onPageChange: (Int) -> Unit,
    showProgress: Boolean,
    onProgressClick: (Boolean) -> Unit,
    showShaker: Boolean,
    shakerViewModel: LottieAnimationState,
    adViewModel: TutorialOverlay,
    shakerState: ShakeState,
    shakerColors: LottieCompositionResult
) {
    Column(modifier = Modifier.fillMaxSize()){
        // When no sound is loaded the label gets an empty string rather than being left out, so
        // the layout below does not shift.
        SoundNameLabel(Modifier.align(Alignment.CenterHorizontally), uiState.sound?.name ?: "")
        Row(modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically){
            PageSelector(null, pageState, onPageChange)
            // The weighted spacer takes all spare width, pushing the selector to the left edge and
            // the toggle to the right.
            Spacer(Modifier.weight(1f))
            ProgressToggle(null, showProgress, onProgressClick)
        }
        Text(
            title,
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
            color = TitleTextColor,
            style = MaterialTheme.typography.headlineSmall
        )
        // The sign of the drag chooses the direction. A drag of 12 calls onBack, while -5 and also
        // exactly 0 fall to the else branch and call onNext.
        Box(modifier = Modifier
            .size(200.dp)
            .align(Alignment.CenterHorizontally)
            .swipeDetector { dragAmount -> if (dragAmount > 0) onBack() else onNext() }){
            // Declared before the image, the animation is drawn behind it. Its progress is passed
            // as a lambda so it is read at draw time rather than on each recomposition of this
            // screen.
            if(showShaker){
                LottieAnimation(
                    shakerColors.value,
                    { shakerViewModel.progress },
                    Modifier.fillMaxSize()
                )
            }
            // with(adViewModel) brings the TutorialOverlay receiver into scope so tutorialTarget
            // resolves. The shake modifier is applied before the target marker in the chain.
            SoundImage(
                uiState.sound?.image,
                with(adViewModel) {
                    Modifier
                        .fillMaxSize()
                        .shake(shakerState)
                        .tutorialTarget(HighlightShape.CIRCLE)
                },
                null
            )
        }
        TutorialControls(
            Modifier.padding(top = 20.dp),
            onSkip,
            onFinish,
            cornerRadius,
            onImageClick,
            elevation,
            spacing
        )
        SoundItemsRow(Modifier.padding(top = 20.dp), items, onItemClick)
        // This weighted spacer pushes the banner, when present, to the bottom of the column.
        Spacer(Modifier.weight(1f))

        // The banner is shown only when the flag is explicitly false
        if(bannerAdEnabled==false && showBannerAd){
            // The ad unit id is read from remote config under a fixed key. The flag passed along
            // is always false here, because of the check above.
            AdBannerView(
                state = rememberAdView(LocalRemoteConfig.current.getString("banner_ad_sound_player_unit_id"),
                    AdBannerPosition.BOTTOM,bannerAdEnabled))
        }
    }
}
