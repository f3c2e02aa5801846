package app.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.ScreenTopBar
import com.calbedor.airhornsound.R

/** The profile page: its only action is [onBack], which leaves it through the interstitial. */
@Composable
fun ProfileEditScreen(onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar(stringResource(R.string.profile_title), onBack)
    }
}
