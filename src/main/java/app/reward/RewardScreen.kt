/*
 * Draws one of three dialog bodies, chosen by `variant`. Variant 0 lays out a padded column with
 * four parts: a header row with a dismiss button, the current reward, a note that the reward is
 * random and two option columns split by "Or", and a confirm button. Variant 1 hands a new
 * variant-0 `RewardScreen`, built from the same fields, to `b3_2.a` with a rounded shape. Any
 * other variant lays out a rating column with thanks text, a rating control bound to the `d0_2`
 * state, and a rate button. The two constructors fill the shared `state` and `extra` fields with
 * different types, and `invoke` casts them back by variant.
 */
package app.reward

import C.t0_2
import C.x0_2
import C5.S_2
import R.A3_2
import R.B3_2
import R.E0_2
import R.b3_2
import R.s3_2
import R.u0_2
import U.U0_2
import U.d0_2
import U.m_2
import U.q_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import h4.n_2
import n0.t_2

/**
 * Composable content used by the reward and rating dialogs.
 *
 * variant 0: reward dialog body, 1: reward dialog surface wrapping variant 0, 2: rating dialog body.
 */
class RewardScreen : S9.e_2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in `invoke`: 0 and 1 have their own branches, and every other value,
     * including the 2 set by the rating constructor, takes the rating branch.
     */
    val variant: Int
    /**
     * Wrapped into a cached confirm action in variants 0 and 2; variant 1 only forwards it to the
     * variant-0 instance it builds.
     */
    val onConfirm: S9.a_2<*>
    /**
     * Holds an `h4.h_2` for variants 0 and 1 and a `d0_2` for the rating branch; the field type is
     * `U0_2` so either fits, and `invoke` casts it back according to `variant`.
     */
    val state: U0_2
    /**
     * Turned into the header dismiss action in variant 0, forwarded unchanged by variant 1, and
     * passed into the rate action together with `onConfirm` in the rating branch.
     */
    val onDismiss: S9.a_2<*>
    /**
     * Holds an `n_2` whose `getValue` gives the reward shown by variant 0, or, in the rating
     * branch, the `onRated` callback passed to the rate action.
     */
    val extra: Any

    /**
     * Rating constructor: it always sets variant 2 and stores `onRated` in `extra`. A variant-0 or
     * variant-1 branch run on such an instance would fail its `h4.h_2` and `n_2` casts.
     */
    constructor(onConfirm: S9.a_2<*>, ratingState: d0_2, onDismiss: S9.a_2<*>, onRated: S9.a_2<*>) {
        variant = 2
        this.onConfirm = onConfirm
        state = ratingState
        this.onDismiss = onDismiss
        extra = onRated
    }

    /**
     * Reward constructor: it takes the variant from the caller. Only 0 or 1 fit the stored types;
     * 2 or any other value would send a `h4.h_2` into the rating branch's `d0_2` cast.
     */
    constructor(viewModel: h4.h_2, onConfirm: S9.a_2<*>, onDismiss: S9.a_2<*>, rewardState: n_2, variant: Int) {
        this.variant = variant
        state = viewModel
        this.onConfirm = onConfirm
        this.onDismiss = onDismiss
        extra = rewardState
    }

    /**
     * Every branch returns `unit`, whether it skipped or drew content. `emptySlot` is the marker
     * that each cached-callback check compares against, and `modifier` is the base that every
     * padding, size and spacer modifier starts from.
     */
    override fun invoke(composerArg: Any?, changedFlags: Any?): Any? {
        val emptySlot = m_2.a
        val modifier = g0.n_2.b
        val unit = E9.B_2.a
        val extraValue = extra
        val stateValue = state
        when (variant) {
            0 -> {
                val composer = composerArg as q_2
                // Skip when nothing changed and the composer allows skipping
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The same 24 is used again for the spacer above the confirm button, so
                    // changing it alters both the column padding and that gap.
                    val padding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(modifier, padding)
                    val centerHorizontally = g0.b_2.p
                    val verticalArrangement = C.m_2.c
                    // Every layout node below follows one fixed sequence: compute a policy, a key,
                    // locals and a modifier, call `composer.U()`, take `createNode` when
                    // `composer.O` is true and `composer.d0()` otherwise, then apply these through
                    // the `F0.j_2` setters. The key setter runs only when `composer.O` is true or
                    // the value read back differs from the key.
                    val columnPolicy = C.B_2.a(verticalArrangement, centerHorizontally, composer, 48)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = g0.a_2.d(composer, paddedModifier)
                    val createNode = F0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = F0.j_2.f
                    U.e_2.W(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = F0.j_2.e
                    U.e_2.W(setLocals, composer, columnLocals)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.G() != columnKey) {
                        kotlin.jvm.internal.k.t(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = F0.j_2.d
                    U.e_2.W(setModifier, composer, columnModifier)
                    val horizontalArrangement = C.m_2.a
                    val top = g0.b_2.l
                    // Header row: it holds a spacer followed by the dismiss button and is closed
                    // by the `composer.p(true)` right after that button.
                    val headerPolicy = t0_2.b(horizontalArrangement, top, composer, 0)
                    val headerKey = composer.P
                    val headerLocals = composer.m()
                    val headerModifier = g0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, headerPolicy)
                    U.e_2.W(setLocals, composer, headerLocals)
                    if (composer.O || composer.G() != headerKey) {
                        kotlin.jvm.internal.k.t(headerKey, composer, headerKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, headerModifier)
                    // This spacer sits ahead of the dismiss button in the header row, with
                    // arguments 1.0f and true.
                    C.e_2.b(composer, x0_2.a.a(modifier, 1.0f, true))
                    // The dismiss action is cached: the value read back is replaced and stored
                    // only when `dismissChanged` is true or the slot still holds `emptySlot`.
                    // Otherwise the callback built on an earlier pass is reused. The group opened
                    // here is closed by the `composer.p(false)` after the cast.
                    composer.Q(868713991)
                    val dismiss = onDismiss
                    val dismissChanged = composer.f(dismiss)
                    var dismissAction = composer.G()
                    if (dismissChanged || dismissAction === emptySlot) {
                        dismissAction = C5.h_2(dismiss, 17)
                        composer.a0(dismissAction)
                    }
                    val dismissCallback = dismissAction as S9.a_2<*>
                    composer.p(false)
                    E0_2.e(dismissCallback, null, false, null, null, RewardScreenLambdas.iconButtonContent, composer, 196608, 30)
                    composer.p(true)
                    // The reward is read through `getValue` each time this branch runs, so the
                    // shown item follows the current value of the `n_2` state.
                    val reward = (extraValue as n_2).getValue() as d4.a_2
                    composer.Q(372901474)
                    val viewModel = stateValue as h4.h_2
                    // The reward action follows the same caching rule as the dismiss action but is
                    // keyed only on the view model and built with `S_2` and tag 10.
                    val viewModelChanged = composer.f(viewModel)
                    var rewardAction = composer.G()
                    if (viewModelChanged || rewardAction === emptySlot) {
                        rewardAction = S_2(viewModel, 10)
                        composer.a0(rewardAction)
                    }
                    val rewardCallback = rewardAction as S9.a_2<*>
                    composer.p(false)
                    s4.a_2.k(reward, rewardCallback, null, false, false, false, 0, false, null, null, false, false, null, 0,
                        false, composer, 0, 0, 65532)
                    val titleColor = d5.a_2.p
                    val typographyLocal = B3_2.a
                    val titleStyle = (composer.k(typographyLocal) as A3_2).g
                    // The note is passed the `g` style from the typography local and the `p`
                    // color, with `Z0.i_2(3)` in the same argument slot as the two option labels.
                    s3_2.b("The reward will be selected randomly", null, titleColor, 0L, null, null, null, 0L, null,
                        Z0.i_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 390, 0, 65018)
                    // A 10f spacer separates the note from the row holding the two option columns.
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, 10f))
                    // Options row: it uses the vertical alignment `g0.b_2.m` and holds the unlock
                    // column, the "Or" label with its spacers, and the ad column.
                    val optionsPolicy = t0_2.b(horizontalArrangement, g0.b_2.m, composer, 48)
                    val optionsKey = composer.P
                    val optionsLocals = composer.m()
                    val optionsModifier = g0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, optionsPolicy)
                    U.e_2.W(setLocals, composer, optionsLocals)
                    if (composer.O || composer.G() != optionsKey) {
                        kotlin.jvm.internal.k.t(optionsKey, composer, optionsKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, optionsModifier)
                    // The unlock column aligns its icon and two-line label with `start`; the ad
                    // column further down reuses `start`, `iconTint` and `optionColor`, so both
                    // columns match.
                    val start = g0.b_2.o
                    val unlockPolicy = C.B_2.a(verticalArrangement, start, composer, 0)
                    val unlockKey = composer.P
                    val unlockLocals = composer.m()
                    val unlockModifier = g0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, unlockPolicy)
                    U.e_2.W(setLocals, composer, unlockLocals)
                    if (composer.O || composer.G() != unlockKey) {
                        kotlin.jvm.internal.k.t(unlockKey, composer, unlockKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, unlockModifier)
                    // The icon is loaded by resource id through `s4.a_2.J` and drawn with the tint
                    // `t_2.i`.
                    val unlockIcon = s4.a_2.J(2131231220, composer)
                    val iconTint = t_2.i
                    u0_2.a(unlockIcon, null, null, iconTint, composer, 3120, 4)
                    val unlockStyle = (composer.k(typographyLocal) as A3_2).o
                    val optionColor = d5.a_2.q
                    s3_2.b("Unlock \n all content", null, optionColor, 0L, null, null, null, 0L, null, Z0.i_2(3), 0L, 0,
                        false, 0, 0, null, unlockStyle, composer, 390, 0, 65018)
                    // This closes the unlock column; the spacers, "Or" and the ad row that follow
                    // are placed in the options row.
                    composer.p(true)
                    // `optionSpacing` is used on both sides of "Or", so one change keeps the label
                    // centered between the two columns.
                    val optionSpacing = 20f
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, optionSpacing))
                    s3_2.b("Or", null, optionColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.k(typographyLocal) as A3_2).h, composer, 390, 0, 65530)
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, optionSpacing))
                    // The ad option is nested one level deeper than the unlock option: a row
                    // holding a column, which is why three closes follow its label.
                    val adRowPolicy = t0_2.b(horizontalArrangement, top, composer, 0)
                    val adRowKey = composer.P
                    val adRowLocals = composer.m()
                    val adRowModifier = g0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, adRowPolicy)
                    U.e_2.W(setLocals, composer, adRowLocals)
                    if (composer.O || composer.G() != adRowKey) {
                        kotlin.jvm.internal.k.t(adRowKey, composer, adRowKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, adRowModifier)
                    val adColumnPolicy = C.B_2.a(verticalArrangement, start, composer, 0)
                    val adColumnKey = composer.P
                    val adColumnLocals = composer.m()
                    val adColumnModifier = g0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, adColumnPolicy)
                    U.e_2.W(setLocals, composer, adColumnLocals)
                    if (composer.O || composer.G() != adColumnKey) {
                        kotlin.jvm.internal.k.t(adColumnKey, composer, adColumnKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, adColumnModifier)
                    u0_2.a(s4.a_2.J(2131231199, composer), null, null, iconTint, composer, 3120, 4)
                    val adStyle = (composer.k(typographyLocal) as A3_2).o
                    s3_2.b("Remove \n Interstitial Ad", null, optionColor, 0L, null, null, null, 0L, null, Z0.i_2(3), 0L,
                        0, false, 0, 0, null, adStyle, composer, 390, 0, 65018)
                    // These three closes end, in order, the ad column, the ad row and the options
                    // row; they must mirror the nesting of the opens above or the remaining
                    // content is placed in the wrong node.
                    composer.p(true)
                    composer.p(true)
                    composer.p(true)
                    // This `padding` spacer puts the same 24 gap between the options row and the
                    // confirm button.
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.j(modifier, padding))
                    val buttonModifier = androidx.compose.foundation.layout.c_2.n(modifier, 250f)
                    val buttonColors = R.B_2.a(d5.a_2.g, 0L, composer, 14)
                    composer.Q(372973357)
                    // The confirm action is cached like the dismiss action: it is keyed on
                    // `onConfirm` and rebuilt with `C5.h_2` and tag 18 only when that value
                    // changes or the slot is empty.
                    val confirm = onConfirm
                    val confirmChanged = composer.f(confirm)
                    var confirmAction = composer.G()
                    if (confirmChanged || confirmAction === emptySlot) {
                        confirmAction = C5.h_2(confirm, 18)
                        composer.a0(confirmAction)
                    }
                    val confirmCallback = confirmAction as S9.a_2<*>
                    composer.p(false)
                    // The button gets `buttonModifier` built from 250f, colors from `d5.a_2.g`,
                    // and content from `RewardScreenLambdas.buttonContent`.
                    E0_2.b(confirmCallback, buttonModifier, false, null, buttonColors, null, null, null, null,
                        RewardScreenLambdas.buttonContent, composer, 805306416, 492)
                    // This closes the outer column opened after `columnModifier`, ending the
                    // variant-0 layout.
                    composer.p(true)
                }
                return unit
            }
            1 -> {
                val composer = composerArg as q_2
                // Same skip test as variant 0, on the low two bits of `changedFlags`.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The surface for the dialog body is built with shape size 28 and background
                    // color `t_2.e`.
                    val shape = J.e_2.a(28)
                    val background = t_2.e
                    val rewardState = extraValue as n_2
                    // The body is a fresh variant-0 `RewardScreen` built from the same view model,
                    // callbacks and reward state. Variant 1 adds only this surrounding `b3_2.a`
                    // call, and any change to the dialog contents belongs in variant 0. A new
                    // instance is created each time this branch runs.
                    b3_2.a(null, shape, background, 0L, 0.0f, 0.0f, null,
                        c0.g_2.b(-1785857730, RewardScreen(stateValue as h4.h_2, onConfirm, onDismiss, rewardState, 0), composer),
                        composer, 12583296, 121)
                }
                return unit
            }
            else -> {
                // Handles variant 2 and every value other than 0 and 1; `state` must hold a `d0_2`
                // and `extra` an `S9.a_2`, as the rating constructor stores them.
                val composer = composerArg as q_2
                if ((3 and (changedFlags as Number).toInt()) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // The column modifier starts from `c_2.c(modifier, 1.0f)` and then gets
                    // padding values 0, 120, 0 and 0.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 120f, 0.0f, 0.0f, 13)
                    val centerHorizontally = g0.b_2.p
                    val verticalArrangement = C.m_2.c
                    val columnPolicy = C.B_2.a(verticalArrangement, centerHorizontally, composer, 48)
                    val columnKey = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = g0.a_2.d(composer, paddedModifier)
                    val createNode = F0.j_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = F0.j_2.f
                    U.e_2.W(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = F0.j_2.e
                    U.e_2.W(setLocals, composer, columnLocals)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.G() != columnKey) {
                        kotlin.jvm.internal.k.t(columnKey, composer, columnKey, setKeyHash)
                    }
                    val setModifier = F0.j_2.d
                    U.e_2.W(setModifier, composer, columnModifier)
                    val typographyLocal = B3_2.a
                    val thanksStyle = (composer.k(typographyLocal) as A3_2).g
                    s3_2.b("Thanks for using Air Horn Sound", null, d5.a_2.p, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, thanksStyle, composer, 390, 0, 65530)
                    // The same 8f spacing goes between the title and the subtitle and between the
                    // subtitle and the rating column.
                    val spacing = 8f
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    val subtitleStyle = (composer.k(typographyLocal) as A3_2).h
                    s3_2.b("We would be grateful if you could rate us", null, d5.a_2.r, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 390, 0, 65530)
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    // The rating column is built from `HorizontalAlignElement(centerHorizontally)`
                    // instead of from `modifier`, and it also centers its own children.
                    val centeredElement = HorizontalAlignElement(centerHorizontally)
                    val ratingPolicy = C.B_2.a(verticalArrangement, centerHorizontally, composer, 48)
                    val ratingKey = composer.P
                    val ratingLocals = composer.m()
                    val ratingModifier = g0.a_2.d(composer, centeredElement)
                    composer.U()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.d0()
                    }
                    U.e_2.W(setMeasurePolicy, composer, ratingPolicy)
                    U.e_2.W(setLocals, composer, ratingLocals)
                    if (composer.O || composer.G() != ratingKey) {
                        kotlin.jvm.internal.k.t(ratingKey, composer, ratingKey, setKeyHash)
                    }
                    U.e_2.W(setModifier, composer, ratingModifier)
                    val end = g0.b_2.q
                    // Only this icon is aligned with `end`, through its own
                    // `HorizontalAlignElement`.
                    val endElement = HorizontalAlignElement(end)
                    u0_2.a(s4.a_2.J(2131231139, composer), null, endElement, t_2.i, composer, 3120, 0)
                    val ratingState = stateValue as d0_2
                    // The rating is read from the state each pass and passed to `x0.c_2.l`, so the
                    // control shows whatever value the state holds now.
                    val rating = ratingState.i()
                    composer.Q(-1153072553)
                    // The change callback is keyed only on `ratingState` and cast to `S9.c_2`, not
                    // `S9.a_2`; `L4.b_2` must keep producing that type or the cast fails.
                    val ratingChanged = composer.f(ratingState)
                    var ratingAction = composer.G()
                    if (ratingChanged || ratingAction === emptySlot) {
                        ratingAction = L4.b_2(ratingState, 1)
                        composer.a0(ratingAction)
                    }
                    val onRatingChange = ratingAction as S9.c_2<*, *>
                    composer.p(false)
                    x0.c_2.l(0, rating, onRatingChange, composer, 0)
                    composer.p(true)
                    composer.Q(-1011844512)
                    val confirm = onConfirm
                    // The rate action depends on four values. The non-short-circuit `or` makes all
                    // four `composer.f` calls run every pass; with `||`, the later calls would be
                    // skipped whenever an earlier one returns true. For example, if only
                    // `onDismiss` differs, `confirmOrRatingChanged` is false, `partlyChanged` is
                    // true, and the action is rebuilt.
                    val confirmOrRatingChanged = composer.f(confirm) or composer.f(ratingState)
                    val dismiss = onDismiss
                    val partlyChanged = confirmOrRatingChanged or composer.f(dismiss)
                    val rated = extraValue as S9.a_2<*>
                    val anyChanged = partlyChanged or composer.f(rated)
                    var rateAction = composer.G()
                    if (anyChanged || rateAction === emptySlot) {
                        // The rebuilt action captures `confirm`, `dismiss`, `rated` and
                        // `ratingState` together, so it is replaced whenever any one of them
                        // differs.
                        rateAction = M3.n_2(confirm, dismiss, rated, ratingState, 1)
                        composer.a0(rateAction)
                    }
                    val rateCallback = rateAction as S9.a_2<*>
                    composer.p(false)
                    // The rate button uses the same `d5.a_2.g` colors as the variant-0 confirm
                    // button but takes its content from `T4.A_2.a`.
                    E0_2.b(rateCallback, null, false, null, R.B_2.a(d5.a_2.g, 0L, composer, 14), null, null, null, null,
                        T4.A_2.a, composer, 805306368, 494)
                    // A 50f spacer follows the rate button inside the column, before the column is
                    // closed.
                    C.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 50f))
                    // This closes the outer column of the rating branch; the rating column was
                    // already closed after the rating control.
                    composer.p(true)
                }
                return unit
            }
        }
    }
}
