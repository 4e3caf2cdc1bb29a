/*
 * Follows the download through EventBus events that carry a type string. Progress moves the bar
 * and the percent text, Fails replaces the text and leaves the screen open, and Success finishes
 * it. The subscription lasts from onCreate to onDestroy.
 */
package get.photo.instagram.likes.followers.more.plugin.downLoad

import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import app.ads.BaseActivity
import app.download.ApkDownloader
import app.event.Event
import downloader.Progress
import get.photo.instagram.likes.followers.more.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Downloads the "url" extra through ApkDownloader and shows its progress; closes once the apk is
 * handed to the installer.
 */
class DownLoadActivity : BaseActivity() {

    private lateinit var progressBar: ProgressBar
    private lateinit var progressText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        progressBar = findViewById(R.id.progress_bar)
        progressText = findViewById(R.id.progress_text)
        // Registered before the download starts, so events from its very beginning reach this
        // screen.
        EventBus.getDefault().register(this)
        ApkDownloader.getInstance().startDownload(intent.getStringExtra("url"))
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.type) {
            "Progress" -> {
                // The event's first data item is the Progress; a null data list throws.
                val progress = event.data!![0] as Progress
                // Whole percent, rounded down: 12,345 of 50,000 bytes gives 24. A total of 0 or
                // less shows 0.
                val percent =
                    if (progress.totalBytes > 0) (progress.currentBytes * 100 / progress.totalBytes).toInt() else 0
                progressBar.progress = percent
                progressText.text = getString(R.string.download_progress, percent)
            }
            "Fails" -> progressText.setText(R.string.download_failed)
            "Success" -> finish()
        }
    }

    override fun onDestroy() {
        // Unregistered before the activity is gone, so later download events no longer touch its
        // views.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
