/*
 * The select list calls onIndexChanged to show the filter list, the thumb list or neither. The
 * filter list calls onMatrixChanged, which tints the photo. The thumb list calls onThumbChosen,
 * which adds a sticker to the StickerView. The StickerView reports use of the edit handle through
 * onStickerEditClicked, which mirrors that sticker.
 */
package app.ui.filter

import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BaseActivity
import app.callback.EditCallback
import app.data.filter.ColorMatrices
import app.data.filter.SelectItems
import app.data.filter.ThumbItems
import app.sticker.DrawableSticker
import app.ui.filter.adapter.FilterAdapter
import app.ui.filter.adapter.SelectAdapter
import app.ui.filter.adapter.ThumbAdapter
import com.bumptech.glide.Glide
import get.photo.instagram.likes.followers.more.R
import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView

/**
 * The photo edit screen: the photo ("path" extra, or the bundled one) with its stickers, and the
 * select, filter and thumb lists.
 */
class EditActivity : BaseActivity(), EditCallback, StickerView.OnStickerOperationListener {

    private lateinit var photo: ImageView
    private lateinit var stickerView: StickerView
    private lateinit var filterList: RecyclerView
    private lateinit var thumbList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        // A missing extra becomes the empty string. That string selects the bundled drawable and
        // is also the path FilterAdapter receives.
        val path = intent.getStringExtra("path") ?: ""
        photo = findViewById(R.id.photo)
        if (path != "") Glide.with(this).load(path).into(photo)
        else photo.setImageResource(R.drawable.bm)
        stickerView = findViewById(R.id.sticker_view)
        stickerView.onStickerOperationListener = this

        val filters = ArrayList<Any>()
        // Twenty-one matrices with identity first; this order is the order of the filter list.
        for (matrix in with(ColorMatrices) {
            listOf(
                identityMatrix, filterMatrixB, filterMatrixC, filterMatrixD, filterMatrixE,
                filterMatrixF, filterMatrixG, filterMatrixH, filterMatrixI, filterMatrixJ,
                filterMatrixK, filterMatrixL, filterMatrixM, filterMatrixN, filterMatrixO,
                filterMatrixP, filterMatrixQ, filterMatrixR, filterMatrixS, filterMatrixT,
                filterMatrixU
            )
        }) {
            filters.add(ColorMatrices.FilterItem().also { it.matrix = matrix })
        }
        (filters[0] as ColorMatrices.FilterItem).selected = 1

        // The filter and thumb lists are kept in fields because onIndexChanged toggles them; the
        // select list is not needed after setup.
        filterList = showList(R.id.filter_list, FilterAdapter(this, filters, R.layout.item_filter, path))
        thumbList = showList(
            R.id.thumb_list,
            ThumbAdapter(this, ArrayList<Any>(ThumbItems.createItems()), R.layout.item_thumb)
        )
        showList(
            R.id.select_list,
            SelectAdapter(this, ArrayList<Any>(SelectItems.createItems()), R.layout.item_select)
        )
    }

    private fun showList(id: Int, adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = findViewById<RecyclerView>(id)
        // Horizontal and not reversed, so items run from left to right.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
        return list
    }

    /**
     * The select icon with this value picks the panel: filters, thumbs, or neither. SelectAdapter
     * calls this while it binds, inside a layout pass, so the switch waits for that pass to end.
     */
    override fun onIndexChanged(index: Int) {
        // indexOf gives the value's position among the icons, or -1. Position 0 shows the filters,
        // 1 shows the thumbs, and 2 or -1 hides both.
        val panel = SelectItems.icons.indexOf(index)
        filterList.post {
            filterList.visibility = if (panel == 0) View.VISIBLE else View.GONE
            thumbList.visibility = if (panel == 1) View.VISIBLE else View.GONE
        }
    }

    override fun onMatrixChanged(matrix: FloatArray) {
        // Replaces the previous filter rather than stacking on it. ColorMatrixColorFilter reads
        // the array as a 4×5 matrix of 20 values.
        photo.colorFilter = ColorMatrixColorFilter(matrix)
    }

    override fun onThumbChosen(item: ThumbItems.ThumbItemsFactory.ThumbItem) {
        // The item's value is a drawable resource id and must not be null. addSticker centres the
        // new sticker and makes it the current one.
        stickerView.addSticker(DrawableSticker(getDrawable(item.value!!)))
    }

    /** The edit handle flips the sticker horizontally. */
    override fun onStickerEditClicked(sticker: DrawableSticker) {
        // Toggling means a second tap restores the original. invalidate is needed because onDraw
        // reads the flag.
        sticker.flippedHorizontally = !sticker.flippedHorizontally
        stickerView.invalidate()
    }
}
