/*
 * Launches the app's launcher screen and works its three lists and its StickerView by clicking,
 * then checks visibility, the photo's colour filter and the current sticker. markers reads the
 * visibility of one child view in every laid-out row of a RecyclerView. click taps a child view in
 * a row, then runs the main looper for 100 ms so the lists are laid out again before the next
 * check.
 */
package app

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.filter.ColorMatrices
import get.photo.instagram.likes.followers.more.R
import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditActivityTest {

    /**
     * getChildAt counts laid-out children only; their indexes match adapter positions only while
     * the list is scrolled to its start.
     */
    private fun RecyclerView.markers(id: Int) = (0 until childCount).map { getChildAt(it).findViewById<View>(id).visibility }

    private fun RecyclerView.click(position: Int, id: Int) {
        getChildAt(position).findViewById<View>(id).performClick()
        // the next frames lay the lists out again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun filtersSelectIconsAndThumbsWorkOnTheLaunchedScreen() {
        val screen = launch(startApp())
        val select = screen.findViewById<RecyclerView>(R.id.select_list)
        val filters = screen.findViewById<RecyclerView>(R.id.filter_list)
        val thumbs = screen.findViewById<RecyclerView>(R.id.thumb_list)
        val stickers = screen.findViewById<StickerView>(R.id.sticker_view)

        assertEquals(3, select.adapter!!.itemCount)
        assertEquals(21, filters.adapter!!.itemCount)
        // Before any click, row 0 shows its i8 view.
        assertEquals(View.VISIBLE, filters.markers(R.id.i8)[0])

        // Clicking row 2 is expected to move the shown i8 view from row 0 to row 2 and to set the
        // photo's filter to ColorMatrices.filterMatrixC.
        filters.click(2, R.id.eb)
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), filters.markers(R.id.i8).take(3))
        val photo = screen.findViewById<ImageView>(R.id.photo)
        // getColorMatrix copies the filter's matrix into the new ColorMatrix. The arrays are
        // compared with zero tolerance, so the applied values must be exactly those of
        // filterMatrixC.
        val applied = ColorMatrix().also { (photo.colorFilter as ColorMatrixColorFilter).getColorMatrix(it) }
        assertArrayEquals(ColorMatrices.filterMatrixC, applied.array, 0f)

        // Row 1 of the select list swaps the panels: the thumb list is shown and the filter list
        // is hidden.
        select.click(1, R.id.er)
        assertEquals(View.VISIBLE, thumbs.visibility)
        assertEquals(View.GONE, filters.visibility)

        // No sticker is current until a thumb is tapped. Tapping thumb row 3 is expected to add a
        // sticker and make it current.
        assertNull(stickers.currentSticker)
        thumbs.click(3, R.id.eu)
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), thumbs.markers(R.id.e2).take(4))
        assertNotNull(stickers.currentSticker)
    }
}
