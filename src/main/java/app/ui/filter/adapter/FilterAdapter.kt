/*
 * Shows one preview per FilterItem, tinted by that item's matrix, and reports the chosen matrix to
 * the hosting EditCallback. A tap only moves the selected flag and redraws the list. The callback
 * fires later, from bindViewHolder, when the selected row is bound again.
 */
package app.ui.filter.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import app.callback.EditCallback
import app.data.filter.ColorMatrices.FilterItem
import app.ui.list.ItemClickListener
import app.ui.list.ItemHolder
import app.ui.list.ItemListAdapter
import com.bumptech.glide.Glide
import get.photo.instagram.likes.followers.more.R

@Suppress("UNCHECKED_CAST")
class FilterAdapter(
    context: Context?, list: ArrayList<Any>?,
    viewId: Int, private var path: String
) : ItemListAdapter<Any>(context, list, viewId),
    ItemClickListener.ItemClickCallback<Any> {

    /**
     * The context passed in must implement EditCallback, or construction throws
     * ClassCastException.
     */
    private var callback: EditCallback = context as EditCallback

    override fun bindViewHolder(holder: ItemHolder?, t: Any?, position: Int) {
        val item = t as FilterItem?
        val filterImage = holder!!.findView(R.id.eb) as ImageView
        // Without a path the preview falls back to the bundled drawable
        val imageSource = if (path != "") Glide
            .with(context).load(path)
        else Glide.with(context)
            .load(R.drawable.bm)
        imageSource.into(filterImage)
        // This runs on every bind, so onMatrixChanged fires again whenever the selected row is
        // rebound, for example after notifyDataSetChanged or when it scrolls back into view.
        if (item!!.selected == 1) {
            callback.onMatrixChanged(item.matrix!!)
            holder.setViewVisibility(R.id.i8, View.VISIBLE)
        } else holder.setViewVisibility(R.id.i8, View.GONE)
        // A new ColorMatrix is loaded with this item's 20 values on each bind, so every row shows
        // its own filter over the same source image.
        val colorMatrixObj = ColorMatrix().apply {
            set(item.matrix)
        }
        filterImage.colorFilter = ColorMatrixColorFilter(colorMatrixObj)
        holder.setOnClickListeners(this, R.id.eb)
    }

    override fun onItemClick(view: View?, position: Int, data: Any?) {
        when (view!!.id) {
            R.id.eb -> {
                // After this loop only the tapped position has selected = 1, which clears any
                // earlier choice.
                for ((index, any) in items.withIndex()) {
                    (any as FilterItem).selected =
                        if (index == position) 1 else 0
                }
                notifyDataSetChanged()
            }
        }
    }
}
