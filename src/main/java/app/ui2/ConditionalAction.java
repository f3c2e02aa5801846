/*
 * Zero-argument action that forwards a stored boolean to a stored function and always returns
 * Unit. Kinds 0 to 2 pass the inverse of negate to a one-argument target. The kind-3 form calls a
 * zero-argument target only when negate is false.
 */
package app.ui2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final Function target;
    public final boolean negate;

    public ConditionalAction(Function1 target, boolean negate, int kind) {
        this.kind = kind;
        this.target = target;
        this.negate = negate;
    }

    /**
     * This constructor always selects kind 3, the branch that treats target as a Function0.
     */
    public ConditionalAction(boolean negate, Function0 target) {
        this.kind = 3;
        this.negate = negate;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // For example, negate true sends Boolean.FALSE to the target, and negate false
                // sends Boolean.TRUE.
                Boolean negated = !negate;
                ((Function1)target).invoke(negated);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean negated = !negate;
                ((Function1)target).invoke(negated);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean negated = !negate;
                ((Function1)target).invoke(negated);
                return Unit.INSTANCE;
            }
            default: {
                if (!negate) {
                    ((Function0)target).invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
