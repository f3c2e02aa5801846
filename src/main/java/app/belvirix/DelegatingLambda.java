/*
 * Re-runs one of three composables with arguments captured at creation, selected by caseIndex:
 * BelviRixContent for 0, ItemRow for 1 and ScreenScaffold for any other value. The six-argument
 * constructor fixes caseIndex at 2 and fills the slots ScreenScaffold reads. The seven-argument
 * constructor takes the index from the caller. Each branch derives its flags from the stored
 * changed value and ignores the changedObject argument.
 */
package app.belvirix;

import E9.B_2;

import domain.ScreenCallbacks;
import domain.ScreenController;
import domain.ScreenOptions;

import g0.q_2;

import state.PageState;

import ui.UiComponents;

import app.util2.AppUtils;

/**
 * Restart lambda shared by several composables; {@link #caseIndex} selects which one is re-invoked.
 */
public final class DelegatingLambda implements S9.e_2 {

    public final int caseIndex;
    public final Object item1;
    public final Object item2;
    public final Object item3;
    public final boolean item4;
    public final E9.e_2 item5;
    public final int changed;

    public DelegatingLambda(Object first, Object second, Object third, boolean flag, E9.e_2 function, int changed, int index) {
        this.caseIndex = index;
        // The first argument lands in item2 and the second in item1. Callers must pass them in
        // this crossed order for the casts in invoke to line up.
        this.item2 = first;
        this.item1 = second;
        this.item3 = third;
        this.item4 = flag;
        this.item5 = function;
        this.changed = changed;
    }

    public DelegatingLambda(boolean flag, S9.a_2 action, q_2 modifier, PageState pageState, c0.b_2 content, int changed) {
        this.caseIndex = 2;
        this.item4 = flag;
        this.item2 = action;
        this.item1 = modifier;
        this.item3 = pageState;
        this.item5 = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            // Case 0 needs item2 a ScreenController, item1 a BelviRixScreenState, item3
            // ScreenOptions and item5 ScreenCallbacks, or the casts throw ClassCastException.
            case 0:
                U.q_2 composer = (U.q_2) composerObject;
                // Ors bit 0 into the stored value before U.e_2.a0; for example, a stored changed
                // of 6 is passed as 7.
                int flags = U.e_2.a0(this.changed | 1);
                ScreenController controller = (ScreenController) this.item2;
                ScreenOptions options = (ScreenOptions) this.item3;
                ScreenCallbacks callbacks = (ScreenCallbacks) this.item5;
                AppUtils.BelviRixContent(controller, (BelviRixScreenState) this.item1, options, this.item4, callbacks, composer, flags);
                return B_2.a;
            case 1:
                U.q_2 composer2 = (U.q_2) composerObject;
                int flags2 = U.e_2.a0(this.changed | 1);
                boolean uiState = this.item4;
                S9.c_2 navigateToPlayer = (S9.c_2) this.item5;
                // Case 1 expects item2 to be a g0 q_2, item1 an s0 b_2, item3 a String and item5
                // an S9 c_2. Any mismatch throws ClassCastException.
                UiComponents.ItemRow((q_2) this.item2, (s0.b_2) this.item1, (String) this.item3, uiState, navigateToPlayer, composer2, flags2);
                return B_2.a;
            default:
                U.q_2 composer3 = (U.q_2) composerObject;
                int flags3 = U.e_2.a0(this.changed | 1);
                c0.b_2 content = (c0.b_2) this.item5;
                // Every index other than 0 or 1 ends here, including the 2 set by the six-argument
                // constructor.
                UiComponents.ScreenScaffold(this.item4, (S9.a_2) this.item2, (q_2) this.item1, (PageState) this.item3, content, composer3, flags3);
                return B_2.a;
        }
    }
}
