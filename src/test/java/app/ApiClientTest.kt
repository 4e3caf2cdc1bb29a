/*
 * Robolectric tests of ApiClient against a local MockWebServer. Each test starts the app, points
 * the API at the server and fires one call. It then checks the recorded request and uses idleUntil
 * to wait for the event EventRecorder captures, because the answers arrive asynchronously.
 */
package app

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.api.ApiClient
import app.core.AppConfig
import app.event.Event
import app.event.LuckError
import app.storage.prefs.AdIdPrefs
import com.alibaba.fastjson.JSON
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ApiClientTest {
    @get:Rule
    val recorder = EventRecorder()

    private val server = localServer()

    @After
    fun tearDown() = server.shutdown()

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes)

    @Test
    fun appStartSetsTheContextAndReportsTheSession() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("ok")
        }
        val app = startApp(server)
        assertSame(app, AppConfig.appContext)
        // The start sends two requests. Their order is not asserted, only that the session post is
        // one of them.
        val paths = List(2) { server.takeRequest(10, TimeUnit.SECONDS)!!.let { "${it.method} ${it.path}" } }
        assertEquals(true, "POST /api/session" in paths)
    }

    @Test
    fun reportSessionPostsTheDeviceAndReportsSuccess() {
        startApp()
        // The saved ad id feeds both serial_number and device_id.
        AdIdPrefs.saveAdid("ad-1")
        pointApiAt(server)
        server.enqueue(MockResponse().setBody("session-1"))
        ApiClient().reportSession()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        val json = JSON.parseObject(request.body.readUtf8())
        // serial_number is the hex of MD5 applied twice to "<ad id>_<serial>_<android id>" with
        // the fixed suffix appended. md5 returns raw bytes, so the calls can nest.
        val hash = md5(md5("ad-1_${Build.SERIAL}_$DEVICE_ANDROID_ID".plus("202002101414").toByteArray()))
        assertEquals(hash.joinToString("") { "%02x".format(it) }, json["serial_number"])
        // device_id puts the serial before the ad id, the reverse of the order in the hashed text.
        assertEquals("${Build.SERIAL}_ad-1_$DEVICE_ANDROID_ID", json["device_id"])
        assertEquals("US", json["country_code"])
        assertEquals("1.0", json["product_version"])
        // Only the presence of the operator code is checked, not its value.
        assertEquals(true, json.getString("operator_code").isNotEmpty())

        // The success event's only data item is the answer text itself, unparsed.
        idleUntil { recorder.ofType(Event.CREATE_SESSION_SUCCESS).any { it.data == listOf("session-1") } }
    }

    @Test
    fun reportSessionErrorPostsTheHttpStatus() {
        startApp()
        pointApiAt(server)
        server.enqueue(MockResponse().setResponseCode(500))
        ApiClient().reportSession()
        idleUntil {
            // An error event carries a LuckError whose errCode is the HTTP status, as
            // ResultCallback reports it.
            recorder.ofType(Event.CREATE_SESSION_ERROR).any { (it.data!!.single() as? LuckError<*>)?.errCode == 500 }
        }
        // A failed call posts no success event.
        assertTrue(recorder.ofType(Event.CREATE_SESSION_SUCCESS).isEmpty())
    }

    @Test
    fun requestOfferSendsTheSessionAndTheNetworkFlags() {
        val app = startApp()
        pointApiAt(server)
        server.enqueue(MockResponse().setBody("offer-1"))
        ApiClient().requestOffer("session-1")

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        // The session travels as a query parameter, while the flags travel in the JSON body.
        assertEquals("session-1", request.requestUrl.queryParameter("session"))
        val json = JSON.parseObject(request.body.readUtf8())
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = cm.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
        // The expected value comes from the same ConnectivityManager, so the assertion holds for
        // whatever network the environment reports: 0 on wifi, 1 otherwise.
        assertEquals(if (wifi) 0 else 1, json["cellular"])
        assertEquals(0, json["isLadder"])
        idleUntil { recorder.ofType(Event.USER_OFFER_SUCCESS).any { it.data == listOf("offer-1") } }

        server.enqueue(MockResponse().setResponseCode(500))
        ApiClient().requestOffer("session-1")
        idleUntil { recorder.ofType(Event.USER_OFFER_ERROR).any { (it.data!!.single() as? LuckError<*>)?.errCode == 500 } }
        // The second call, which failed, leaves the earlier answer as the only success recorded.
        assertEquals(listOf(listOf("offer-1")), recorder.ofType(Event.USER_OFFER_SUCCESS).map { it.data })
    }
}
