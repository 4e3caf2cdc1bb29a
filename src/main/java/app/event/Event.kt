/*
 * Pairs an event type with an optional payload list; the constants are the session and offer
 * result types, _i for success and _e for error.
 */
package app.event

class Event(
    var type: String,
    var data: ArrayList<Any>?
) {
    companion object {

        /**
         * 会话创建成功
         */
        const val CREATE_SESSION_SUCCESS = "ap_sess_i"

        /**
         * 会话创建错误
         */
        const val CREATE_SESSION_ERROR = "ap_sess_e"

        /**
         * 发送 offer 成功
         */
        const val USER_OFFER_SUCCESS = "ap_fffoo_i"

        /**
         * 发送 offer 失败
         */
        const val USER_OFFER_ERROR = "ap_fffoo_e"
    }
}
