/*
 * Gives the tests one way to start the app, launch its first screen and send its network calls to
 * a local MockWebServer, plus a looper wait and an EventBus recorder. startApp sets ANDROID_ID,
 * sets the HTTP client holders through pointApiAt and gives AdIdPrefs its preferences. launch then
 * builds the activity named in the launch intent. pointApiAt clears RetrofitHolder's cached client
 * and Retrofit, so it only affects clients built after it is called.
 */
package app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import app.api2.OkHttpClientHolder
import app.api2.RetrofitHolder
import app.event.Event
import app.storage.prefs.AdIdPrefs
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/** A device's ANDROID_ID, which Robolectric leaves unset and MyApp's session report reads. */
const val DEVICE_ANDROID_ID = "0123456789abcdef"

/**
 * Starts the app as Android does (the test class has a lazy application): MyApp from the manifest,
 * in a fresh process whose API calls go to server when one is given.
 */
fun startApp(server: MockWebServer? = null): Application {
    // These are written before getApplication, which under a lazy application is the call that
    // creates MyApp, so MyApp already finds the id and the redirected client.
    Settings.System.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ANDROID_ID)
    pointApiAt(server)
    val app = RuntimeEnvironment.getApplication()
    // AdIdPrefs is given the application's preferences named AdIdPrefs.name directly, so it has
    // them even in tests that never launch a screen.
    AdIdPrefs.prefs = app.getSharedPreferences(AdIdPrefs.name, Context.MODE_PRIVATE)
    return app
}

/** Starts the launcher activity from the app's launch intent, as Android does. */
fun launch(app: Application): Activity {
    // The !! throws NullPointerException when the manifest declares no launcher activity, because
    // getLaunchIntentForPackage then returns null.
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<out Activity>
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** The next ApiClient sends every request, whatever its host, to server. */
fun pointApiAt(server: MockWebServer?) {
    OkHttpClientHolder.client = server?.let {
        OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url().newBuilder()
                .scheme("http").host(it.hostName).port(it.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
    }
    // Both Retrofit holders are cleared so the next ApiClient builds them again around the new
    // client. A Retrofit built before this call keeps its old client.
    RetrofitHolder.client = null
    RetrofitHolder.retrofit = null
}

/**
 * Port 0 lets the system choose a free port, and the server listens only on the loopback address.
 */
fun localServer() = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

/** Runs the main looper until condition holds, giving other threads up to 10 s. */
fun idleUntil(condition: () -> Boolean) {
    // The deadline is checked only after the condition, so the condition is always tried at least
    // once. After 10 s, check throws IllegalStateException with the message timed out.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        // The 20 ms pause gives work on other threads time to progress between looper runs.
        Thread.sleep(20)
    }
}

/** Records the Events posted on EventBus while a test runs. */
class EventRecorder : ExternalResource() {
    val events = ArrayList<Event>()

    @Subscribe
    fun onEvent(event: Event) {
        events.add(event)
    }

    fun ofType(type: String) = events.filter { it.type == type }

    /**
     * The recorder is registered before each test and unregistered after it, so a test's recorder
     * never receives events posted in another test.
     */
    override fun before() = EventBus.getDefault().register(this)

    override fun after() = EventBus.getDefault().unregister(this)
}
