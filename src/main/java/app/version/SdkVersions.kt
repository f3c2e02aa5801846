/*
 * Answers whether the device runs at least Android 13 or Android 15, also counting preview builds
 * whose codename already names that release. A device one level below the target passes only if
 * its codename compares at or above the target name.
 */
package app.version

import android.os.Build
import android.os.Build.VERSION.CODENAME
import android.os.Build.VERSION.SDK_INT
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkVersions {

    const val DEFAULT_LEVEL = 0

    fun isTiramisuOrLater(): Boolean {
        return SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (SDK_INT >= Build.VERSION_CODES.S_V2 && isCodenameAtLeast("Tiramisu", CODENAME))
    }

    fun isVanillaIceCreamOrLater(): Boolean {
        return SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ||
                (SDK_INT >= Build.VERSION_CODES.TIRAMISU && isCodenameAtLeast(
                    "VanillaIceCream",
                    CODENAME
                ))
    }

    /**
     * Release builds report the codename REL and never count as a preview. Otherwise codenames are
     * compared alphabetically, ignoring case: on an S_V2 device with codename Tiramisu, TIRAMISU
     * >= TIRAMISU holds, so isTiramisuOrLater returns true.
     */
    fun isCodenameAtLeast(target: String, codename: String): Boolean {
        if ("REL" == codename) return false
        return codename.uppercase(Locale.ROOT) >= target.uppercase(Locale.ROOT)
    }

    init {
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(31)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(33)
        }
        if (SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(1_000_000)
        }
    }
}
