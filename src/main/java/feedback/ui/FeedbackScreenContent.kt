/*
 * Draws the contact-details step on a white column: a heading, an explanation, two outlined text
 * fields and a row with Skip and Submit buttons. The field text lives in MutableStates owned by
 * the caller, and each field writes to its state on every keystroke. isEmailError and
 * isSubmitEnabled are read-only States computed elsewhere; they decide the error styling and
 * whether Submit acts. Both buttons call onSubmit and then onSkip, so leaving the screen takes the
 * same path whether or not details were given.
 */
package feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.ColorPalette

@Composable
fun FeedbackScreenContent(
        modifier: Modifier,
        emailInput: MutableState<String>,
        feedbackSent: MutableState<String>,
        isEmailError: State<Boolean>,
        onSubmit: (String, String) -> Unit,
        onSkip: () -> Unit,
        isSubmitEnabled: State<Boolean>,
) {
    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "Your information",
            color = ColorPalette.skip,
            style = MaterialTheme.typography.titleLarge,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "After improving the problem we will send feedback to your email",
            modifier = Modifier.padding(horizontal = 24.dp),
            color = ColorPalette.secondaryText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This field, labelled Name, edits emailInput, and its value reaches onSubmit as the first
        // argument.
        OutlinedTextField(
            value = emailInput.value,
            onValueChange = { emailInput.value = it },
            label = { Text("Name") },
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorPalette.skip,
                cursorColor = Color.DarkGray,
                focusedBorderColor = ColorPalette.focusedBorder,
                unfocusedBorderColor = ColorPalette.unfocusedBorder,
                focusedLabelColor = ColorPalette.skip,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // This field, labelled Email, edits feedbackSent and is the only one that shows the
        // Invalid email error, which isEmailError drives; its value is onSubmit's second argument.
        OutlinedTextField(
            value = feedbackSent.value,
            onValueChange = { feedbackSent.value = it },
            label = { Text("Email") },
            supportingText = {
                if (isEmailError.value) {
                    Text("Invalid email")
                }
            },
            isError = isEmailError.value,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ColorPalette.skip,
                errorTextColor = ColorPalette.skip,
                cursorColor = Color.DarkGray,
                focusedBorderColor = ColorPalette.focusedBorder,
                unfocusedBorderColor = ColorPalette.unfocusedBorder,
                focusedLabelColor = ColorPalette.skip,
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row {
            // Skip still calls onSubmit, passing two empty strings, so the caller's submit logic
            // runs on both paths before onSkip.
            Button(
                onClick = {
                    onSubmit("", "")
                    onSkip()
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFEDEAE8)),
                content = ActionButtonContent.Skip.label,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // This button is never disabled. While isSubmitEnabled is false it stays clickable but
            // its click does nothing, and only its colours change: the container takes the same
            // colour as Skip and the text takes the skip colour.
            Button(
                onClick = {
                    if (isSubmitEnabled.value) {
                        onSubmit(emailInput.value, feedbackSent.value)
                        onSkip()
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isSubmitEnabled.value) ColorPalette.primary else Color(0xFFEDEAE8)
                ),
            ) {
                Text(
                    text = "Submit",
                    color = if (isSubmitEnabled.value) Color.White else ColorPalette.skip,
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}
