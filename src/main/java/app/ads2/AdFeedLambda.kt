/*
 * Dispatches on tag among four unrelated callbacks that reuse the same constructor fields for
 * different purposes. Tag 0 fills a grid with AdGridItem content for items, tag 1 reacts to a
 * permission result by possibly loading a collapsible native ad, and tag 2 navigates to a bottom
 * tab. Any other tag reads one chunk from a byte channel. Every field is typed Any?, so each
 * branch casts it to what it needs, and passing the wrong types for a tag fails with
 * ClassCastException.
 */
package app.ads2

import E9.B_2
import U.a0_2
import a9.Y_2
import androidx.lifecycle.viewModelScope
import app.ads.NativeAdLoader
import app.common.ListLambdas
import app.common.NavLambdas
import app.remoteconfig.RemoteConfigReader as RemoteConfig
import app.fifthtab.FifthTabRoute
import app.firsttab.FirstTabNavigation
import app.fourthtab.FourthTabRoute
import app.home.HomeLoadAction
import app.flow.mapping.HomeViewModel
import app.navigation.AppNavState
import app.navigation.BottomTab
import app.navigation.ItemNavigator
import app.secondtab.SecondTabRoute
import app.thirdtab.ThirdTabRoute
import e3.E_2
import ea.F_2
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.CancellationException

class AdFeedLambda(
    @JvmField val state: Any?,
    @JvmField val items: Any?,
    @JvmField val callback: Any?,
    @JvmField val config: Any?,
    @JvmField val tag: Int
) : S9.c_2<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        when (tag) {
            0 -> {
                val item = param as E.k
                val feed = ArrayList<Any?>()
                // A null state counts as not premium, the same as false.
                val isPremium = (state as Boolean?) == true
                val originalFeed = items as List<*>
                if (isPremium) {
                    feed.addAll(originalFeed)
                } else {
                    // Copy with an ad placeholder after the third item and after every tenth item following it
                    val count = originalFeed.size
                    for (index in 0 until count) {
                        feed.add(originalFeed[index])
                        if (index == 2) {
                            feed.add("ad_placeholder")
                        } else if (index > 2 && (index - 2) % 10 == 0) {
                            feed.add("ad_placeholder")
                        }
                    }
                }
                // The count given to item.U equals the size of originalFeed, which is also the
                // list AdGridItem looks up by index.
                val size = originalFeed.size
                val key = ListLambdas(originalFeed, 2)
                val itemContent = AdGridItem(originalFeed, callback as ItemNavigator?, config as String?, 0)
                item.U(size, null, key, c0.b_2(1229287273, itemContent, true))
                return B_2.a
            }

            1 -> {
                val isPermissionGranted = param as Boolean
                (state as S9.a_2<*>).invoke()
                if (!isPermissionGranted) {
                    // Randomly decide whether the collapsible native ad is loaded and shown
                    val random = W9.d_2.c.f().nextBoolean()
                    val adVisible = (config as HomeViewModel).collapsibleAdVisible
                    // The load starts before adVisible.k receives true. The false branch never
                    // calls NativeAdLoader.
                    if (random) {
                        val adUnitId = (items as RemoteConfig).getString("native_collap_id")
                        NativeAdLoader.load(callback as NativeAdLoader, adUnitId)
                        adVisible.k(null, true)
                    } else {
                        adVisible.k(null, false)
                    }
                }
                return B_2.a
            }

            2 -> {
                val tab = param as BottomTab
                val navState = state as AppNavState
                // All five destinations share one navOptions built from NavLambdas(11). Ordinal 0
                // goes through FirstTabNavigation, while ordinals 1 to 4 pass their route object
                // to E_2.m with the same trailing 4.
                val navOptions = Ja.d_2.N(NavLambdas(11))
                val ordinal = tab.ordinal
                val navController = navState.navController
                when (ordinal) {
                    0 -> FirstTabNavigation.navigateToFirstTab(navController, navOptions)
                    1 -> E_2.m(navController, SecondTabRoute, navOptions, 4)
                    2 -> E_2.m(navController, ThirdTabRoute, navOptions, 4)
                    3 -> E_2.m(navController, FourthTabRoute, navOptions, 4)
                    4 -> E_2.m(navController, FifthTabRoute, navOptions, 4)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The first selection of the "for you" tab triggers a one-time load
                if (tab == BottomTab.FOR_YOU && !((callback as a0_2<*>).value as Boolean)) {
                    (config as a0_2<Any?>).value = true
                    // The flag is read from callback but written to config. The load itself is a
                    // HomeLoadAction passed to F_2.B together with the view model's
                    // viewModelScope.
                    val viewModel = items as HomeViewModel
                    F_2.B(viewModel.viewModelScope, null, null, HomeLoadAction(viewModel, null), 3)
                }
                return B_2.a
            }

            else -> {
                val channel: ReadableByteChannel = items as Oa.l
                val context = config as I9.i_2
                val buffer = param as ByteBuffer
                val read = try {
                    // On success, read holds the byte count, or -1 at end of stream as
                    // ReadableByteChannel defines.
                    channel.read(buffer)
                } catch (th: Throwable) {
                    var cause = th
                    // Prefer the job's cancellation cause over the read failure
                    val cancellation = runCatching { F_2.t(context).g() }.getOrNull() as CancellationException?
                    if (cancellation != null) {
                        cause = cancellation
                    }
                    // Once a cancellation replaces the cause, it is rethrown as is. Only a
                    // SocketTimeoutException from the read itself, with no cancellation found, is
                    // wrapped through Y_2.b with callback. A failure while looking up the
                    // cancellation is swallowed by runCatching, and the original throwable is
                    // kept.
                    throw if (cause is SocketTimeoutException) Y_2.b(callback as i9.d_2, cause) else cause
                }
                (state as kotlin.jvm.internal.z_2).b = read
                // The byte count reaches the caller only through field b of state, since the
                // return value is always B_2.a.
                return B_2.a
            }
        }
    }
}
