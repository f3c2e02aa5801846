package app.ui2;

/**
 * Runs one stored callback. Kinds 0 to 2 pass the inverse of negate to a one-argument target. Any
 * other kind calls a no-argument target, and only when negate is false.
 */
public final class ConditionalAction implements S9.a_2 {
    public final int kind;
    public final E9.e_2 target;
    public final boolean negate;

    public ConditionalAction(S9.c_2 target, boolean negate, int kind) {
        this.kind = kind;
        this.target = target;
        this.negate = negate;
    }

    /**
     * This constructor always sets kind 3, so invoke takes the default branch and target must be
     * the no-argument type.
     */
    public ConditionalAction(boolean negate, S9.a_2 target) {
        this.kind = 3;
        this.negate = negate;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kinds 0 to 2 behave alike: the target gets the inverse of negate as a Boolean.
                Boolean negated = !negate;
                ((S9.c_2)target).invoke(negated);
                return E9.B_2.a;
            }
            case 1: {
                Boolean negated = !negate;
                ((S9.c_2)target).invoke(negated);
                return E9.B_2.a;
            }
            case 2: {
                Boolean negated = !negate;
                ((S9.c_2)target).invoke(negated);
                return E9.B_2.a;
            }
            default: {
                if (!negate) {
                    ((S9.a_2)target).invoke();
                }
                return E9.B_2.a;
            }
        }
    }
}
