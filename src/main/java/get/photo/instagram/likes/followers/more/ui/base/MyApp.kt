/*
 * Process-wide startup runs once when Android creates the application: it starts the SmartTurbo
 * SDK with debug settings, initializes AppsFlyer through it, starts Adjust in production mode,
 * then sets AppConfig.appContext before the session report and config fetch.
 */
package get.photo.instagram.likes.followers.more.ui.base

import android.app.Application
import app.api.ApiClient
import app.config.ConfigRepository
import app.core.AppConfig

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

import sdk.core.SmartTurboApplication
import sdk.core.SmartTurboSettings

class MyApp : Application() {

    companion object {
        /**
         * Reading token before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var token: String
    }

    override fun onCreate() {
        super.onCreate()
        val builder: SmartTurboSettings.Builder = SmartTurboSettings.builder()
        builder.isDebug(true)
        val settings: SmartTurboSettings = builder.build()
        SmartTurboApplication.startup(this, settings)

        SmartTurboApplication.appsFlyerInit(this)
        // инициализация Adjust
        val level = LogLevel.SUPRESS
        token = "YOUR_ADJUST_APP_TOKEN"
        Adjust.onCreate(
            AdjustConfig(this, token, AdjustConfig.ENVIRONMENT_PRODUCTION).apply {
                setLogLevel(level)
                setSendInBackground(true)
            }
        )
        // Set before ApiClient and ConfigRepository are created below.
        AppConfig.appContext = applicationContext
        ApiClient().reportSession()
        ConfigRepository(this).fetchConfig()
    }
}
