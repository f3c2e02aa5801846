/*
 * A composable feedback form. Its text and image list come from two StateFlows of the ViewModel,
 * while the contact fields live in local remembered state. Picked images go through addImages, and
 * chips call removeImage. A flag passed to the form content opens the contact dialog. There,
 * SubmitEmailCallback receives a lambda that launches the send in the ViewModel's scope, along
 * with the sent flag.
 */
package feedback.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.ui.FormAction
import app.ui2.CallbackForwarder
import app.ui2.StateUpdateAction
import com.calbedor.airhornsound.R
import kotlinx.coroutines.launch

/**
 * The feedback form over [viewModel]: the description, the issue types and up to two picked
 * images; Submit opens the "Your information" dialog, whose Submit (or Skip, with blanks) sends
 * the feedback and then leaves through [onBack]. No destination of the first commit opens it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun FeedbackRoute(
    viewModel: FeedbackViewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
    onBack: () -> Unit,
) {
    // The description text is read from viewModel.email and the image chips from
    // viewModel.issueType. collectAsState recomposes the screen on each new value.
    val description by viewModel.email.collectAsState()
    val images by viewModel.issueType.collectAsState()
    // True opens the contact dialog. The flag is handed to the form content, and dismissing the
    // dialog resets it.
    val selectedIssueType = remember { mutableStateOf(false) }
    val sent = remember { mutableStateOf(false) }
    // These use remember, not rememberSaveable, so the typed name and e-mail survive recomposition
    // and closing the dialog, but not a configuration change.
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    // StateUpdateAction kind 18: a non-empty e-mail that does not match.
    val isEmailError = remember {
        derivedStateOf { StateUpdateAction(email as MutableState<Any?>, 18)() as Boolean }
    }
    val isSubmitEnabled = remember {
        derivedStateOf { FormAction(1, email as MutableState<Any?>, name as MutableState<Any?>)() as Boolean }
    }
    // GetMultipleContents returns a list of content Uris, which is empty when the picker is
    // cancelled. The unchecked cast is why the function suppresses UNCHECKED_CAST.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { CallbackForwarder(11) { images -> viewModel.addImages(images as List<Uri>) }(it) }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopAppBar(
            title = { Text(stringResource(R.string.feedback_title)) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) } },
        )
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { picker.launch("image/*") }) { Text(stringResource(R.string.feedback_add_images)) }
            images.forEach { uri ->
                InputChip(
                    selected = false,
                    onClick = { viewModel.removeImage(uri) },
                    label = { Text(uri.lastPathSegment.orEmpty()) },
                    trailingIcon = { Icon(Icons.Filled.Close, stringResource(R.string.feedback_remove_image)) },
                )
            }
        }
        // weight(1f) gives the form all the height left under the app bar and image row.
        Box(Modifier.weight(1f)) {
            FeedbackFormContent(
                description, viewModel::updateDescription, viewModel::toggleIssueType, viewModel.issueTypes,
                viewModel::toggleIssueType, selectedIssueType,
            )
        }
    }
    // Once sent turns true, the dialog stays hidden even if selectedIssueType is still true.
    if (selectedIssueType.value && !sent.value) {
        Dialog(onDismissRequest = { selectedIssueType.value = false }) {
            FeedbackScreenContent(
                Modifier,
                name,
                email,
                isEmailError,
                SubmitEmailCallback({ n, e -> viewModel.viewModelScope.launch(block = sendFeedbackCoroutine(viewModel, n, e)) }, sent),
                onBack,
                isSubmitEnabled,
            )
        }
    }
}
