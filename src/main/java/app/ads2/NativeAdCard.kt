/*
 * Lays out an ad-bearing feed screen as a column: a grid whose content comes from an AdFeedLambda
 * with tag 0, followed by an optional ad. The grid lambda is built from isPremium, items, source
 * and placement, is cached in composer's slot, and is rebuilt only when one of those inputs is
 * reported changed. The ad appears only when the user is not premium and showBanner is set. The
 * remote config value then picks between a styled native ad from nativeAd and a banner holding
 * adView.
 */
package app.ads2

import C.B_2
import C.E_2
import app.bannerad.BannerAds
import app.remoteconfig.RemoteConfigReader as RemoteConfig
import app.config.RemoteConfigLocals
import app.nativead.NativeAdStyles
import app.navigation.ItemNavigator
import app.theme.AppColors
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import n0.J_2
import u7.u0_2

class NativeAdCard(
    @JvmField val isPremium: Boolean?,
    @JvmField val items: List<*>?,
    @JvmField val source: ItemNavigator?,
    @JvmField val placement: String?,
    @JvmField val showBanner: Boolean,
    @JvmField val nativeAd: NativeAd?,
    @JvmField val adView: AdView?
) : S9.e_2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        o: Any?,
        i: Any?
    ): Any? {
        val composer = o as U.q_2
        // This uses the same skip rule as the tile code: the low two bits of i equal 2 and
        // composer.x() is true.
        if (((i as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = g0.n_2.b
            val columnPolicy = B_2.a(C.m_2.c, g0.b_2.o, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = g0.a_2.d(composer, modifier)
            val constructor = F0.j_2.b
            composer.U()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            U.e_2.W(F0.j_2.f, composer, columnPolicy)
            U.e_2.W(F0.j_2.e, composer, localMap)
            val setCompositeKeyHash = F0.j_2.g
            if (composer.O || composer.G() != compositeKeyHash) {
                kotlin.jvm.internal.k.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            U.e_2.W(F0.j_2.d, composer, materialized)
            val first = E_2.c(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f))
            val spacing = 16f
            // The same 16 is passed as the first and third values to a_2.l and to both
            // arrangements, so changing spacing moves all of them together.
            val second = androidx.compose.foundation.layout.a_2.l(first, spacing, 0.0f, spacing, 0.0f, 10)
            val columns = E.a_2(160f)
            val horizontalArrangement = C.m_2.g(spacing)
            val verticalArrangement = C.m_2.g(spacing)
            val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 24f, 7)
            composer.Q(829627354)
            val premium = isPremium
            val p = composer.f(premium)
            val feed = items
            val pct = p or composer.h(feed)
            val navigator = source
            val changed = pct or composer.f(navigator)
            val key = placement
            val mResult = changed or composer.f(key)
            var mRef = composer.G()
            // composer.h checks the list while composer.f checks the other three inputs. If any of
            // them reports a change, the cached AdFeedLambda is replaced; otherwise the stored one
            // is reused.
            if (mResult || mRef === U.m_2.a) {
                mRef = AdFeedLambda(premium, feed, navigator, key, 0)
                composer.a0(mRef)
            }
            val routingAction = mRef as S9.c_2<E.k, E9.B_2>
            composer.p(false)
            Ta.i_2.b(
                columns, second, null, contentPadding, false, verticalArrangement, horizontalArrangement, null, false,
                routingAction, composer, 1772544, 404
            )
            val bannerMode = composer.k(RemoteConfigLocals.LocalRemoteConfig) as RemoteConfig
            composer.Q(829665758)
            // Writing premium != true lets a null isPremium show ads, just like false.
            if (premium != true && showBanner) {
                // Only the exact string simple takes the native-ad path; any other value shows the
                // banner. Each branch opens with its own Q key and closes with p(false) before the
                // outer p(false).
                if (bannerMode.getString("banner_ad_format") == "simple") {
                    composer.Q(-50019948)
                    val padding = androidx.compose.foundation.layout.c_2.c(
                        sa.j_2.b(
                            Ja.d_2.S(androidx.compose.foundation.layout.a_2.h(modifier, 0f), 10f, J.e_2.a(8f), 28),
                            1f,
                            n0.t_2.d
                        ),
                        1.0f
                    )
                    val surfaceColor = AppColors.surface
                    val secondaryColor = n0.t_2.e
                    val primaryColor = n0.t_2.b
                    // colors receives n0.t_2.b twice, n0.t_2.e twice and then AppColors.surface,
                    // in that order.
                    val colors = NativeAdStyles.colors(primaryColor, primaryColor, secondaryColor, secondaryColor, surfaceColor, 24)
                    u0_2.e(padding, nativeAd, "AhsApp", colors, composer, 384, 0)
                    composer.p(false)
                } else {
                    composer.Q(-48904072)
                    BannerAds.Banner(androidx.compose.foundation.a_2.b(modifier, n0.t_2.e, J_2.a), adView, composer, 6, 0)
                    composer.p(false)
                }
            }
            composer.p(false)
            composer.p(true)
        }
        return E9.B_2.a
    }
}
