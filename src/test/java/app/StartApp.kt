/*
 * Launches the launcher activity and runs the main looper until it is idle. It then draws the
 * window's decor view into an ARGB_8888 bitmap and writes that bitmap to target/screenshot.png.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/**
 * The start command (README): Robolectric creates MyApp from the manifest, this starts the
 * launcher activity from its launch intent as Android does, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = launch(startApp())
        // If the looper is not run, the decor view may not be laid out yet, and a width or height
        // of 0 makes createBitmap throw.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory. The target folder must exist, or
        // outputStream throws.
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of ${activity.javaClass.name}: ${file.absolutePath}")
    }
}
