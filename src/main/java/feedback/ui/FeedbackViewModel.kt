package feedback.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.lanvofen.FeedbackRepository

class FeedbackViewModel(val bigQApiRepository: FeedbackRepository) : ViewModel() {

        /**
         * Fixed option labels, in display order.
         */
        val issueTypes = listOf(
            "Unable to play sound",
            "Crashes & Bugs",
            "Sound is not correct",
            "Other",
        )

        /**
         * Each flow is exposed read-only. It starts empty: no issue types, an empty email and an
         * empty set.
         */
        private val _issueType: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
        val issueType: StateFlow<List<String>> = _issueType

        private val _email: MutableStateFlow<String> = MutableStateFlow("")
        val email: StateFlow<String> = _email

        private val _state: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
        val sendState: StateFlow<Set<String>> = _state
}
