package app.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.AhsApplication
import kotlinx.coroutines.launch
import tutorialmodel.TutorialState
import tutorialmodel.TutorialStep

/** A step's tooltip, which TutorialOverlay places next to the element the step points at. */
@Composable
fun TutorialTooltip(step: TutorialStep, visible: MutableState<Boolean>) {
    Column(Modifier.widthIn(max = 240.dp).padding(8.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(12.dp)) {
        Text(step.text, color = Color.Black, style = MaterialTheme.typography.bodyMedium)
        Text("Tap anywhere to continue", color = Color.DarkGray, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The spotlight tutorial over a screen that hosts it (the sound player: TutorialBox and
 * TutorialScreen point it at the sound's image): once [target] is laid out and until the user has
 * seen it, TutorialOverlay shows each step's tooltip; a tap moves on, and after the last step the
 * data store remembers it (SetSpotlightTutorialShown), so it shows only on first use.
 */
@Composable
fun SpotlightTutorial(target: LayoutCoordinates?, text: String) {
    val app = LocalContext.current.applicationContext as AhsApplication
    val preferences = remember { AppComponent.createPreferenceSource(app.component).stateHolder }
    val userData by preferences.settings.collectAsState(null)
    if (target == null || userData?.isSpotlightTutorialShown != false) return
    val scope = rememberCoroutineScope()
    val index = remember { mutableIntStateOf(0) }
    val state = remember(target) { TutorialState(index, listOf(TutorialStep(target, text))) }
    BoxWithConstraints(Modifier.fillMaxSize().background(Color(0x99000000)).testTag("SpotlightTutorial")) {
        TutorialOverlay(state).renderTutorial(state, constraints, { scope.launch { preferences.setSpotlightTutorialShown(true) } }) { index.intValue = it }
    }
}
