package app.favorites;

import E9.B_2;

import U.a0_2;

import ea.C_2;

public final class ConditionalActionCoroutine extends K9.j_2 implements S9.e_2 {
    public final S9.a_2 action;
    public final a0_2 enabledState;

    public ConditionalActionCoroutine(S9.a_2 continuationSource, a0_2 mutableState, I9.d_2 continuation) {
        super(2, continuation);
        this.action = continuationSource;
        this.enabledState = mutableState;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 continuation) {
        return new ConditionalActionCoroutine(this.action, this.enabledState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy from create runs to completion synchronously, so the result is always unit.
        ConditionalActionCoroutine conditionalActionCoroutine = (ConditionalActionCoroutine) create((C_2) obj, (I9.d_2) obj2);
        B_2 unit = B_2.a;
        conditionalActionCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        E9.a_2.e(obj);
        // The action runs only while enabledState is false. A null value throws
        // NullPointerException on unboxing.
        if (!(Boolean) this.enabledState.getValue()) {
            this.action.invoke();
        }
        return B_2.a;
    }
}
