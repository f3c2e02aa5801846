package app.ads.ui;

import app.remoteconfig.RemoteConfigFlag;

import U.a0_2;

import ea.C_2;

/**
 * Copies the remote flag into adView once per run. Later flag changes are not seen unless the
 * coroutine is launched again.
 */
public final class PermissionLoader extends K9.j_2 implements S9.e_2 {

    public final RemoteConfigFlag adUnitIds;
    public final a0_2 adView;

    public PermissionLoader(RemoteConfigFlag adUnitIds, a0_2 adview, I9.d_2 continuation) {
        super(2, continuation);
        this.adUnitIds = adUnitIds;
        this.adView = adview;
    }

    @Override
    public final I9.d_2 create(Object object, I9.d_2 continuation) {
        return new PermissionLoader(this.adUnitIds, this.adView, continuation);
    }

    /**
     * Runs a fresh copy made by create and returns E9.B_2.a whatever invokeSuspend gives.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionLoader loader = (PermissionLoader) this.create((C_2) obj, (I9.d_2) obj2);
        E9.B_2 unit = E9.B_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        E9.a_2.e(obj);
        Boolean value = this.adUnitIds.getBoolean();
        this.adView.setValue(value);
        return E9.B_2.a;
    }
}
