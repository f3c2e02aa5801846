/*
 * When the coroutine body runs, it asks AdLoader.loadAd to load the ad for the stored unit id.
 * create copies the loader and id onto a new continuation, and invoke runs that copy and returns
 * E9.B_2.a whatever the body gives.
 */
package app.ads.ui;

import app.adloading.AdLoader;

import ea.C_2;

public final class SaveSettingLoader extends K9.j_2 implements S9.e_2 {

    public final AdLoader adLoader;
    public final String adUnitId;

    public SaveSettingLoader(AdLoader adLoader, String str, I9.d_2 continuation) {
        super(2, continuation);
        this.adLoader = adLoader;
        this.adUnitId = str;
    }

    @Override
    public final I9.d_2 create(Object obj, I9.d_2 continuation) {
        SaveSettingLoader saveLoader = new SaveSettingLoader(this.adLoader, this.adUnitId, continuation);
        return saveLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSettingLoader saveLoader = (SaveSettingLoader) this.create((C_2) obj, (I9.d_2) obj2);
        E9.B_2 unit = E9.B_2.a;
        saveLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // E9.a_2.e is applied to the incoming value before loading, as in the other loaders here.
        E9.a_2.e(obj);
        String adUnitId = this.adUnitId;
        AdLoader.loadAd(this.adLoader, adUnitId);
        return E9.B_2.a;
    }
}
