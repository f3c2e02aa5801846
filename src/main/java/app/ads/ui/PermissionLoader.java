/*
 * Coroutine body that reads one Boolean from RemoteConfigReader.getBoolean and stores it in a
 * Compose MutableState, so anything reading that state sees the config value. create binds the
 * same reader and state to a new continuation, and invoke runs that copy once.
 */
package app.ads.ui;

import androidx.compose.runtime.MutableState;

import app.remoteconfig.RemoteConfigReader;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoteConfigReader adUnitIds;
    public final MutableState adView;

    public PermissionLoader(RemoteConfigReader adUnitIds, MutableState adview, Continuation continuation) {
        super(2, continuation);
        this.adUnitIds = adUnitIds;
        this.adView = adview;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PermissionLoader(this.adUnitIds, this.adView, continuation);
    }

    /**
     * Runs a fresh copy made by create and returns Unit.INSTANCE whatever invokeSuspend gives.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PermissionLoader loader = (PermissionLoader) this.create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failed result is passed in, it is rethrown before any read, so the state is not
        // written.
        ResultKt.throwOnFailure(obj);
        Boolean value = this.adUnitIds.getBoolean();
        // The value is stored as returned, so a null from the reader is written as null.
        this.adView.setValue(value);
        return Unit.INSTANCE;
    }
}
