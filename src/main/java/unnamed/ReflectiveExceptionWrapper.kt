package unnamed

import java.lang.reflect.Constructor

import kotlin.jvm.internal.Lambda

/**
 * variant picks the constructor signature: 0 is (String, Throwable), 1 is (Throwable), 2 is
 * (String), 3 is (). Any other value throws NullPointerException, which is not caught.
 */
class ReflectiveExceptionWrapper(
    @JvmField val variant: Int,
    @JvmField val exceptionConstructor: Any
) : Lambda<Throwable?>(1), Function1<Throwable, Throwable?> {
    // Обертка безопасного создания исключения через рефлексию
    override operator fun invoke(cause: Throwable): Throwable? {
        // Вызов конструктора с обработкой ошибок через runCatching;
        // приведение к Constructor и вызов перегрузки, выбранной по variant
        return when (variant) {
            // (String, Throwable)
            0 -> runCatching {
                (exceptionConstructor as Constructor<*>).newInstance(cause.message, cause) as Throwable
            }.getOrNull()
            // (Throwable)
            1 -> runCatching {
                (exceptionConstructor as Constructor<*>).newInstance(cause) as Throwable
            }.getOrNull()
            // (String)
            2 -> runCatching {
                ((exceptionConstructor as Constructor<*>).newInstance(cause.message) as Throwable).apply {
                    // Only the message is passed, so the cause is linked here. If the constructor
                    // already set a cause, initCause throws, and the result becomes null.
                    initCause(cause)
                }
            }.getOrNull()
            // ()
            3 -> runCatching {
                ((exceptionConstructor as Constructor<*>).newInstance() as Throwable).apply {
                    initCause(cause)
                }
            }.getOrNull()
            else -> throw NullPointerException()
        }
        // Возврат null при ошибке
    }
}
