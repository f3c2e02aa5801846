package app.intro

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.support.trackScreen
import app.config.RemoteConfigLocals
import app.videos.NativeAdCard
import app.videos.adPageColors
import app.videos.isNotPremium
import app.videos.rememberNativeAd
import app.ui.AdvancePageCoroutine
import com.calbedor.airhornsound.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The onboarding pager of app/util/AppHelpers.kt (renderOnboardingContent): four pages of an image
 * and a title, a page indicator and a button that shows "Next", and "Get Started" on the last page,
 * where it runs [onFinish]. With remote config's is_shownative_onboarding on and the full native
 * ad (native_full_id) loaded, which a premium user never gets, a fifth page at index 2 shows that
 * ad. The native ad strip at the bottom is not drawn: the effect that shows and hides it is not
 * in the first commit.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    val showFlag = RemoteConfigLocals.LocalRemoteConfigHelper.current.getBoolean("is_shownative_onboarding")
    val fullAd = if (showFlag && isNotPremium()) rememberNativeAd("native_full_id") else null
    // The null entries hold the native ad page's slot, as the compiled lists' -1 entries do.
    val images = listOf(R.drawable.img_onboarding_set_sounds, R.drawable.img_onboarding_favorites, null, R.drawable.img_onboarding_unlock, R.drawable.img_onboarding_videos)
        .filter { it != null || fullAd != null }
    val titles = listOf("Set Sounds", "Favorite Sounds", null, "Unlock sounds \n and videos", "Interesting videos")
        .filter { it != null || fullAd != null }
    val savedPage = rememberSaveable { mutableIntStateOf(0) }
    val pagerState = rememberPagerState(savedPage.intValue) { images.size }
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // A swipe moves the saved page too, so the button follows the page shown.
    LaunchedEffect(pagerState.currentPage) { savedPage.intValue = pagerState.currentPage }
    HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
        Column(
            Modifier.fillMaxSize().verticalScroll(scrollState).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            val image = images[page]
            if (image == null) {
                NativeAdCard(fullAd, Modifier.aspectRatio(1f), "OnboardingScreen", adPageColors())
            } else {
                Image(painterResource(image), null, Modifier.fillMaxWidth().aspectRatio(1f))
                TitleText(Modifier, titles[page]!!)
            }
            PageIndicator(Modifier, images.size, savedPage.intValue)
            Button(onClick = { nextPageOrFinish(images.size, pagerState, savedPage, scope, onFinish) }) {
                Text(if (savedPage.intValue == images.size - 1) "Get Started" else "Next")
            }
        }
    }
    trackScreen("OnboardingScreen")
}

/** app/ui/ActionLambda.kt kind 0: the last page (or an empty pager) finishes, any other moves one page on. */
private fun nextPageOrFinish(
    count: Int,
    pagerState: PagerState,
    currentPage: MutableIntState,
    scope: CoroutineScope,
    onFinish: () -> Unit,
) {
    if (currentPage.intValue >= count - 1) {
        onFinish()
    } else {
        val pageCount = Ref.IntRef().apply { element = count }
        val pagerRef = Ref.ObjectRef<PagerState>().apply { element = pagerState }
        scope.launch { AdvancePageCoroutine(pageCount, pagerRef, currentPage) }
    }
}

/** A title drawn twice: an outline, then the filled text over it. */
@Composable
private fun TitleText(modifier: Modifier, text: String) {
    Box(modifier) {
        val style = TextStyle(fontSize = 24.sp, textAlign = TextAlign.Center)
        Text(text, style = LocalTextStyle.current.merge(style.copy(MaterialTheme.colorScheme.primary, drawStyle = Stroke(15f))))
        Text(text, style = LocalTextStyle.current.merge(style.copy(MaterialTheme.colorScheme.onPrimary)))
    }
}

/** One dot a page, 8 dp apart; the current page's dot is filled with the primary colour. */
@Composable
private fun PageIndicator(modifier: Modifier, pageCount: Int, currentPage: Int) {
    LazyRow(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(pageCount) { page ->
            val color = if (page == currentPage) MaterialTheme.colorScheme.primary else Color.LightGray
            Box(Modifier.size(10.dp).background(color, CircleShape))
        }
    }
}
