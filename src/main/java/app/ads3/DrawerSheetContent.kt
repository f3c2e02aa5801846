package app.ads3

import C.e_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.actions.ChainedAction
import app.ui.compose.AppComposables
import s4.a_2
import u7.u0_2

class DrawerSheetContent(val isPremiumFlag: Boolean?, val onClose: () -> Unit, val onClick: () -> Unit, val showVersion: Boolean, val onDrawerItemClick: (Boolean) -> Unit, val onSettingsClick: () -> Unit, val onHelpClick: () -> Unit, val onAboutClick: () -> Unit, val onPrivacyClick: () -> Unit, val onTermsClick: () -> Unit, val onVersionClick: () -> Unit) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(sheet: ColumnScope, composer: Composer, changed: Int) {
        // The sheet is skipped only when the changed flags and composer.skipping both allow it;
        // otherwise every item is emitted again.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            ActionSpacer(composer, modifier, 16f)
            // This replace group brackets the conditional block, so showing or hiding it when
            // isPremiumFlag changes does not shift the remembered slots of the items below.
            composer.startReplaceGroup(-1451187878)
            val empty = Composer.Empty
            // A null flag counts as not premium, so the extra block stays visible until the flag
            // is exactly true.
            if (isPremiumFlag != true) { AppComposables.ActionRow(onClose, onClick, composer, 0)
                ActionSpacer(composer, modifier, 8f)
                val icon = a_2.J(2131231219, composer)
                val label = u0_2.Y(2131952226, composer)
                composer.startReplaceGroup(-1451176006)
                // Boolean or, unlike ||, evaluates both changed calls every time, so the composer
                // records the current value of each key even when the first one has changed.
                val keysChanged = composer.changed(onClose) or composer.changed(onClick)
                var action = composer.rememberedValue()
                if (keysChanged || action === empty) {
                    action = ChainedAction(onClose, onClick, 5)
                    composer.updateRememberedValue(action)
                }
                composer.endReplaceGroup()
                AppComposables.DrawerItem(0, action as () -> Unit, composer, null, label, icon)
                ActionSpacer(composer, modifier, 8f)
            }
            composer.endReplaceGroup()
            // The switch item takes showVersion as its state and receives onDrawerItemClick
            // unchanged, with no remembered wrapper.
            AppComposables.DrawerSwitchItem(null, a_2.J(2131231222, composer), u0_2.Y(2131952227, composer), showVersion, onDrawerItemClick, composer, 0)
            ActionSpacer(composer, modifier, 8f)

            val settingsIcon = a_2.J(2131231203, composer)
            val settingsLabel = u0_2.Y(2131952085, composer)
            composer.startReplaceGroup(-1451157361)
            val settingsChanged = composer.changed(onSettingsClick) or composer.changed(onClick)
            var settingsAction = composer.rememberedValue()
            if (settingsChanged || settingsAction === empty) {
                settingsAction = ChainedAction(onSettingsClick, onClick, 6)
                composer.updateRememberedValue(settingsAction)
            }
            composer.endReplaceGroup()
            AppComposables.DrawerItem(0, settingsAction as () -> Unit, composer, null, settingsLabel, settingsIcon)
            ActionSpacer(composer, modifier, 8f)

            val helpIcon = a_2.J(2131231198, composer)
            val helpLabel = u0_2.Y(2131952072, composer)
            composer.startReplaceGroup(-1451148882)
            val helpChanged = composer.changed(onHelpClick) or composer.changed(onClick)
            var helpAction = composer.rememberedValue()
            if (helpChanged || helpAction === empty) {
                helpAction = ChainedAction(onHelpClick, onClick, 7)
                composer.updateRememberedValue(helpAction)
            }
            composer.endReplaceGroup()
            AppComposables.DrawerItem(0, helpAction as () -> Unit, composer, null, helpLabel, helpIcon)
            ActionSpacer(composer, modifier, 8f)

            val aboutIcon = a_2.J(2131231162, composer)
            val aboutLabel = u0_2.Y(2131951840, composer)
            composer.startReplaceGroup(-1451140433)
            // Unlike the other items, About passes onClick as the first lambda and onAboutClick as
            // the second.
            val aboutChanged = composer.changed(onClick) or composer.changed(onAboutClick)
            var aboutAction = composer.rememberedValue()
            if (aboutChanged || aboutAction === empty) {
                aboutAction = ChainedAction(onClick, onAboutClick, 8)
                composer.updateRememberedValue(aboutAction)
            }
            composer.endReplaceGroup()
            AppComposables.DrawerItem(0, aboutAction as () -> Unit, composer, null, aboutLabel, aboutIcon)
            ActionSpacer(composer, modifier, 8f)

            val privacyIcon = a_2.J(2131231194, composer)
            val privacyLabel = u0_2.Y(2131952068, composer)
            composer.startReplaceGroup(-1451131564)
            val privacyChanged = composer.changed(onPrivacyClick) or composer.changed(onClick)
            var privacyAction = composer.rememberedValue()
            if (privacyChanged || privacyAction === empty) {
                privacyAction = ChainedAction(onPrivacyClick, onClick, 9)
                composer.updateRememberedValue(privacyAction)
            }
            composer.endReplaceGroup()
            AppComposables.DrawerItem(0, privacyAction as () -> Unit, composer, null, privacyLabel, privacyIcon)
            ActionSpacer(composer, modifier, 8f)

            val termsIcon = a_2.J(2131231156, composer)
            val termsLabel = u0_2.Y(2131951755, composer)
            composer.startReplaceGroup(-1451122834)
            val termsChanged = composer.changed(onTermsClick) or composer.changed(onClick)
            var termsAction = composer.rememberedValue()
            if (termsChanged || termsAction === empty) {
                termsAction = ChainedAction(onTermsClick, onClick, 10)
                composer.updateRememberedValue(termsAction)
            }
            composer.endReplaceGroup()
            AppComposables.DrawerItem(0, termsAction as () -> Unit, composer, null, termsLabel, termsIcon)
            ActionSpacer(composer, modifier, 8f)

            val versionIcon = a_2.J(2131231221, composer)
            composer.startReplaceGroup(-1451114290)
            val versionChanged = composer.changed(onVersionClick) or composer.changed(onClick)
            var versionAction = composer.rememberedValue()
            if (versionChanged || versionAction === empty) {
                versionAction = ChainedAction(onVersionClick, onClick, 11)
                composer.updateRememberedValue(versionAction)
            }
            composer.endReplaceGroup()
            // This label is a literal string, not read through u0_2.Y as the other labels are.
            AppComposables.DrawerItem(0, versionAction as () -> Unit, composer, null, "Version 3.2.110", versionIcon)
        }
    }
    /**
     * Passes the modifier with dp applied through c_2.d to e_2.b; every gap in the sheet goes
     * through here, 16 once at the top and 8 between items.
     */
    private fun ActionSpacer(composer: Composer, modifier: Modifier, dp: Float) {
        e_2.b(composer, c_2.d(modifier, dp))
    }
}
