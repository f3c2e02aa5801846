/*
 * Acts as a single-argument function object that packs many unrelated callbacks into one class:
 * the constructor-fixed kind picks which body runs, and each body casts the captured target and
 * the argument to the types it expects. The bodies cover ad view wiring, launching a refresh
 * sequence, installing a plugin, cancelling a request when its engine job ends, drawing a
 * highlight overlay, selecting a ringtone sound and building serialization descriptors. A target
 * or argument of the wrong type fails with a ClassCastException at the cast.
 */
package app.ui

import Aa.S_2
import E9.f_2
import F9.u_2
import a9.A_2
import a9.N_2
import app.content.model.ChallengeSound
import app.highlight.HighlightTarget
import app.ringtone.RingtoneViewModel
import app.ringtone.RingtoneTimerOption as TimerMode
import android.content.Context
import android.graphics.RectF
import androidx.lifecycle.V_2
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.ironsource.mg
import com.ironsource.sdk.controller.v_2
import ea.F_2
import ea.Q_2
import ea.x0_2
import ea.z0_2
import n0.I_2
import n0.J_2
import n0.t_2
import nativead.dialog.RefreshHost
import nativead.dialog.RefreshSequence
import u7.u0_2
import wa.b0_2
import wa.o0_2
import wa.p0_2

