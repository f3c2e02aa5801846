/*
 * Contract that maps Constraints to a Flow and tests WorkSpec entries with two predicates.
 */
package I3;

import androidx.work.Constraints;
import androidx.work.impl.model.WorkSpec;

import kotlinx.coroutines.flow.Flow;

public interface e_2 {

    Flow a(Constraints input);

    boolean b(WorkSpec item);

    boolean c(WorkSpec item);
}
