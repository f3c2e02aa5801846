/*
 * Stacks the drawer rows into the caller's column, each a NavigationDrawerItem with the same 12dp
 * by 4dp padding and 16dp rounded shape, never marked selected. State is hoisted: the vibration
 * row only shows vibrationEnabled and reports changes. The private DrawerItem helper builds every
 * other row from a label, an icon and a click action.
 */
package app.ads3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Vibration
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calbedor.airhornsound.R

/**
 * The drawer sheet body, the source form of the compiled DrawerSheetContent class: the premium
 * item unless the user is premium, the vibration switch, then settings, help, about, privacy,
 * terms and the version. Each item fires its own action together with [onClick], which closes
 * the drawer.
 */
@Composable
fun ColumnScope.DrawerSheetContent(
    isPremiumFlag: Boolean?,
    onPremiumClick: () -> Unit,
    onClick: () -> Unit,
    vibrationEnabled: Boolean,
    onSwitchVibration: (Boolean) -> Unit,
    onSettingsClick: () -> Unit,
    onHelpClick: () -> Unit,
    onAboutClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onTermsClick: () -> Unit,
    onVersionClick: () -> Unit,
) {
    // A 16dp gap above the first row.
    Spacer(Modifier.height(16.dp))
    // A null flag counts as not premium.
    if (isPremiumFlag != true) DrawerItem(stringResource(R.string.drawer_premium), Icons.Filled.Star) { onPremiumClick(); onClick() }
    // Both the row tap and the switch reach onSwitchVibration, the row with the flipped value and
    // the switch with its own new state; neither calls onClick, so the drawer stays open.
    NavigationDrawerItem(
        label = { Text(stringResource(R.string.drawer_vibration)) },
        selected = false,
        onClick = { onSwitchVibration(!vibrationEnabled) },
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        icon = { Icon(Icons.Filled.Vibration, null) },
        badge = { Switch(vibrationEnabled, onSwitchVibration) },
        shape = RoundedCornerShape(16.dp),
    )
    // Each action runs before onClick closes the drawer.
    DrawerItem(stringResource(R.string.setting_title), Icons.Filled.Settings) { onSettingsClick(); onClick() }
    DrawerItem(stringResource(R.string.help_title), Icons.Filled.HelpOutline) { onHelpClick(); onClick() }
    // Here the order is reversed: the drawer closes before onAboutClick runs.
    DrawerItem(stringResource(R.string.about_title), Icons.Filled.Info) { onClick(); onAboutClick() }
    DrawerItem(stringResource(R.string.privacy_policy), Icons.Filled.PrivacyTip) { onPrivacyClick(); onClick() }
    DrawerItem(stringResource(R.string.terms_of_use), Icons.Filled.Description) { onTermsClick(); onClick() }
    // The version text is a fixed literal, not a string resource, so it is not translated and must
    // be edited by hand.
    DrawerItem("Version 3.2.110", Icons.Filled.SystemUpdate) { onVersionClick(); onClick() }
}

@Composable
private fun DrawerItem(label: String, icon: ImageVector, onClick: () -> Unit) {
    // Same padding and shape as the vibration row, without a badge.
    NavigationDrawerItem(
        label = { Text(label) },
        selected = false,
        onClick = onClick,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
        icon = { Icon(icon, null) },
        shape = RoundedCornerShape(16.dp),
    )
}