// Shared single-argument callback; [kind] selects which body runs against [target].
class LambdaDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kind is never checked against a range, so any value outside 0 to 24 runs the final
        // branch.
        return when (kind) {
            // The Boolean argument is cast but its value is ignored; g is always called with
            // false.
            0 -> { p1 as Boolean; (target as O4.a_2).g(false); Unit }
            1 -> { (target as e0.q_2).add(p1 as AdView); Unit }
            2 -> { MediaView(target as Context) }
            3 -> { (target as NativeAdView).setMediaView(p1 as MediaView) }
            // Nothing is launched for false; for true, a RefreshSequence for the host is started
            // on the scope that V_2.j returns for it.
            4 -> { if (p1 as Boolean) { val host=target as RefreshHost; F_2.B(V_2.j(host), null, null, RefreshSequence(host, null), 3) }; Unit }
            5 -> { (target as S3.f_2).m = true; Unit }
            6 -> { p1 as Boolean; (target as ToggleAction).invoke(); Unit }
            7 -> {
                // Builds the plugin from its stored config, installs it on the client and registers it under its key
                val scope = p1 as T8.c_2
                val registry = scope.k.a(a9.B_2.a, RegistryFactory(24)) as s9.k
                val configs = scope.m.b
                val plugin = target as A_2
                // A plugin whose key has no stored config throws a NullPointerException here,
                // before anything is installed or registered.
                val config = configs[plugin.key]!!
                val instance = plugin.d(config as (Any?) -> Any?)
                // Installation on the scope happens before registration, so the registry only
                // receives instances that e returned from without throwing.
                plugin.e(instance, scope)
                registry.f(plugin.key, instance)
                Unit
            }
            8 -> { (target as W8.d_2).close(); Unit }
            9 -> { (target as S_2?)?.close(); Unit }
            // A non-null cause cancels the request with it; a null cause means normal completion
            // and ends the request through l0 instead.
            10 -> { val throwable=p1 as Throwable?; val tgt=target as z0_2; if (throwable != null) { N_2.a.g("Cancelling request because engine Job failed with error: $throwable"); F_2.k(tgt, "Engine failed", throwable) } else { N_2.a.g("Cancelling request because engine Job completed"); tgt.l0() }; Unit }
            11 -> { (target as Q_2).a(); Unit }
            12 -> { (target as x0_2).b(null); Unit }
            13 -> { v_2.l(target as v_2, p1 as mg) }
            14 -> { (target as CompletionAction).invoke(); Unit }
            15 -> {
                // Dims the whole canvas except the highlighted area (a circle or a rounded rectangle)
                val scope = p1 as p0.d_2; val th = target as HighlightTarget
                // coords packs the width in its high 32 bits and the height in its low 32 bits; 8f
                // pads the highlight on every side.
                val displaySize = th.coordinates.X(0L); val coords = th.coordinates.h(); val checkPlacedAt = 8f
                when (th.shape.ordinal) {
                    0 -> { val animatedOffset = 2
                        // The circle's diameter is the larger of width and height. For example,
                        // width 100 and height 60 give radius 100 / 2 + 8 = 58, centred 50 right
                        // of and 30 below the target's offset.
                        val canvasSize = (((coords shr 32).toInt()).let { if (it < (coords and 0xffffffffL).toInt()) (coords and 0xffffffffL).toInt() else it }); val canvasRadius = canvasSize / animatedOffset.toFloat() + checkPlacedAt; val circleOffset = u0_2.j(((coords shr 32).toInt()) / animatedOffset.toFloat() + m0.b_2.d(displaySize), (((coords and 0xffffffffL).toInt()) / animatedOffset.toFloat() + m0.b_2.e(displaySize))); val canvasPath = J_2.h()
                        // The path's RectF is created lazily on first use and reused afterwards.
                        if (canvasPath.b == null) { canvasPath.b = RectF() }
                        val ovalBounds = canvasPath.b!!
                        ovalBounds.set(m0.b_2.d(circleOffset) - canvasRadius, m0.b_2.e(circleOffset) - canvasRadius, m0.b_2.d(circleOffset) + canvasRadius, m0.b_2.e(circleOffset) + canvasRadius)
                        canvasPath.a.addOval(canvasPath.b!!, J_2.l(1)); val canvasScope = scope.k0()
                        // The canvas is saved before the path is clipped, and the finally block
                        // restores it to the saved count, so the clip does not leak into later
                        // drawing even if the fill throws.
                        val canvasContentStart = canvasScope.p(); canvasScope.g().r(); try { ((canvasScope.c as Z5.a_2).b as d8.f_2).g().l(canvasPath, 0); p0.d_2.u0(scope, n0.Q_2(t_2.b(t_2.b, 0.6f)), u0_2.j(0.0f, 0.0f), 0L, 0.0f, null, 124); Unit } finally { kotlin.jvm.internal.k.w(canvasScope, canvasContentStart) }
                    }
                    // The rounded rectangle is the target's bounds grown by 8 on each side, with a
                    // corner radius of 18 on every corner.
                    1 -> { val canvasPath = J_2.h(); val cornerRadius = r4.p_2.f(18.0f, 18.0f); I_2.a(canvasPath, m0.d_2(m0.b_2.d(displaySize) - checkPlacedAt, m0.b_2.e(displaySize) - checkPlacedAt, m0.b_2.d(displaySize) + (coords shr 32).toInt() + checkPlacedAt, m0.b_2.e(displaySize) + (coords and 0xffffffffL).toInt() + checkPlacedAt, cornerRadius, cornerRadius, cornerRadius, cornerRadius)); val canvasScope = scope.k0()
                        val canvasContentStart = canvasScope.p(); canvasScope.g().r(); try { ((canvasScope.c as Z5.a_2).b as d8.f_2).g().l(canvasPath, 0); p0.d_2.u0(scope, n0.Q_2(t_2.b(t_2.b, 0.6f)), u0_2.j(0.0f, 0.0f), 0L, 0.0f, null, 124); Unit } finally { kotlin.jvm.internal.k.w(canvasScope, canvasContentStart) }
                    }
                    else -> throw f_2()
                }
            }
            16 -> {
                val sound=p1 as ChallengeSound; val viewModel=target as RingtoneViewModel
                // Choosing a sound cancels any running countdown and resets the timer to OFF and
                // not running, so a timer never carries over to the new sound.
                viewModel.selectedSound.j(sound.id); viewModel.countDownTimer?.cancel()
                viewModel.timerMode.k(null, TimerMode.OFF)
                viewModel.timerRunning.k(null, false)
                Unit
            }
            17 -> { target as sa.a_2; val builder=p1 as ua.a_2; builder.b = u_2.b; Unit }
            // The value descriptor's name embeds the target class's name inside Polymorphic<...>.
            18 -> { val b=p1 as ua.a_2; ua.a_2.a(b, "type", o0_2.b); ua.a_2.a(b, "value", t1.e_2.d("kotlinx.serialization.Polymorphic<" + ((target as sa.e_2).a as kotlin.jvm.internal.e_2).f() + ">", ua.i_2.b, *arrayOf<ua.g_2>())); b.b = u_2.b; Unit }
            // The result is the text "name: descriptor" for the element at index p1; case 22
            // builds the same text from another source.
            19 -> { (target as ua.h_2).f[p1 as Int] + ": " + (target.g[p1.toInt()]).h() }
            20 -> { F.u_2(target as () -> Any?, 13) }
            21 -> { val b=p1 as ua.a_2; b.b = (target as sa.a_2).b; Unit }
            22 -> { (target as b0_2).e[p1 as Int] + ": " + target.g(p1).h() }
            23 -> { val b=p1 as ua.a_2; val tgt=target as p0_2; ua.a_2.a(b, "first", tgt.a.getDescriptor()); ua.a_2.a(b, "second", tgt.b.getDescriptor()); ua.a_2.a(b, "third", tgt.c.getDescriptor()); Unit }
            24 -> { val msg=p1 as xa.n_2; val table=target as ya.u_2; table.N(F9.l.o0(table.a) as String, msg); Unit }
            else -> { val msg=p1 as xa.n_2; (target as kotlin.jvm.internal.B_2).b = msg; Unit }
        }
    }
}
