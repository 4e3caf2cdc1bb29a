/*
 * Checks small helpers once the app has started. Analytics posts Events on EventBus, and the
 * EventRecorder rule collects them for the length of each test. AdIdPrefs saves and loads an ad
 * id. ReflectiveExceptionWrapper takes a variant number and a reflected constructor and uses them
 * to build an exception around a given cause.
 */
package app

import app.event.Analytics
import app.event.LuckError
import app.storage.prefs.AdIdPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import unnamed.ReflectiveExceptionWrapper

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SmallJobsTest {
    @get:Rule
    val recorder = EventRecorder()

    @Before
    fun setUp() {
        startApp()
    }

    @Test
    fun sendEventPostsOneEventWithItsArgumentsInOrder() {
        // The arguments after the type come back as the event's data list, in order and with their
        // types: 1, "two", 3.0.
        Analytics.sendEvent("t1", 1, "two", 3.0)
        val events = recorder.ofType("t1")
        assertEquals(1, events.size)
        assertEquals(listOf<Any>(1, "two", 3.0), events[0].data)
    }

    @Test
    fun sendErrorPostsOneLuckError() {
        Analytics.sendError("t2", 404, "missing")
        // The code and message are expected in a single LuckError with a null third value. The
        // list is compared with equals.
        assertEquals(listOf(LuckError<Any>(404, "missing", null)), recorder.ofType("t2").single().data)
    }

    @Test
    fun adIdIsEmptyUntilSavedThenLoaded() {
        // Before anything is saved, both loadAdid and the adid field give the empty string, not
        // null.
        assertEquals("", AdIdPrefs.loadAdid())
        assertEquals("", AdIdPrefs.adid)
        AdIdPrefs.saveAdid("ad-1")
        assertEquals("ad-1", AdIdPrefs.loadAdid())
        assertEquals("ad-1", AdIdPrefs.adid)
    }

    /**
     * The constructor already sets a cause, a new Error, so a later initCause on this exception
     * throws IllegalStateException.
     */
    class CausedException(message: String?) : Exception(message, Error())

    @Test
    fun wrapperBuildsEachConstructorVariant() {
        val cause = IllegalStateException("boom")
        /**
         * Variants 0 to 3 are paired with the constructors (String, Throwable), (Throwable),
         * (String) and (), in that order. Every built exception must still end up with cause as
         * its cause, including those whose constructor takes no Throwable.
         */
        val wrapped = listOf(
            ReflectiveExceptionWrapper(0, RuntimeException::class.java.getConstructor(String::class.java, Throwable::class.java)),
            ReflectiveExceptionWrapper(1, RuntimeException::class.java.getConstructor(Throwable::class.java)),
            ReflectiveExceptionWrapper(2, RuntimeException::class.java.getConstructor(String::class.java)),
            ReflectiveExceptionWrapper(3, RuntimeException::class.java.getConstructor())
        ).map { it.invoke(cause)!! }
        wrapped.forEach { assertEquals(cause, it.cause) }
        /**
         * Variants 0 and 2 get the cause's message, boom. RuntimeException(Throwable) uses
         * cause.toString() as its message. The no-argument constructor leaves the message null.
         */
        assertEquals(listOf("boom", cause.toString(), "boom", null), wrapped.map { it.message })
    }

    @Test
    fun wrapperGivesNullWhenInitCauseFailsAndThrowsOnUnknownVariant() {
        val constructor = CausedException::class.java.getConstructor(String::class.java)
        // CausedException already has a cause, so attaching the new one fails, and the wrapper is
        // expected to return null rather than throw.
        assertNull(ReflectiveExceptionWrapper(2, constructor).invoke(IllegalStateException()))
        try {
            // A variant outside 0 to 3 is expected to throw NullPointerException. If the call
            // returns, the AssertionError fails the test, and any other exception type escapes the
            // catch and fails it too.
            ReflectiveExceptionWrapper(4, constructor).invoke(IllegalStateException())
            throw AssertionError("variant 4 built an exception")
        } catch (expected: NullPointerException) {
        }
    }
}
