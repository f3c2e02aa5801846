package I3;

import L3.o_2;

/**
 * Only signatures are fixed here; b and c test items independently.
 */
public interface e_2 {

    ha.c_2 a(C3.d_2 input);

    boolean b(o_2 item);

    boolean c(o_2 item);
}
