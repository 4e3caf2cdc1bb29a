/*
 * Plain static fields that Java can read. appContext stays null until the application sets it, and
 * isDebug starts false.
 */
package app.core

import android.content.Context

/**
 * Process-wide settings; MyApp hands in the application context when it is created.
 */
object AppConfig {
    @JvmField
    var isDebug = false

    @JvmField
    var appContext: Context? = null
}
