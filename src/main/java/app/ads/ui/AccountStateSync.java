/*
 * Reads the account status once and, if it is a ResolvedStatus whose enabled flag is false, sets
 * the shared mutable state to Boolean.TRUE. Any other status leaves the state unchanged.
 */
package app.ads.ui;

import app.account.AccountStatus;
import app.account.AccountUseCase;
import app.account.ResolvedStatus;

import U.a0_2;

import ea.C_2;

public final class AccountStateSync extends K9.j_2 implements S9.e_2 {

    public final AccountUseCase useCase;
    public final a0_2 currentPage;

    public AccountStateSync(AccountUseCase useCase, a0_2 mutableState, I9.d_2 continuation) {
        super(2, continuation);
        this.useCase = useCase;
        this.currentPage = mutableState;
    }

    @Override
    public final I9.d_2 create(Object object, I9.d_2 continuation) {
        return new AccountStateSync(useCase, currentPage, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy from create, discards whatever invokeSuspend returns, and always
        // returns E9.B_2.a.
        AccountStateSync sync = (AccountStateSync) this.create((C_2) obj, (I9.d_2) obj2);
        E9.B_2 unit = E9.B_2.a;
        sync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        E9.a_2.e(obj);

        AccountStatus status = (AccountStatus) useCase.status.getValue();
        // The instanceof test comes before the cast, so the cast cannot fail. A status of another
        // type, or null, skips the write.
        if (status instanceof ResolvedStatus && !((ResolvedStatus) status).enabled) {
            currentPage.setValue(Boolean.TRUE);
        }

        return E9.B_2.a;
    }
}
