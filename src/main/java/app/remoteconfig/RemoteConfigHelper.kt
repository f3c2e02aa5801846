/*
 * Reads Firebase Remote Config values, either directly by key or by parsing JSON stored under
 * fixed keys. Each keyless getter parses one JSON string and pulls one field. On any parse or type
 * error it prints the stack trace, logs it and returns an empty, false or zero default. Most
 * methods go through FirebaseRemoteConfig.getInstance(); only getStringList reads the injected
 * remoteConfig.
 */
package app.remoteconfig

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import util.Logs

class RemoteConfigHelper(
    val remoteConfig: FirebaseRemoteConfig,
) : RemoteConfigReader {

    // Looks in the fetched-and-activated values first, then in the in-app defaults; false if
    // neither holds the key as a boolean.
    override fun getBoolean(key: String): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    // Looks in the fetched-and-activated values first, then in the in-app defaults; 0 if neither
    // holds the key as a number.
    override fun getLongByKey(key: String): Long {
        return FirebaseRemoteConfig.getInstance().getLong(key)
    }

    /**
     * Expects an object whose ad_unit_id is an array, and JSON null elements are dropped. For
     * example, {"ad_unit_id":["a",null]} yields ["a"]. A missing key gives an empty list, and a
     * non-array value or a non-primitive element throws and is caught to the same result.
     */
    override fun getStringList(): List<String> {
        return runCatching {
            Json.parseToJsonElement(remoteConfig.getString("inline_adaptive_banner_ad_sounds"))
                .jsonObject["ad_unit_id"]
                ?.jsonArray
                ?.mapNotNull { it.jsonPrimitive.contentOrNull }
                ?: emptyList()
        }.onFailure {
            it.printStackTrace()
            Logs.log("getStringList exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { emptyList() }
    }

    override fun getString(key: String): String {
        return FirebaseRemoteConfig.getInstance().getString(key)
    }

    /**
     * Reads native_ad.ad_unit_id from the navigation_bar_ad JSON. A missing object or key gives an
     * empty string, and a native_ad that isn't an object throws and is caught to the same result.
     */
    override fun getNativeAdUnitId(): String {
        return runCatching {
            Json.parseToJsonElement(FirebaseRemoteConfig.getInstance().getString("navigation_bar_ad"))
                .jsonObject["native_ad"]
                ?.jsonObject
                ?.get("ad_unit_id")
                ?.jsonPrimitive
                ?.contentOrNull
                .orEmpty()
        }.onFailure {
            it.printStackTrace()
            Logs.log("getString exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { "" }
    }

    /**
     * Reads splash_flow.is_show_billing_screen, and any value that isn't a boolean literal yields
     * false.
     */
    override fun getBoolean(): Boolean {
        return runCatching {
            Json.parseToJsonElement(FirebaseRemoteConfig.getInstance().getString("splash_flow"))
                .jsonObject["is_show_billing_screen"]
                ?.jsonPrimitive
                ?.booleanOrNull
                ?: false
        }.onFailure {
            it.printStackTrace()
            Logs.log("getBoolean exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { false }
    }

    /**
     * The field's text is parsed, so a JSON number or a numeric string both work: 5 or "5" give 5,
     * while 5.5 or "abc" give 0.
     */
    override fun getLong(): Long {
        return runCatching {
            Json.parseToJsonElement(FirebaseRemoteConfig.getInstance().getString("inline_adaptive_banner_ad_sounds"))
                .jsonObject["number_item_between_ads"]
                ?.jsonPrimitive
                ?.contentOrNull
                ?.toLongOrNull()
                ?: 0L
        }.onFailure {
            it.printStackTrace()
            Log.d("FirebaseRemoteConfigHelper", "getLong exception: ${it.message}")
        }.getOrElse { 0L }
    }

    /**
     * Returns navigation_bar_ad.ad_type as text, or an empty string when it is absent or JSON
     * null.
     */
    override fun getString(): String {
        return runCatching {
            Json.parseToJsonElement(FirebaseRemoteConfig.getInstance().getString("navigation_bar_ad"))
                .jsonObject["ad_type"]
                ?.jsonPrimitive
                ?.contentOrNull
                ?: ""
        }.onFailure {
            it.printStackTrace()
            Logs.log("getString exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { "" }
    }
}
