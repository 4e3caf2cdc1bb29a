/*
 * Robolectric tests of ApkDownloader.openOrDownload and of the download that DownLoadActivity
 * runs. An EditActivity acts as the caller, and each assertion reads the next intent the caller
 * started from its shadow, which also takes that intent off the queue. A package's apk is
 * "<package>.apk" in the caller's external files dir. If that file exists it goes straight to the
 * installer; if it is absent the download screen opens.
 */
package app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.core.content.FileProvider
import app.download.ApkDownloader
import app.manager.AppConfigManager
import app.ui.filter.EditActivity
import get.photo.instagram.likes.followers.more.R
import get.photo.instagram.likes.followers.more.plugin.downLoad.DownLoadActivity
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ApkDownloaderTest {
    @get:Rule
    val recorder = EventRecorder()

    private val server = localServer()
    private lateinit var caller: Activity
    private lateinit var apk: File

    @Before
    fun setUp() {
        startApp()
        // FileProvider keeps its roots for the process; each test has its own external files dir
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // A real activity supplies the package manager, the external files dir and the intents
        // that get started.
        caller = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        apk = File(caller.getExternalFilesDir(""), "com.example.other.apk")
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The installer intent views a content URI and carries the apk MIME type.
     */
    private fun assertInstallerIntent(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("application/vnd.android.package-archive", intent.type)
    }

    @Test
    fun openOrDownloadOpensTheAppOrItsApkOrTheDownload() {
        // An installed package is opened instead of downloaded; the intent that starts it names
        // its MainActivity.
        shadowOf(caller.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        ApkDownloader.getInstance().openOrDownload(caller, "com.example.game", "http://a/app.apk")
        assertEquals(ComponentName("com.example.game", "com.example.game.MainActivity"),
            shadowOf(caller).nextStartedActivity.component)

        apk.writeText("apk")
        ApkDownloader.getInstance().openOrDownload(caller, "com.example.other", "http://a/app.apk")
        assertInstallerIntent(shadowOf(caller).nextStartedActivity)
        // Another package's apk does not count: with no com.example.third.apk on disk, the
        // download screen opens.
        ApkDownloader.getInstance().openOrDownload(caller, "com.example.third", "http://a/third.apk")
        assertEquals(DownLoadActivity::class.java.name, shadowOf(caller).nextStartedActivity.component!!.className)

        apk.delete()
        ApkDownloader.getInstance().openOrDownload(caller, "com.example.other", "http://a/app.apk")
        val download = shadowOf(caller).nextStartedActivity
        assertEquals(DownLoadActivity::class.java.name, download.component!!.className)
        // The download screen receives the url unchanged in its "url" extra.
        assertEquals("http://a/app.apk", download.getStringExtra("url"))
    }

    private fun download(response: MockResponse): DownLoadActivity {
        server.enqueue(response)
        // Points the download at the local server. The captured intent then builds the
        // DownLoadActivity that starts the download.
        ApkDownloader.getInstance().openOrDownload(caller, "com.example.other", server.url("/app.apk").toString())
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(DownLoadActivity::class.java, intent).setup().get()
    }

    @Test
    fun downloadHandsTheApkToTheInstaller() {
        val start = System.currentTimeMillis()
        // 50,000 bytes that cycle through all 256 values, so a truncated or reordered file fails
        // the array comparison.
        val bytes = ByteArray(50_000) { it.toByte() }
        val screen = download(MockResponse().setBody(Buffer().write(bytes)))
        idleUntil { recorder.ofType("Success").isNotEmpty() }

        assertTrue(recorder.ofType("Progress").isNotEmpty())
        assertArrayEquals(bytes, apk.readBytes())
        assertInstallerIntent(shadowOf(caller).nextStartedActivity)
        // The time onApkInstallStarted records must be no earlier than the test's start.
        assertTrue(AppConfigManager.getInstance().prefs!!.getLong("apk_install_started", 0) >= start)
        // The Success event finished the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun failedDownloadLeavesNoApk() {
        val screen = download(MockResponse().setResponseCode(404))
        idleUntil { recorder.ofType("Fails").isNotEmpty() }

        // A 404 must leave no partial apk behind, and the screen stays open showing the failure
        // text.
        assertFalse(apk.exists())
        assertEquals(screen.getString(R.string.download_failed),
            screen.findViewById<TextView>(R.id.progress_text).text.toString())
    }
}
