@file:JvmName("AdEventsKt")

package app.ads.support

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.analytics.EventParam
import app.analytics.LocalAnalytics
import app.model.ParcelableArgument
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.Encoder

/**
 * Tracks a screen view event once, when the screen enters the composition.
 *
 * @param screenName Name of the screen to log
 */
@Composable
fun trackScreen(screenName: String?, analytics: Analytics = LocalAnalytics.current) {
    // Keyed on Unit, the effect runs only when this enters the composition, not on recomposition,
    // so each entry logs one screen view. There is nothing to release, so onDispose is empty.
    DisposableEffect(Unit) {
        analytics.logScreenView(screenName)
        onDispose { }
    }
}

/**
 * Encodes a value that can be `null`.
 *
 * If the [serializer]'s descriptor is nullable, the value is always handed to the [serializer].
 * Otherwise a `null` value is written with [Encoder.encodeNull] and a non-null one with the [serializer].
 *
 * @param T type of the value to serialize.
 * @param serializer serializer for type `T`
 * @param value the value to serialize.
 */
fun <T : Any> Encoder.encodeNullableValue(serializer: SerializationStrategy<T>, value: T?) {
    // A nullable descriptor means the serializer handles null itself, so the cast only widens the
    // declared type to T?.
    if (serializer.descriptor.isNullable) {
        @Suppress("UNCHECKED_CAST")
        encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
    } else {
        if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }
}

/**
 * Reads a [ParcelableArgument] from the bundle, compatibly with the Android version.
 * Returns null if the stored value is missing or of another type.
 */
fun Bundle.getParcelableCompat(name: String): Any? {
    // From API 34 the typed getParcelable checks the class. Older versions use the untyped call
    // and isInstance, so both paths give null for a missing key or a value of another type.
    return if (Build.VERSION.SDK_INT >= 34) {
        getParcelable(name, ParcelableArgument::class.java)
    } else {
        @Suppress("DEPRECATION")
        val value = getParcelable<Parcelable>(name)
        if (ParcelableArgument::class.java.isInstance(value)) value
        else null
    }
}

/**
 * errorCode is sent as its decimal text, e.g. -3 becomes "-3".
 */
fun Analytics.logAdFailedToLoad(adType: String?, errorCode: Int, errorMessage: String?) =
    track(AnalyticsEvent(name ="ad_failed_to_load", params = listOf(EventParam("ad_type", adType), EventParam("error_code", errorCode.toString()), EventParam("error_message", errorMessage))))

/**
 * Log a screen view event
 *
 * @param screenName Name of the screen
 */
fun Analytics.logScreenView(screenName: String?) =
    track(AnalyticsEvent(name ="screen_view", params = listOf(EventParam("screen_name", screenName))))

/**
 * valueMicros is in millionths of a dollar. For example, 1_500_000 is logged as value 1.5 in USD.
 */
fun Analytics.logAdRevenue(
    format: String?,
    valueMicros: Long,
    adUnitName: String,
    network: String?,
    screenName: String
) {
    track(AnalyticsEvent(name = "ads_revenue_sdk", params = listOf(
        EventParam("ad_platform", "admob"),
        EventParam("ad_source", network),
        EventParam("ad_format", format),
        EventParam("ad_unit_name", adUnitName),
        EventParam("value", valueMicros.toDouble() / 1000000),
        EventParam("currency", "USD"),
        EventParam("screen_name", screenName),
    )))
}


/**
 * Each call tracks two events, ads_revenue_sdk and ad_impression, with the same fields.
 * valueMicros is passed through as given, with no division.
 */
fun Analytics.logApplovinAd(
    network: String?,
    format: String?,
    adUnitName: String?,
    valueMicros: Double,
    screenName: String
) {
    track(AnalyticsEvent(name = "ads_revenue_sdk", params = listOf(
        EventParam("ad_platform", "applovin"),
        EventParam("ad_source", network),
        EventParam("ad_format", format),
        EventParam("ad_unit_name", adUnitName),
        EventParam("value", valueMicros),
        EventParam("currency", "USD"),
    )))

    track(AnalyticsEvent(name = "ad_impression", params = listOf(
        EventParam("ad_platform", "applovin"),
        EventParam("ad_source", network),
        EventParam("ad_format", format),
        EventParam("ad_unit_name", adUnitName),
        EventParam("currency", "USD"),
        EventParam("value", valueMicros)
    )))
}


/**
 * Like logApplovinAd, this tracks ads_revenue_sdk and ad_impression, and valueMicros is passed
 * through as given.
 */
fun Analytics.logIronSourceAd(
    network: String?,
    format: String?,
    adUnitName: String?,
    valueMicros: Double,
    screenName: String
) {
    track(AnalyticsEvent(name = "ads_revenue_sdk", params = listOf(
        EventParam("ad_platform", "ironSource"),
        EventParam("ad_source", network),
        EventParam("ad_format", format),
        EventParam("ad_unit_name", adUnitName),
        EventParam("value", valueMicros),
        EventParam("currency", "USD"),
    )))

    track(AnalyticsEvent(name = "ad_impression", params = listOf(
        EventParam("ad_platform", "ironSource"),
        EventParam("ad_source", network),
        EventParam("ad_format", format),
        EventParam("ad_unit_name", adUnitName),
        EventParam("currency", "USD"),
        EventParam("value", valueMicros)
    )))
}


fun Drawable.tintCompat(@ColorInt color: Int) {
    this.setTint(color)
}
