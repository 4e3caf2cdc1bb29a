/*
 * Holds an error code, message and an optional object of any type.
 */
package app.event

data class LuckError<T>(
    val errCode: Int,
    val errMsg: String,
    var errorObj: T?
)
