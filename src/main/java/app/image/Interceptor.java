/*
 * A single step that takes the caller's continuation and returns an Object result.
 */
package app.image;

import kotlin.coroutines.Continuation;

public interface Interceptor {
    Object intercept(Continuation continuation);
}
