/*
 * Both fields stay null until ApiClient fills them; ConfigRepository reads retrofit directly.
 */
package app.api2

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * The process-wide client and Retrofit that ApiClient builds once.
 */
object RetrofitHolder {
    @JvmField
    var client: OkHttpClient? = null

    @JvmField
    var retrofit: Retrofit? = null
}
