/*
 * Renders either a drop-down list of time options or one navigation destination, chosen by kind,
 * with items, selected and onSelect cast to whatever that branch expects. Kinds 0 and 6 loop over
 * an options array and mark the entry identical to selected with AppColors.selectedItem. They give
 * each row a click handler built from onSelect, that entry and the close callback passed as p2.
 * Kinds 1 to 5 and 7 to 8 hand their three values to a route composable, and any other kind draws
 * MediaUiUtils.MediaScreen. p1 is never read.
 */
package app.ui2

import app.dialog.SoundDialogRoute
import app.ui.media.MediaUiUtils
import app.ringtone.RingtoneTimerOption as TimeChoice
import app.ui2.TimerOption as TimeOption
import app.navigation.NavOwner
import app.player.VideoNavBar
import app.reward.EmbedRewardScreen
import app.routing.NavArguments
import app.settings.SettingsRoute
import app.theme.AppColors
import app.video.ScreenHeader
import app.video.VideoRouteContent
import app.navigation.video.GameAdFlow
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.NavActionHandler
import app.navigation.video.ResultCallback
import app.navigation.video.RewardGate
import app.viewmodel.ScreenAction
import app.navigation.video.ScreenOpenHandler
import app.viewmodel.SettingsHandler
import app.navigation.video.SoundPlayerCallbacks
import app.navigation.video.SplashAdFlow

