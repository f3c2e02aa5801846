/*
 * Draws one of several composable pieces picked by kind: a tappable sound tile (0), a native ad
 * wrapper (1), two variants that pass an IconContentLambda to R.E0_2.e (2 and 4), a compact
 * challenge-sound row (3), and, for any other kind, a text button. The target and model inputs
 * change meaning with kind and are cast on entry, so a pair that does not fit the kind throws
 * ClassCastException. The sound layouts build their node trees step by step, pairing each
 * composer.U() with a later composer.p(true). They store their click handlers through composer.G()
 * and composer.a0(), so a handler is rebuilt only when one of its inputs reports a change.
 */
package app.ui2

import R.A3_2
import R.B3_2
import R.b3_2
import R.s3_2
import app.ads.NativeAdContent
import app.ads.NativeAdLocals
import app.buttons.ButtonContents
import app.icons.IconContentLambda
import app.menu.function0ToLambda
import app.content.model.ChallengeSound
import app.content.model.Sound
import app.theme.AppColors
import app.navigation.video.ResultCallback
import app.viewmodel.ScreenAction
import com.google.android.gms.ads.nativead.NativeAdView

/** Sound rows, icon buttons and native ad content; [kind] selects which one is drawn. */
class ContentRowLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val model: Any?,) : Function2<Any?, Any?, Any> {
  override fun invoke(p1: Any?, p2: Any?): Any {
    val base = g0.n_2.b
    val empty = U.m_2.a
    val composer = p1 as U.q_2
    // changed is read as a bit mask, and every branch tests its low two bits; for example changed
    // = 6 gives 6 and 3 = 2, so only composer.K() runs if composer.x() also returns true, while
    // changed = 1 gives 1 and always draws.
    val changed = (p2 as Number).toInt()
    when (kind) {
      0 -> {
        if ((changed and 3) == 2 && composer.x()) {
          composer.K()
        } else {
          // The tile size is derived from base and 115f; the clickable modifier and then the
          // padded modifier below are built on top of it, in that order.
          val size = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.d(base, 115f))
          composer.Q(1196657187)
          val onSoundClick = target as Function1<Any?, Any?>
          val targetChanged = composer.f(onSoundClick)
          val sound = model as Sound
          // The handler is rebuilt when either the callback or the sound changes, because
          // ContentRowClick captures both; composer.f checks the callback and composer.h checks
          // the sound.
          val invalid = targetChanged or composer.h(sound)
          var rememberedValue = composer.G()
          // The identity check against empty catches the first pass, when nothing has been stored
          // yet; on later passes with no reported change, the object returned by composer.G() is
          // reused.
          if (invalid || rememberedValue === empty) {
            rememberedValue = ContentRowClick(1, onSoundClick, sound)
            composer.a0(rememberedValue)
          }
          val onClick = rememberedValue as S9.a_2
          composer.p(false)
          val clickable = androidx.compose.foundation.a_2.e(size, false, null, onClick, 7)
          val gap = 8f
          val padded = androidx.compose.foundation.layout.a_2.l(clickable, gap, 0f, gap, 0f, 10)
          // Column node holding the icon box and the name.
          val columnPolicy = C.B_2.a(C.m_2.c, g0.b_2.o, composer, 0)
          val columnHash = composer.P
          val columnLocals = composer.m()
          val columnModifier = g0.a_2.d(composer, padded)
          val nodeFactory = F0.j_2.b
          composer.U()
          // composer.O chooses between creating the node from nodeFactory and calling
          // composer.d0(); the box node below repeats the same choice.
          if (composer.O) {
            composer.l(nodeFactory)
          } else {
            composer.d0()
          }
          val setPolicy = F0.j_2.f
          U.e_2.W(setPolicy, composer, columnPolicy)
          val setLocals = F0.j_2.e
          U.e_2.W(setLocals, composer, columnLocals)
          val setHash = F0.j_2.g
          // The hash setter runs only when composer.O is true or the value from composer.G()
          // differs from columnHash, so an unchanged hash is not written again.
          if (composer.O || composer.G() != columnHash) {
            kotlin.jvm.internal.k.t(columnHash, composer, columnHash, setHash)
          }
          val setModifier = F0.j_2.d
          U.e_2.W(setModifier, composer, columnModifier)
          // width = 100f is shared by the box and the name text, so the label is exactly as wide
          // as the icon box; the box also gets gap as its top padding.
          val width = 100f
          val boxModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.n(base, width), 0f, gap, 0f, 0f, 13)
          // Box node holding the centered icon.
          val boxPolicy = C.t_2.e(g0.b_2.b, false)
          val boxHash = composer.P
          val boxLocals = composer.m()
          val boxNodeModifier = g0.a_2.d(composer, boxModifier)
          composer.U()
          if (composer.O) {
            composer.l(nodeFactory)
          } else {
            composer.d0()
          }
          U.e_2.W(setPolicy, composer, boxPolicy)
          U.e_2.W(setLocals, composer, boxLocals)
          if (composer.O || composer.G() != boxHash) {
            kotlin.jvm.internal.k.t(boxHash, composer, boxHash, setHash)
          }
          U.e_2.W(setModifier, composer, boxNodeModifier)
          // The icon square is 80f, sized from base and combined with g0.b_2.g, filled with
          // AppColors.iconBackground, and its content is ItemContentLambda(sound, 1).
          b3_2.a(androidx.compose.foundation.layout.b_2.a.a(androidx.compose.foundation.layout.c_2.j(base, 80f), g0.b_2.g), J.e_2.a, AppColors.iconBackground, 0L, 0f, 0f, null, c0.g_2.b(144547889, ItemContentLambda(sound, 1), composer), composer, 12583296, 120)
          // This composer.p(true) matches the box's composer.U(), so the name below comes after
          // the box is closed; the second composer.p(true), after the text, matches the column's.
          composer.p(true)
          val name = sound.name
          val style = (composer.k(B3_2.a) as A3_2).h
          val textColor = AppColors.labelText
          s3_2.b(name, androidx.compose.foundation.layout.c_2.j(base, width), textColor, 0L, null, null, null, 0L, null, Z0.i_2(3), 0L, 0, false, 0, 0, null, style, composer, 432, 0, 65016)
          composer.p(true)
        }
        return Unit
      }
      1 -> {
        if ((changed and 3) == 2 && composer.x()) {
          composer.K()
        } else {
          // Kind 1 provides target as the NativeAdView through NativeAdLocals.localAdView and
          // draws NativeAdContent around model, which must be a c0.b_2.
          U.e_2.a(NativeAdLocals.localAdView.a(target as NativeAdView), c0.g_2.b(-1326476009, NativeAdContent(model as c0.b_2, 0), composer), composer, 56)
        }
        return Unit
      }
      2 -> {
        if ((changed and 3) == 2 && composer.x()) {
          composer.K()
        } else {
          val b = c0.g_2.b(1470701231, IconContentLambda(model as s0.b_2, 0), composer)
          // Kinds 2 and 4 differ only in the IconContentLambda variant (0 or 1) and the key passed
          // to c0.g_2.b; in both, target must be a ScreenAction.
          R.E0_2.e(target as ScreenAction, null, false, null, null, b, composer, 196608, 30)
        }
        return Unit
      }
      3 -> {
        if ((3 and changed) == 2 && composer.x()) {
          composer.K()
        } else {
          // Kind 3 is a smaller layout than kind 0: 36f instead of 115f, a 24f icon instead of
          // 80f, and 18f of trailing padding instead of 8f.
          val size = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.d(base, 36f))
          composer.Q(1706420595)
          val onSoundClick = target as Function1<Any?, Any?>
          val targetChanged = composer.f(onSoundClick)
          val sound = model as ChallengeSound
          // This uses the same rebuild rule as kind 0, but the handler comes from
          // function0ToLambda and model must be a ChallengeSound.
          val invalid = composer.h(sound) or targetChanged
          var rememberedValue = composer.G()
          if (invalid || rememberedValue === empty) {
            rememberedValue = function0ToLambda(onSoundClick, sound, 0)
            composer.a0(rememberedValue)
          }
          val onClick = rememberedValue as S9.a_2
          composer.p(false)
          val clickable = androidx.compose.foundation.a_2.e(size, false, null, onClick, 7)
          val gap = 8f
          val padded = androidx.compose.foundation.layout.a_2.l(clickable, gap, 0f, 18f, 0f, 10)
          // Row node holding the icon and the name.
          val vertical = g0.b_2.m
          // Row children are spaced by gap (8f) and placed with g0.b_2.m; there is no nested box
          // here, so a single composer.p(true) ends the row.
          val rowPolicy = C.t0_2.b(C.m_2.g(gap), vertical, composer, 54)
          val rowHash = composer.P
          val rowLocals = composer.m()
          val rowModifier = g0.a_2.d(composer, padded)
          val nodeFactory = F0.j_2.b
          composer.U()
          if (composer.O) {
            composer.l(nodeFactory)
          } else {
            composer.d0()
          }
          U.e_2.W(F0.j_2.f, composer, rowPolicy)
          U.e_2.W(F0.j_2.e, composer, rowLocals)
          val setHash = F0.j_2.g
          if (composer.O || composer.G() != rowHash) {
            kotlin.jvm.internal.k.t(rowHash, composer, rowHash, setHash)
          }
          U.e_2.W(F0.j_2.d, composer, rowModifier)
          b3_2.a(androidx.compose.foundation.layout.c_2.j(base, 24f), J.e_2.a, AppColors.iconBackground, 0L, 0f, 0f, null, c0.g_2.b(-1421031596, ItemContentLambda(sound, 12), composer), composer, 12583302, 120)
          val name = sound.name
          val style = (composer.k(B3_2.a) as A3_2).h
          // Unlike kind 0, the name has no width modifier here, so its width is left to s3_2.b.
          s3_2.b(name, null, AppColors.labelText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 384, 0, 65530)
          composer.p(true)
        }
        return Unit
      }
      4 -> {
        if ((changed and 3) == 2 && composer.x()) {
          composer.K()
        } else {
          val b = c0.g_2.b(-270790390, IconContentLambda(model as s0.b_2, 1), composer)
          R.E0_2.e(target as ScreenAction, null, false, null, null, b, composer, 196608, 30)
        }
        return Unit
      }
    }
    // Every kind outside 0 to 4, including negative values, reaches this text button.
    if ((changed and 3) == 2 && composer.x()) {
      composer.K()
    } else {
      composer.Q(1490698555)
      val action = target as S9.a_2
      val actionChanged = composer.f(action)
      val callback = model as ResultCallback
      // The handler is rebuilt when either the action or the callback reports a change through
      // composer.f; ContentRowClick(22, ...) receives both of them.
      val invalid = actionChanged or composer.f(callback)
      var rememberedValue = composer.G()
      if (invalid || rememberedValue === empty) {
        rememberedValue = ContentRowClick(22, action, callback)
        composer.a0(rememberedValue)
      }
      val onClick = rememberedValue as S9.a_2
      composer.p(false)
      val contentPadding: C.p0_2 = R.B_2.a
      // The button content is ButtonContents.label, and its colors are derived from
      // AppColors.buttonText.
      R.E0_2.i(onClick, null, false, null, R.B_2.e(AppColors.buttonText, composer), null, null, null, null, ButtonContents.label, composer, 805306368, 494)
    }
    return Unit
  }
}
