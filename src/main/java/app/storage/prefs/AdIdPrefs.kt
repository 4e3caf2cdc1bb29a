/*
 * Keeps one ad id string in the preferences file opened by PrefsStore, and reads two device
 * identifiers from the platform each time they are asked for.
 */
package app.storage.prefs

import android.os.Build
import android.provider.Settings
import app.core.AppConfig

object AdIdPrefs : PrefsStore("thdnp_id") {
    private const val KEY = "adid"

    /**
     * When prefs is null the ?. calls skip the write without any error.
     */
    fun saveAdid(adid: String) {
        val editor = prefs?.edit()
        editor?.putString(KEY, adid)
        editor?.apply()
    }

    fun loadAdid(): String {
        // A missing key and a null prefs both end as an empty string.
        val adid = prefs?.getString(KEY, "")
        return adid ?: ""
    }

    val adid: String get() {
        return loadAdid()
    }

    val serial: String get() {
        return Build.SERIAL
    }

    val androidId: String get() {
        return Settings.System.getString(AppConfig.appContext?.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
