/*
 * RequestInterceptor reads these headers on every request. initialize fills them from the app
 * context; while AppConfig.appContext is null it returns early and leaves them empty.
 */
package app.api2

import app.core.AppConfig
import app.webview.AppVersion

/**
 * What every request carries, gathered once before the first Retrofit is built.
 */
object ApiConfig {
    val headers = LinkedHashMap<String, String>()

    fun initialize() {
        val context = AppConfig.appContext ?: return
        headers["Package-Name"] = context.packageName
        headers["App-Version"] = AppVersion.getVersion(context)
    }
}
