package app.di

/**
 * Single-check provider for the assisted worker factories: the first get() asks [provider] and
 * keeps its answer; later calls return it without asking again.
 */
class CachingProvider : Provider {
    var instance: Any? = UNINITIALIZED
    var provider: javax.inject.Provider<*>? = null

    override fun get(): Any {
        if (instance === UNINITIALIZED) {
            instance = provider!!.get()
            provider = null
        }
        return instance!!
    }

    companion object {
        @JvmField
        val UNINITIALIZED = Any()
    }
}
