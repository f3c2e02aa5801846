package app.core

import android.content.Context

/** The application context that the object graph hands to what it builds. */
class ContextHolder(@JvmField val context: Context) {
    fun provideContext(): Context = context
}
