/*
 * One-shot coroutine body that saves a string through PreferencesViewModel.saveValue. create
 * copies the view model and value with a new completion, and invoke runs that copy at once.
 * invokeSuspend rethrows a failed resume value before saving.
 */
package app.ui3;

import stdlib.ResultKt;
import stdlib.Unit;

import continuation.Continuation;

import prefs.PreferencesViewModel;

import scope.CoroutineScope;

public final class SavePreferenceContinuation extends coroutines.SuspendLambda implements functions.Function2 {
    public final PreferencesViewModel viewModel;
    public final String value;

    public SavePreferenceContinuation(PreferencesViewModel preferencesViewModel, String str, Continuation completion) {
        super(2, completion);
        this.viewModel = preferencesViewModel;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SavePreferenceContinuation(this.viewModel, this.value, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavePreferenceContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // saveValue is static and receives the view model explicitly; the value is passed exactly
        // as captured.
        PreferencesViewModel.saveValue(this.viewModel, this.value);
        return Unit.INSTANCE;
    }
}
