package app.ads3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import app.flow.mapping.BottomNavItem
import app.ui.actions.PairAction
import app.ui.chips.ChipButtons
import c0.g_2
import kotlin.enums.EnumEntries
import s4.a_2
import u7.u0_2

class SelectorContent(val items: List<*>, val selection: Any?, val onSelect: Function<*>, val kind: Int) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val rowScope = scope as RowScope
                var index = changed
                // When the low bits for the scope are still unset, the composer compares rowScope
                // and ORs in 4 on a change or 2 otherwise; the result then decides whether to
                // skip.
                if ((changed and 6) == 0) { index = index or if (composer.changed(rowScope)) 4 else 2 }
                if ((index and 19) != 18 || !composer.skipping) {
                    for (item in items as EnumEntries<BottomNavItem>) {
                        val route = item.route
                        val destination = selection as NavDestination?
                        val selected = destination?.hierarchy?.any { it.hasRoute(route) } ?: false
                        val label = u0_2.Y(item.labelRes, composer)
                        composer.startReplaceGroup(-770276039)
                        val onItemSelected = onSelect as (BottomNavItem) -> Unit
                        // The click handler is rebuilt when either onSelect or the current item
                        // changes.
                        val keysChanged = composer.changed(onItemSelected) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        if (keysChanged || onClick === Composer.Empty) {
                            onClick = PairAction(13, onItemSelected, item)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        a_2.d(
                            rowScope, null, label, selected, onClick as () -> Unit,
                            g_2.b(-483855307, NavItemContent(item, 0), composer),
                            g_2.b(-1940268362, NavItemContent(item, 1), composer),
                            composer, (index and 0xe) or 0x1b0000
                        )
                    }
                } else composer.skipToGroupEnd()
            }
            else -> {
                if ((changed and 17) != 16 || !composer.skipping) {
                    for (it in items as List<String>) ChipButtons.ChipButton(null, it, onSelect as Function2<*, *, *>, (selection as Set<*>).contains(it), composer, 0)
                } else composer.skipToGroupEnd()
            }
        }
    }
}
