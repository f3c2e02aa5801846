/*
 * Lays out the issue-reporting form as an input area that takes all leftover height, a chip list,
 * and a full-width Submit button below them. The screen's callbacks are passed straight into
 * FeedbackComposables. The button itself only sets selectedIssueType to true, so the response is
 * left to whatever observes that state.
 */
package feedback.ui

import app.ads.support.FeedbackComposables
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ColorPalette

@Composable
fun FeedbackFormContent(
        modelName: String,
        onIssueTypeSelected: (String) -> Unit,
        onFeedbackSentChange: (String) -> Unit,
        options: List<String>,
        onSubmit: (String) -> Unit,
        selectedIssueType: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier
            .padding(
                top = 8.dp,
                bottom = 24.dp,
            )
            .fillMaxSize()
    ) {
        FeedbackComposables.InputScreen(
            Modifier.weight(1f),
            modelName,
            onIssueTypeSelected
        )
        Spacer(modifier = Modifier.height(16.dp))
        FeedbackComposables.ChipList(
            null,
            onFeedbackSentChange,
            options,
            onSubmit,
        )
        Spacer(modifier = Modifier.height(16.dp))
        val submitStyle = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
        Button(
            onClick = { selectedIssueType.value = true },
            modifier = submitStyle,
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.primary),
            content = ActionButtonContent.Submit.label,
        )
    }
}
