package app.remoteconfig

import android.util.Log
import config.ConfigRepository
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONException
import provider.RemoteConfigProvider
import remote.RemoteConfigSource
import util.Logs

/**
 * Most getters read through the shared provider; getStringList alone reads remoteConfig. Parse
 * failures are logged and give the default.
 */
class RemoteConfigHelper(
    val remoteConfig: RemoteConfigSource,
) : RemoteConfigReader {

    // Looks in the primary config first, then in the fallback config.
    override fun getBooleanByKey(key: String): Boolean {
        val repository = RemoteConfigProvider.getInstance().repository
        val primarySource = repository.primarySource
        val primaryValue = ConfigRepository.readString(primarySource, key)
        val falsePattern = ConfigRepository.FALSE_PATTERN
        val truePattern = ConfigRepository.TRUE_PATTERN
        // A primary value matching neither pattern falls through to the fallback source instead of
        // being returned.
        if (primaryValue != null) {
            if (truePattern.matcher(primaryValue).matches()) {
                // Access is recorded only for primary hits; fallback hits are not recorded.
                repository.recordAccess(key, primarySource.getConfig())
                return true
            }
            if (falsePattern.matcher(primaryValue).matches()) {
                repository.recordAccess(key, primarySource.getConfig())
                return false
            }
        }
        val fallbackValue = ConfigRepository.readString(repository.fallbackSource, key)
        if (fallbackValue != null) {
            if (truePattern.matcher(fallbackValue).matches()) {
                return true
            }
            if (falsePattern.matcher(fallbackValue).matches()) {
                return false
            }
        }
        // Missing or unrecognised in both sources: logged, then false.
        ConfigRepository.logMissingValue(key, "Boolean")
        return false
    }

    // Looks in the primary config first, then in the fallback config.
    override fun getLongByKey(key: String): Long {
        val repository = RemoteConfigProvider.getInstance().repository
        val primarySource = repository.primarySource
        val primaryConfig = primarySource.getConfig()
        val primaryValue: Long? =
            if (primaryConfig != null) {
                // getLong throws JSONException for an absent key or a non-numeric value; both
                // count as missing.
                try {
                    primaryConfig.json.getLong(key)
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
        if (primaryValue != null) {
            repository.recordAccess(key, primarySource.getConfig())
            return primaryValue
        }
        val fallbackConfig = repository.fallbackSource.getConfig()
        var fallbackValue: Long? = null
        if (fallbackConfig != null) {
            try {
                fallbackValue = fallbackConfig.json.getLong(key)
            } catch (e: JSONException) {
                // treated as missing
            }
        }
        if (fallbackValue != null) {
            return fallbackValue
        }
        // No usable value in either source gives 0.
        ConfigRepository.logMissingValue(key, "Long")
        return 0L
    }

    override fun getStringList(): List<String> {
        return runCatching {
            // JSON null entries are dropped. A nested array or object entry throws, and the whole
            // result becomes empty.
            Json.parseToJsonElement(remoteConfig.getValue("inline_adaptive_banner_ad_sounds"))
                .jsonObject["ad_unit_id"]
                ?.jsonArray
                ?.mapNotNull { it.jsonPrimitive.contentOrNull }
                ?: emptyList()
        }.onFailure {
            it.printStackTrace()
            Logs.log("getStringList exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { emptyList() }
    }

    override fun getRawValue(key: String): String? {
        return RemoteConfigProvider.getInstance().getValue(key)
    }

    override fun getNativeAdUnitId(): String {
        return runCatching {
            // ad_unit_id sits inside the native_ad object; any missing level yields an empty
            // string.
            Json.parseToJsonElement(RemoteConfigProvider.getInstance().getValue("navigation_bar_ad"))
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

    override fun getBoolean(): Boolean {
        return runCatching {
            // booleanOrNull accepts true or "true", so the flag may be stored either way; anything
            // else gives false.
            Json.parseToJsonElement(RemoteConfigProvider.getInstance().getValue("splash_flow"))
                .jsonObject["is_show_billing_screen"]
                ?.jsonPrimitive
                ?.booleanOrNull
                ?: false
        }.onFailure {
            it.printStackTrace()
            Logs.log("getBoolean exception: ", it.message, "FirebaseRemoteConfigHelper")
        }.getOrElse { false }
    }

    override fun getLong(): Long {
        return runCatching {
            // Content goes through toLongOrNull, so both 4 and "4" give 4, while "4.5" gives 0.
            Json.parseToJsonElement(RemoteConfigProvider.getInstance().getValue("inline_adaptive_banner_ad_sounds"))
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

    override fun getString(): String {
        return runCatching {
            Json.parseToJsonElement(RemoteConfigProvider.getInstance().getValue("navigation_bar_ad"))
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
