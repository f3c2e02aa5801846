package app.state

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds whether something is under way, for BooleanSetterCallback's third mode. */
class LoadingStateHolder {
    @JvmField val loadingFlow = MutableStateFlow(false)
}
