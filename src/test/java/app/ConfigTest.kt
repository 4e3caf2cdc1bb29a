/*
 * Runs ConfigRepository.fetchConfig against a local MockWebServer and checks where each config
 * value is kept: AppConfigManager's prefs, the repository's own preferences, and the action
 * listener. setUp starts the app, points the API at the server, builds the repository and records
 * every listener call in commands. fetch queues one response, runs a fetch and runs the main
 * looper until a command arrives. It then checks that the request was GET /api/cfg and that
 * exactly one CFG command came back, and returns that command's data. The last test builds
 * ConfigApi straight from RetrofitHolder to check its other calls.
 */
package app

import app.api.ApiClient
import app.api2.RetrofitHolder
import app.config.ConfigApi
import app.config.ConfigRepository
import app.manager.AppConfigManager
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.ClientEventResult
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.ConfigBean
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.IpDetails
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.IpInfo
import get.photo.instagram.likes.followers.more.plugin.ccnicegreate.dd.PluginInfo
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConfigTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * shuts down, and its own commands list.
     */
    private val server = localServer()
    /**
     * Each listener call is kept as a (command, data) pair. fetch clears the list first, so
     * single() sees only the calls from its own fetch.
     */
    private val commands = ArrayList<Pair<String, Any?>>()
    private lateinit var repository: ConfigRepository

    @Before
    fun setUp() {
        val app = startApp()
        // startApp() without a server resets the client holder to null, so the server must be set
        // after it and before the repository is built.
        pointApiAt(server)
        repository = ConfigRepository(app)
        repository.actionListener = ConfigRepository.ActionListener { command, data -> commands.add(command to data) }
    }

    @After
    fun tearDown() = server.shutdown()

    private fun fetch(response: MockResponse): Any? {
        commands.clear()
        server.enqueue(response)
        repository.fetchConfig()
        // Runs posted main-looper work and waits, up to 10 s, until the listener has been called
        // at least once.
        idleUntil { commands.isNotEmpty() }
        // takeRequest waits for the request if the server has not yet recorded it.
        assertEquals("GET /api/cfg", server.takeRequest().let { "${it.method} ${it.path}" })
        // single() fails if the listener was called more or fewer times than once. The returned
        // data is null when the fetch failed, as failedFetchStillReachesTheListener shows.
        return commands.single().also { assertEquals("CFG", it.first) }.second
    }

    @Test
    fun configIsStoredAndReachesTheListener() {
        val manager = AppConfigManager.getInstance()
        manager.setPagePromotionInterval(7)
        val text = """{"androidConfig":{"cfg_apk_download":1,"cfg_apk_download_url":"http://a/app.apk",
            "cfg_dliang_marketname":"market","cfg_show_all_ad":1,"cfg_yincang_vip":1,"cfg_store_page":4,
            "cfg_page_promotion_interval":0,"cfg_z_d_c_j":6},"cfg_entercheck_interval":1.5,
            "cfg_ipcheck_interval":2.5,"cfg_yincang_days":3,"cfg_prom_version":"v2","cfg_dliang_dakai":true,
            "cfg_oidentry":8,"cfg_click_getcoins_wallapp_counts":9,"cfg_prom_interval":0.5,"cfg_caddr":"addr"}"""

        val config = fetch(MockResponse().setBody(text)) as ConfigBean
        assertEquals("v2", config.cfg_prom_version)

        val stored = manager.prefs!!
        // The whole response text is kept unchanged under cfg_d.
        assertEquals(text, stored.getString("cfg_d", null))
        assertEquals(1, stored.getInt("cfg_apk_download", 0))
        assertEquals("http://a/app.apk", stored.getString("cfg_apk_download_url", null))
        // cfg_show_all_ad 1 is expected to store show_all_ad as false, and cfg_yincang_vip 1 to
        // store hide_vip as true. hide_faq is read with a default of true, so the false it returns
        // proves the key was actually written.
        assertEquals(false, stored.getBoolean("show_all_ad", true))
        assertEquals(true, stored.getBoolean("hide_vip", false))
        assertEquals(false, stored.getBoolean("hide_faq", true))
        assertEquals(4, stored.getInt("cfg_store_page", 0))
        assertEquals(7, stored.getInt("cfg_page_promotion_interval", 0))
        // The count is stored as a Long and cfg_prom_interval as a Float. SharedPreferences throws
        // ClassCastException when a key is read with a getter of another type.
        assertEquals(9L, stored.getLong("cfg_click_getcoins_wallapp_counts", 0))
        assertEquals(0.5f, stored.getFloat("cfg_prom_interval", 0f))

        // These values sit in the repository's own preferences under other keys. cfg_e_i holds 1.5
        // from cfg_entercheck_interval, and cfg_e_i_ipccccciiiin holds 3, the value of
        // cfg_yincang_days and not cfg_ipcheck_interval's 2.5. cfg_dliang_marketname from
        // androidConfig shows up here as cfg_dliang_market.
        val prefs = repository.preferences
        assertEquals(1.5f, prefs.getFloat("cfg_e_i", 0f))
        assertEquals(3f, prefs.getFloat("cfg_e_i_ipccccciiiin", 0f))
        assertEquals(true, prefs.getBoolean("promooooooodddddopoooo", false))
        assertEquals(8, prefs.getInt("eeeeeee", 0))
        assertEquals("addr", prefs.getString("aaaaaaaaaaa", null))
        assertEquals("market", prefs.getString("cfg_dliang_market", null))
    }

    @Test
    fun configWithoutTheAndroidSectionStoresTheRest() {
        // A body without androidConfig must still parse, and its top-level fields must still be
        // stored.
        val config = fetch(MockResponse().setBody("""{"cfg_entercheck_interval":1.5,"cfg_ipcheck_interval":2.5,"cfg_caddr":"addr"}"""))
        assertEquals("addr", (config as ConfigBean).cfg_caddr)
        assertEquals(1.5f, repository.preferences.getFloat("cfg_e_i", 0f))
        assertEquals("addr", repository.preferences.getString("aaaaaaaaaaa", null))
    }

    @Test
    fun failedFetchStillReachesTheListener() {
        // A 503 and a body that cannot be parsed must each still call the listener exactly once,
        // with null data; otherwise fetch times out in idleUntil.
        assertNull(fetch(MockResponse().setResponseCode(503)))
        assertNull(fetch(MockResponse().setBody("not json")))
        // The text that could not be parsed is still saved under cfg_d.
        assertEquals("not json", AppConfigManager.getInstance().prefs!!.getString("cfg_d", null))
    }

    @Test
    fun otherConfigCallsAnswerTheirClasses() {
        // pointApiAt in setUp cleared RetrofitHolder, so building an ApiClient is expected to fill
        // RetrofitHolder.retrofit again; the !! fails the test if it does not.
        ApiClient()
        val api = RetrofitHolder.retrofit!!.create(ConfigApi::class.java)
        // One answer is queued per call, in call order. Each answer is an empty JSON object, so
        // only the answer types are checked.
        repeat(4) { server.enqueue(MockResponse().setBody("{}")) }
        val answers = listOf(
            api.fetchPluginInfo(mapOf("k" to 1)).blockingFirst(),
            api.postClientEvent(mapOf("k" to 2), mapOf("event" to "open")).blockingFirst(),
            api.fetchIpDetails().blockingFirst(),
            api.fetchIpInfo().blockingFirst()
        )
        // fetchIpDetails and fetchIpInfo both request GET /json but give different classes.
        assertEquals(listOf(PluginInfo::class.java, ClientEventResult::class.java, IpDetails::class.java, IpInfo::class.java), answers.map { it.javaClass })
        // blockingFirst finishes each call before the next one starts, so the requests arrive in
        // call order.
        val requests = List(4) { server.takeRequest(10, TimeUnit.SECONDS)!! }
        assertEquals(
            listOf("GET /androidpluginapi/get?k=1", "POST /api/misc/clientevent?k=2", "GET /json", "GET /json"),
            requests.map { "${it.method} ${it.path}" })
        // postClientEvent sends its first map as query parameters and its second as the JSON body.
        assertEquals("""{"event":"open"}""", requests[1].body.readUtf8())
    }
}
