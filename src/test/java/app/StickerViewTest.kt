/*
 * Tests StickerView inside an EditActivity built directly, with one DrawableSticker added before
 * each test. setUp records where addSticker placed the sticker as left and top, and every pixel
 * check and touch is measured from that point. touch turns a list of points into one gesture sent
 * through dispatchTouchEvent: a down at the first point, an up at the last, and moves in between.
 * NATIVE graphics mode lets the test read back real drawn pixels.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import app.sticker.DrawableSticker
import app.ui.filter.EditActivity
import get.photo.instagram.likes.followers.more.R
import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerViewTest {
    private lateinit var view: StickerView
    private lateinit var sticker: DrawableSticker

    /** The sticker's top-left corner, where the delete handle sits; the edit handle is 96 px on. */
    private var left = 0f
    private var top = 0f

    @Before
    fun setUp() {
        startApp()
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // sticker view has a size before the sticker is added.
        val screen = Robolectric.buildActivity(EditActivity::class.java).setup().get()
        view = screen.findViewById(R.id.sticker_view)
        sticker = DrawableSticker(screen.getDrawable(R.mipmap.p))
        view.addSticker(sticker)
        // getMatrixValue reads one entry of the sticker's matrix. The tests do not fix this
        // position; they use whatever position addSticker chose.
        left = sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_X)
        top = sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_Y)
    }

    private fun touch(vararg points: Pair<Float, Float>) {
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                // A single point matches the branch for index 0 first, so it gives only a down.
                // That is why every tap below repeats its point, giving a down and then an up.
                points.size - 1 -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun addedStickerIsCurrentAndDrawnWithItsHandles() {
        assertSame(sticker, view.currentSticker)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val art = (sticker.drawable as BitmapDrawable).bitmap
        // Pixel (48, 48) of the drawable's bitmap must show up at the same offset from the
        // sticker's corner in the drawn view.
        assertEquals(art.getPixel(48, 48), bitmap.getPixel((left + 48).toInt(), (top + 48).toInt()))
        // The corner pixel must have the delete handle's colour and the point 96 px right and down
        // the edit handle's colour, so both handles are drawn over the art.
        assertEquals(0xFFE53935.toInt(), bitmap.getPixel(left.toInt(), top.toInt()))
        assertEquals(0xFF1E88E5.toInt(), bitmap.getPixel((left + 96).toInt(), (top + 96).toInt()))
    }

    @Test
    fun touchPicksAndDragsTheStickerUnderIt() {
        // A down at (48, 48) inside the sticker, then moves by (+12, +5) and (+30, +20), then an
        // up at the last point. The sticker is expected to move 30 right and 20 down, the offset
        // from the down point to the last point.
        touch(left + 48 to top + 48, left + 60 to top + 53, left + 78 to top + 68, left + 78 to top + 68)
        assertSame(sticker, view.currentSticker)
        assertEquals(left + 30, sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_X))
        assertEquals(top + 20, sticker.getMatrixValue(sticker.matrix, Matrix.MTRANS_Y))

        // A tap at (2, 2) hits no sticker and is expected to leave no sticker current.
        touch(2f to 2f, 2f to 2f)
        assertNull(view.currentSticker)
    }

    @Test
    fun editHandleFlipsTheStickerAndDeleteHandleRemovesIt() {
        // A tap on the edit handle flips the sticker in place. A point 10 px inside its left edge
        // is still inside it and a point 10 px to the left is not, so its bounds have not moved.
        touch(left + 96 to top + 96, left + 96 to top + 96)
        assertTrue(sticker.flippedHorizontally)
        assertTrue(sticker.containsPoint(floatArrayOf(left + 10, top + 10)))
        assertFalse(sticker.containsPoint(floatArrayOf(left - 10, top + 10)))

        // flipped, the first corner is the top right one
        touch(left + 96 to top, left + 96 to top)
        assertNull(view.currentSticker)
        // A later tap where the sticker's centre was selects nothing, which shows the sticker was
        // removed and not just deselected.
        touch(left + 48 to top + 48, left + 48 to top + 48)
        assertNull(view.currentSticker)
    }
}
