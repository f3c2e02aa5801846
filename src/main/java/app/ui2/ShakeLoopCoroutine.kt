/*
 * While enabled, stores a new ShakeConfiguration in shakeState every 500 ms until cancelled; when
 * enabled is false, it returns at once.
 */
package app.ui2

import app.shake.ShakeConfiguration
import app.shake.ShakeState
import kotlinx.coroutines.delay

suspend fun shakeLoopCoroutine(enabled: Boolean, shakeState: ShakeState) {
    while (enabled) {
        val configuration = ShakeConfiguration()
        delay(500L)
        shakeState.shakeConfiguration.value = configuration
    }
}
