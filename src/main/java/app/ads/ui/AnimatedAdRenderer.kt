/*
 * Renders the target state of an animated content transition, choosing by kind what to show and
 * casting owner to the type that branch needs. Kind 0 switches on a Boolean target between a
 * hosted AdView and a shimmering placeholder. Kinds 1 and 2 ignore the target and show a screen
 * driven by owner.
 */
package app.ads.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ads.banner.AdViewHost
import app.navigation.video.NavActionHandler
import app.navigation.video.RouteNavigator
import app.screens.NavHandlerScreen
import app.screens.NavigatorScreen
import app.ui.shimmer
import com.google.android.gms.ads.AdView

/**
 * owner must match kind: an AdView for 0, a NavActionHandler for 1 and a RouteNavigator otherwise;
 * a mismatch throws ClassCastException when invoked.
 */
class AnimatedAdRenderer(private val kind: Int, private val owner: Any?) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, target: Any) {
        when (kind) {
            0 -> {
                // For kind 0 the target must be a Boolean or the cast throws; owner is cast to
                // AdView only on the true branch, so while false it can be anything.
                if (target as Boolean) {
                    val adView = owner as AdView

                    AdViewHost(adView, Modifier
                        .padding(horizontal = 16.dp)
                        .border(1.dp, Color(0xFFC2C2C2)))
                }   else    {
                        // Loading placeholder
                        Spacer(Modifier.fillMaxWidth().height(50.dp).background(Color.White).shimmer())
                        // The placeholder row is a 100dp square beside a column of two bars, the
                        // second one 70% wide.
                        Row(modifier = Modifier.fillMaxWidth(), content = {
                            Box(Modifier.size(100.dp).shimmer())
                            Spacer(Modifier.width(16.dp))

                            Column(modifier = Modifier.weight(1f), content = {
                                Box(Modifier.fillMaxWidth().height(20.dp).shimmer())
                                Spacer(Modifier.width(16.dp))
                                Box(Modifier.fillMaxWidth(0.7f).height(20.dp).shimmer())
                            })
                        })
                }
            }
            1 -> {
                NavHandlerScreen(null, owner as NavActionHandler)
            }
            else -> {
                NavigatorScreen(null, owner as RouteNavigator)
            }
        }
    }
}
