/*
 * A process-wide slot that stays null until something stores a client here; ApiClient checks it
 * before building its own.
 */
package app.api2

object OkHttpClientHolder {
    /** Any, so that ApiClient builds a client only when no OkHttpClient is stored here. */
    @JvmField
    var client: Any? = null
}
