package tutorialmodel

import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates

/** The spotlight tutorial's steps and the index of the one on screen. */
class TutorialState(val currentIndex: State<Int>, val steps: List<TutorialStep>)

/** One step: the laid-out element it points at and what its tooltip says. */
class TutorialStep(val layout: LayoutCoordinates, val text: String)
