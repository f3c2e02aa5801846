package feedback.ui

import android.net.Uri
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
         * Each flow is exposed read-only. It starts empty: no images, an empty description and an
         * empty set.
         */
        private val _issueType: MutableStateFlow<List<Uri>> = MutableStateFlow(emptyList())
        val issueType: StateFlow<List<Uri>> = _issueType

        private val _email: MutableStateFlow<String> = MutableStateFlow("")
        val email: StateFlow<String> = _email

        private val _state: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
        val sendState: StateFlow<Set<String>> = _state

        /** The description typed (ActionDispatcher kind 25). */
        fun updateDescription(text: String) {
                _email.value = text
        }

        /** Picked images go first; at most two are kept (ActionDispatcher kind 26). */
        fun addImages(uris: List<Uri>) {
                _issueType.value = (uris + _issueType.value).take(2)
        }

        /** Selects an issue type, or clears it when it is selected (the form's chips). */
        fun toggleIssueType(type: String) {
                _state.value = if (type in _state.value) _state.value - type else _state.value + type
        }

        /** Drops one picked image (ActionDispatcher kind 27). */
        fun removeImage(uri: Uri) {
                _issueType.value = _issueType.value.filterNot { it == uri }
        }
}
