package app.remoteconfig

/** Read access to the remote config values the app's screens and ad flows use. */
interface RemoteConfigReader {
    fun getBoolean(key: String): Boolean
    fun getLongByKey(key: String): Long
    fun getStringList(): List<String>
    fun getString(key: String): String
    fun getNativeAdUnitId(): String
    fun getBoolean(): Boolean
    fun getLong(): Long
    fun getString(): String
}
