/*
 * Turns event types and payloads into Event objects and posts them on the default EventBus, where
 * subscribers receive them.
 */
package app.event

import org.greenrobot.eventbus.EventBus

object Analytics {
    /**
     * 发送消息
     */
    @JvmStatic
    fun sendEvent(type: String, vararg  any: Any) {
        val arrayList = arrayListOf<Any>()
        any.forEach {
            arrayList.add(it)
        }
        EventBus.getDefault().post(
            Event(type, arrayList)
        )
    }

    /**
     * The error becomes a single LuckError, the only element of the event's data list.
     */
    fun sendError(type: String, code: Int, errorMessage: String, errObj: Any? = null) {
        EventBus.getDefault().post(
            Event(type, arrayListOf<Any>(
                LuckError(
                    code,
                    errorMessage,
                    errObj
                )
            ))
        )
    }
}