/** Time drop-down menu contents and navigation destinations; [kind] selects which one is drawn. */
class ScreenContentLambda(@JvmField val items: Any?, @JvmField val selected: Any?, @JvmField val onSelect: Any?, @JvmField val kind: Int,) : S9.g_2 {
  override fun c(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
    when (kind) {
      0 -> {
        val it = p2 as S9.a_2
        val composer = p3 as U.q_2
        val i = (p4 as Number).toInt()
        var i2 = i
        // Record whether the close callback changed, unless the caller already did.
        if ((i2 and 48) == 0) {
          i2 = i2 or if (composer.h(it)) 32 else 16
        }
        // Worked example: for i = 128 no bit of 48 is set, so 16 is added when composer.h(it) is
        // false, giving 144; 144 and 145 = 144, so composer.x() decides. If composer.h(it) returns
        // true instead, i2 = 160, and 160 and 145 = 128, so the list is drawn.
        if ((i2 and 145) == 144 && composer.x()) {
          composer.K()
        } else {
          // An empty array draws nothing, and selected is compared by identity, so an equal but
          // distinct TimeOption is not highlighted.
          for (entry in items as Array<TimeOption>) {
            val current = selected as TimeOption
            var modifier: g0.q_2 = g0.n_2.b
            if (entry === current) {
              modifier = androidx.compose.foundation.a_2.b(modifier, AppColors.selectedItem, n0.J_2.a)
            }
            val text = c0.g_2.b(1597304021, ItemContentLambda(entry, 0), composer)
            composer.Q(-1820794889)
            val onPick = onSelect as Function1<Any?, Any?>
            // (i2 and 112) == 32 holds only when the close-callback bits say it changed, so the
            // handler is rebuilt then too; for i2 = 160 this gives 160 and 112 = 32.
            val invalid = composer.f(onPick) or composer.f(entry) or ((i2 and 112) == 32)
            var rememberedValue = composer.G()
            if (invalid || rememberedValue === U.m_2.a) {
              // Each entry gets its own CallbackForwarder holding onPick, the entry and the close
              // callback it; this list uses variant 0, and kind 6 uses variant 10.
              rememberedValue = CallbackForwarder(onPick, entry, it, 0)
              composer.a0(rememberedValue)
            }
            val onClick = rememberedValue as S9.a_2
            composer.p(false)
            R.o_2.b(text, onClick, modifier, null, null, false, null, null, null, composer, 6)
          }
        }
        return Unit
      }
      1 -> {
        val composer = p3 as U.q_2
        val f = onSelect as SettingsHandler
        // Each route branch casts items, selected and onSelect to that route's parameter types, so
        // a wrong pairing for the kind throws ClassCastException.
        SettingsRoute(null, items as NavOwner, selected as NavArguments, null, f, composer, 576)
        return Unit
      }
      2 -> {
        val composer = p3 as U.q_2
        val d = selected as RewardGate
        val f = onSelect as SplashAdFlow
        EmbedRewardScreen(null, items as NavOwner, d, f, composer, 64)
        return Unit
      }
      3 -> {
        val composer = p3 as U.q_2
        val d = selected as ScreenOpenHandler
        val f = onSelect as IndexedVideoTypeHandler
        ScreenHeader(null, items as NavOwner, d, f, composer, 64)
        return Unit
      }
      4 -> {
        val composer = p3 as U.q_2
        val f = onSelect as LearnRoute
        // In this branch items is the NavActionHandler, and both selected and onSelect must be
        // LearnRoute.
        VideoRouteContent(null, items as NavActionHandler, selected as LearnRoute, f, null, composer, 0)
        return Unit
      }
      5 -> {
        val composer = p3 as U.q_2
        val d = selected as NavActionHandler
        val f = onSelect as ScreenOpenHandler
        VideoNavBar(null, items as NavOwner, d, f, composer, 64)
        return Unit
      }
      6 -> {
        val it = p2 as S9.a_2
        val composer = p3 as U.q_2
        var i4 = (p4 as Number).toInt()
        // Record whether the close callback changed, unless the caller already did.
        if ((i4 and 48) == 0) {
          i4 = i4 or if (composer.h(it)) 32 else 16
        }
        if ((i4 and 145) == 144 && composer.x()) {
          composer.K()
        } else {
          // This uses the same list logic as kind 0, but for TimeChoice entries, with
          // ItemContentLambda variant 11 and CallbackForwarder variant 10.
          for (entry in items as Array<TimeChoice>) {
            val current = selected as TimeChoice
            var modifier: g0.q_2 = g0.n_2.b
            if (entry === current) {
              modifier = androidx.compose.foundation.a_2.b(modifier, AppColors.selectedItem, n0.J_2.a)
            }
            val text = c0.g_2.b(-165124905, ItemContentLambda(entry, 11), composer)
            composer.Q(1748522256)
            val onPick = onSelect as Function1<Any?, Any?>
            val invalid = composer.f(onPick) or composer.f(entry) or ((i4 and 112) == 32)
            var rememberedValue = composer.G()
            if (invalid || rememberedValue === U.m_2.a) {
              rememberedValue = CallbackForwarder(onPick, entry, it, 10)
              composer.a0(rememberedValue)
            }
            val onClick = rememberedValue as S9.a_2
            composer.p(false)
            R.o_2.b(text, onClick, modifier, null, null, false, null, null, null, composer, 6)
          }
        }
        return Unit
      }
      7 -> {
        val composer = p3 as U.q_2
        val d = selected as NavActionHandler
        // onSelect is passed on as a three-argument function, and selected is the
        // NavActionHandler.
        android.support.v4.media.session.b_2.b(null, items as NavOwner, null, d, onSelect as Function3<Any?, Any?, Any?, Any?>, composer, 64)
        return Unit
      }
      8 -> {
        val composer = p3 as U.q_2
        val f = onSelect as SoundPlayerCallbacks
        // Here items is the ResultCallback, not a NavOwner, and selected is passed as a
        // three-argument function.
        SoundDialogRoute(null, items as ResultCallback, selected as Function3<Any?, Any?, Any?, Any?>, f, composer, 0)
        return Unit
      }
    }
    // Any kind outside 0 to 8 draws MediaUiUtils.MediaScreen, with items as the ScreenAction,
    // selected as the GameAdFlow and onSelect as the NavOwner.
    val composer = p3 as U.q_2
    val d = selected as GameAdFlow
    val f = onSelect as NavOwner
    MediaUiUtils.MediaScreen(items as ScreenAction, null, d, f, composer, 4096)
    return Unit
  }
}
