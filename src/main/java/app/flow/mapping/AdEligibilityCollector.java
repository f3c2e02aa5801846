/*
 * Combines a set, a flag and a list of videos into one boolean. The result is true at once when
 * the set is non-empty, the flag is false and the remote-config switch is on. In every other case
 * it is true only if at least one video in the list is locked. Each invoke builds a fresh copy
 * holding the three inputs and evaluates it immediately.
 */
package app.flow.mapping;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import app.content.model.Video;

public final class AdEligibilityCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public boolean isRewardedEnabled;
    public List adConfigs;
    public Set pendingKeys;

    public final HomeViewModel preferences;

    public AdEligibilityCollector(HomeViewModel viewModel, Continuation continuation) {
        super(4, continuation);
        this.preferences = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Object obj = p1;
        boolean bool = ((Boolean) p2).booleanValue();
        List collection = (List) p3;

        Continuation continuation = (Continuation) p4;

        AdEligibilityCollector coll = new AdEligibilityCollector(this.preferences, continuation);
        // Arguments arrive in the order set, flag, list; any other order fails the casts.
        coll.pendingKeys = (Set) obj;
        coll.isRewardedEnabled = bool;
        coll.adConfigs = (List) collection;

        Object result = coll.invokeSuspend(Unit.INSTANCE);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);

        Set keySet = (Set) this.pendingKeys;
        boolean flag = this.isRewardedEnabled;
        List list = (List) this.adConfigs;

        boolean condition;
        // Short-circuiting means the remote config is read only when the set is non-empty and the
        // flag is false. Example: set {a}, flag false, switch on gives true without looking at the
        // list; an empty set goes straight to the list scan.
        if (((Collection) keySet).isEmpty() || flag || !this.preferences.getRemoteConfigHelper().getBoolean("is_use_rewarded_interstitial_ad")) {

            Iterable iter = (Iterable) list;
            boolean found = false;

            // An empty list yields false without creating an iterator.
            if (iter instanceof Collection && ((Collection) iter).isEmpty()) {
                found = false;
            } else {
                Iterator it = iter.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        found = false;
                        break;
                    }
                    Object elem = it.next();
                    Video req = (Video) elem;

                    if (req.isLocked()) {
                        found = true;
                        break;
                    }
                }
            }
            condition = found;
        } else {
            condition = true;
        }

        return condition;
    }
}
