/*
 * Returns a suspend block that reads sendState as text, plus email and issueType, from the view
 * model when it runs rather than when it is built, and passes them after the two given strings to
 * submitFeedback.
 */
package feedback.ui

import kotlinx.coroutines.CoroutineScope

fun sendFeedbackCoroutine(
        feedbackViewModel: FeedbackViewModel,
        issueType: String,
        feedbackSent: String,
): suspend CoroutineScope.() -> Unit = {
    val value = feedbackViewModel.sendState.value.toString()
    val value2 = feedbackViewModel.email.value
    val value3 = feedbackViewModel.issueType.value
    feedbackViewModel.bigQApiRepository.submitFeedback(
        issueType,
        feedbackSent,
        value,
        value2,
        value3,
    )
}
