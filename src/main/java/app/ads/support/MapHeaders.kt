/*
 * Wraps a map of header names to value lists as a ktor Headers and copies it into a
 * case-insensitive map, so lookups ignore letter case. get returns the first value for a name and
 * getAll returns the whole list. entries and names are read-only views over the same map. equals
 * and hashCode use only the case-insensitivity flag and the entry set.
 */
package app.ads.support

import io.ktor.http.Headers
import io.ktor.util.CaseInsensitiveMap
import java.util.Collections

abstract class MapHeaders(
    values: Map<String, List<String>>
) : Headers {

    // Each value list is copied into a case-insensitive map.
    val valueMap: MutableMap<String, MutableList<String>> = CaseInsensitiveMap()
    init {
        for ((name, value) in values) {
            // Each list is copied, so later changes to the caller's lists do not show up here.
            valueMap[name] = ArrayList(value)
        }
    }

    override fun get(name: String): String? {
        return valueMap[name]?.firstOrNull()
    }

    override fun getAll(name: String): List<String>? {
        return valueMap[name]
    }

    override val caseInsensitiveName: Boolean
        get() = true

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        return Collections.unmodifiableSet(valueMap.entries)
    }

    override fun isEmpty(): Boolean {
        return valueMap.isEmpty()
    }

    override fun names(): Set<String> {
        return Collections.unmodifiableSet(valueMap.keys)
    }

    override fun forEach(body: (String, List<String>) -> Unit) {
        for ((k, v) in valueMap) {
            body(k, v)
        }
    }

    override fun hashCode(): Int {
        var result = 31 * caseInsensitiveName.hashCode()
        result = 31 * result + entries().hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Headers) return false

        // Headers whose case-insensitivity flag differs are never equal, even when their entries
        // match.
        if (caseInsensitiveName != other.caseInsensitiveName) return false

        return entries() == other.entries()
    }
}
