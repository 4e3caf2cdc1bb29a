/*
 * Opens the private SharedPreferences file called name once, at construction; prefs stays null if
 * AppConfig.appContext is null at that moment.
 */
package app.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import app.core.AppConfig

open class PrefsStore(
    val name: String
) {
    var prefs: SharedPreferences? = AppConfig.appContext?.getSharedPreferences(
        name,
        Context.MODE_PRIVATE
    )
}
