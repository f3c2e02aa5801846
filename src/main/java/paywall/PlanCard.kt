/*
 * Draws one plan option in one of two shapes, chosen by a private mode. Mode 0 emits a node
 * holding two texts that describe either the trial or the weekly plan, framed by two 14f elements,
 * then adds a scope-sized element. Mode 1 draws the price as a text whose click action is a
 * PlanClickAction, kept across passes until its inputs change. Only the two public constructors
 * set the mode, and each stores a different kind of value in planInfo, so every cast of planInfo
 * matches its branch. Mode 0 expects a w0_2 scope and mode 1 an E_2 scope.
 */
package paywall

import C.B_2
import C.E_2
import C.w0_2
import R.A3_2
import R.B3_2
import R.s3_2
import U.q_2
import g0.b_2
import g0.n_2
import n0.J_2
import S9.e_2
import S9.f_2
import theme.AppColors

/**
 * The primary constructor is private, so mode is always 0 or 1.
 */
internal class PlanCard private constructor(
    val mode: Int,
    val planInfo: Any?,
    val price: String,
    val hasFreeTrial: Boolean
) : f_2<Any?, Any?, Any?, Any?> {
    /**
     * Mode 1: planInfo holds the click callback. The parameter order differs from the other
     * constructor, so check call sites when editing either one.
     */
    constructor(onClick: e_2<*, *, *>, price: String, hasFreeTrial: Boolean) : this(
        1,
        onClick,
        price,
        hasFreeTrial
    )

    /**
     * Mode 0: planInfo holds a price string, which is shown only when hasFreeTrial is false.
     */
    constructor(hasFreeTrial: Boolean, price: String, planInfo: String) : this(
        0,
        planInfo,
        price,
        hasFreeTrial
    )

    /**
     * Any mode other than 0 takes the else branch, and that can only be mode 1.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?) {
        when (mode) {
            0 -> {
                // A scope of the other mode's type makes this cast throw ClassCastException.
                val scope = o as w0_2
                val composer = o1 as q_2
                val changed = (o2 as Number).toInt()
                // Mark the scope as changed or unchanged when the caller did not say
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // The same dirty check as in FreeTrialToggleButton: drawing is skipped only when
                // dirty and 19 equals 18 and composer.x() returns true.
                if ((dirty and 19) != 18 || !composer.x()) {
                    val modifier = n_2.b
                    val maybe = B_2.a(
                        C.m_2.c,
                        b_2.o,
                        composer,
                        0
                    )
                    // The hash is read before node setup so it can be compared with composer.G()
                    // when deciding whether to call the hash setter.
                    val currentCompositeKeyHash = composer.P
                    val p = composer.m()
                    val modifier2 = g0.a_2.d(composer, modifier)
                    val nodeFactory = F0.j_2.b
                    // Emit the column layout node
                    composer.U()
                    // composer.O chooses between composer.l(nodeFactory) and composer.d0(). The
                    // setters below run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(F0.j_2.f, composer, maybe)
                    U.e_2.W(F0.j_2.e, composer, p)
                    val setCompositeKeyHash = F0.j_2.g
                    // The setter runs when composer.O is true or when the stored value differs
                    // from the hash read before node setup.
                    if (composer.O || composer.G() != currentCompositeKeyHash) {
                        kotlin.jvm.internal.k.t(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    U.e_2.W(F0.j_2.d, composer, modifier2)
                    // The same 14f element is emitted before and after the texts, whichever branch
                    // runs.
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 14f))
                    // Example: with price "€3", the trial branch shows "3-DAY FREE TRIAL" and
                    // "then €3 per week". With planInfo "€5", the other branch shows "Weekly
                    // Access" and "€5 per week".
                    if (hasFreeTrial) {
                        // Each branch passes its own constant to composer.Q and ends with
                        // composer.p(false).
                        composer.Q(-242869242)
                        val a3_etc = B3_2.a
                        s3_2.b(
                            "3-DAY FREE TRIAL",
                            null,
                            J_2.d(4281416782L),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.k(a3_etc) as A3_2).g,
                            composer,
                            390,
                            0,
                            65530
                        )
                        // The price uses AppColors.accent here, but a literal colour in the
                        // no-trial branch.
                        s3_2.b(
                            "then " + price + " per week",
                            null,
                            AppColors.accent,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.k(a3_etc) as A3_2).i,
                            composer,
                            384,
                            0,
                            65530
                        )
                        composer.p(false)
                    } else {
                        composer.Q(-242400336)
                        val a3_etc2 = B3_2.a
                        s3_2.b(
                            "Weekly Access",
                            null,
                            J_2.d(4281416782L),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.k(a3_etc2) as A3_2).g,
                            composer,
                            390,
                            0,
                            65530
                        )
                        // The mode-0 constructor accepts planInfo only as a String, so this cast
                        // always holds.
                        s3_2.b(
                            (planInfo as String) + " per week",
                            null,
                            J_2.d(4286020482L),
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            (composer.k(a3_etc2) as A3_2).i,
                            composer,
                            384,
                            0,
                            65530
                        )
                        composer.p(false)
                    }
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 14f))
                    // Pairs with the composer.U() call before node setup and follows both texts
                    // and spacers.
                    composer.p(true)
                    // Added after the node sequence, sized by scope.a with 1.0f and true, as in
                    // FreeTrialToggleButton.
                    C.e_2.b(composer, scope.a(modifier, 1.0f, true))
                } else {
                    composer.K()
                }
            }

            else -> {
                // Mode 1 requires an E_2 scope. Any other scope type throws here.
                val scope = o as E_2
                val composer = o1 as q_2
                val changed = (o2 as Number).toInt()
                // As in ContinueButtonLabel, drawing is skipped only when changed and 17 equals 16
                // and composer.x() returns true.
                if ((changed and 17) != 16 || !composer.x()) {
                    val modifier = n_2.b
                    // composer.Q here and composer.p(false) below bracket the remembered click
                    // action.
                    composer.Q(-1776512783)
                    // Uses or, not ||, so all three composer checks run on every pass.
                    val clickable = composer.f(planInfo) or
                            composer.f(price) or
                            composer.g(hasFreeTrial)
                    var g = composer.G()
                    // Reuse the remembered click action unless its inputs changed
                    if (clickable || g == U.m_2.a) {
                        // The new action captures the current callback, price and flag. It is
                        // handed to composer.a0 and then used as the text's click handler.
                        g = PlanClickAction(
                            planInfo as e_2<*, *, *>,
                            price,
                            hasFreeTrial
                        )
                        composer.a0(g)
                    }
                    composer.p(false)
                    s3_2.b(
                        price,
                        androidx.compose.foundation.a_2.e(modifier, false, null, g as () -> Unit,
                            7
                        ).let {
                            androidx.compose.foundation.layout.a_2.i(
                            it,
                            12f,
                            8f
                            )
                        },
                        AppColors.linkText,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.k(B3_2.a) as A3_2).h,
                        composer,
                        384,
                        0,
                        65528
                    )
                } else {
                    composer.K()
                }
            }
        }
    }
}
