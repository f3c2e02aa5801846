/*
 * Wraps slot id of SdkServiceFactory for the component in a DoubleCheck, so the first get builds
 * the object and later gets return that same instance.
 */
package app.util

import app.flow.mapping.AppComponent
import app.flow.mapping.SdkServiceFactory
import dagger.internal.DoubleCheck
import dagger.internal.Providers
import javax.inject.Provider

/** Singleton slots of [AppComponent]: slot [id] of [SdkServiceFactory], built once. */
object HashUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createProvider(component: AppComponent, id: Int): Provider<T> =
        DoubleCheck.provider(
            Providers.asDaggerProvider(SdkServiceFactory(component, id) as Provider<T>)
        )
}
