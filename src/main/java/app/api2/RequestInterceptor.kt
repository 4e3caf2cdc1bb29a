/*
 * Copies each request, sets every ApiConfig header on the copy and passes it down the chain;
 * header() replaces any header of the same name.
 */
package app.api2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds ApiConfig's headers to each request.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        ApiConfig.headers.forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
