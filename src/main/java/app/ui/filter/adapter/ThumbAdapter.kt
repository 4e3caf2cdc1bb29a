/*
 * Shows the ThumbItems icons on a shared background drawable and marks the last tapped one. Unlike
 * the other two adapters, it calls EditCallback.onThumbChosen straight from the click, once per
 * tap, and binding never calls the callback.
 */
package app.ui.filter.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.ads.BaseActivity
import app.callback.EditCallback
import app.data.filter.ThumbItems.ThumbItemsFactory
import app.ui.list.ItemClickListener
import app.ui.list.ItemHolder
import app.ui.list.ItemListAdapter
import get.photo.instagram.likes.followers.more.R

@Suppress("UNCHECKED_CAST")
class ThumbAdapter(context: Context, data: ArrayList<Any>, viewID: Int) :
    ItemListAdapter<Any>(context, data, viewID),
    ItemClickListener.ItemClickCallback<Any> {

    /**
     * Construction throws ClassCastException if the context does not implement EditCallback.
     */
    private var callback: EditCallback = context as EditCallback

    init {
        // The hosting context has to be a BaseActivity
        context as BaseActivity
    }

    override fun bindViewHolder(holder: ItemHolder?, t: Any?, position: Int) {
        val item = t as ThumbItemsFactory.ThumbItem?
        holder!!.setImage(R.id.ee, item!!.value!!)
        (holder.findView(R.id.ee) as ImageView).setBackgroundResource(R.drawable.bn)
        holder.setOnClickListeners(this, R.id.eu)
        // The markers follow the flags alone, and onItemClick rewrites those flags before
        // notifyDataSetChanged redraws every row.
        if (item.selected == 1) holder.setViewVisibility(R.id.e2, View.VISIBLE)
        else holder.setViewVisibility(R.id.e2, View.GONE)
    }

    override fun onItemClick(view: View?, position: Int, data: Any?) {
        when (view!!.id) {
            R.id.eu -> {
                // The callback gets the ThumbItem before the flags change, so during the call its
                // selected still holds the value from before this tap; tapping the marked thumb
                // again calls the callback again.
                callback.onThumbChosen(items[position] as ThumbItemsFactory.ThumbItem)
                for ((index, value) in items.withIndex())
                    (value as ThumbItemsFactory.ThumbItem).selected =
                        if (index == position) 1 else 0
                notifyDataSetChanged()
            }
        }
    }
}
