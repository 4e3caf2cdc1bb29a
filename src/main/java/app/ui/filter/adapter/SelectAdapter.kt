/*
 * Lists the SelectItems icons and keeps one selected, reporting its mipmap id to the hosting
 * EditCallback. It follows the FilterAdapter pattern. A tap on R.id.er moves the flag and redraws,
 * and the bind of the selected row calls onIndexChanged.
 */
package app.ui.filter.adapter

import android.content.Context
import android.view.View
import app.callback.EditCallback
import app.data.filter.SelectItems.SelectItemsFactory
import app.ui.list.ItemClickListener
import app.ui.list.ItemHolder
import app.ui.list.ItemListAdapter
import get.photo.instagram.likes.followers.more.R

@Suppress("UNCHECKED_CAST")
class SelectAdapter(context: Context, data: ArrayList<Any>, viewID: Int) :
    ItemListAdapter<Any>(context, data, viewID),
    ItemClickListener.ItemClickCallback<Any> {

    private var callback: EditCallback = context as EditCallback

    override fun bindViewHolder(holder: ItemHolder?, t: Any?, position: Int) {
        val item = t as SelectItemsFactory.SelectItem?
        if (item!!.selected == 1) {
            callback.onIndexChanged(item.value!!)
            holder!!.setViewVisibility(R.id.i9, View.VISIBLE)
        } else holder!!.setViewVisibility(R.id.i9, View.GONE)
        holder.setImage(R.id.e8, item.value!!)
        holder.setOnClickListeners(this, R.id.er)
    }

    override fun onItemClick(view: View?, position: Int, data: Any?) {
        when (view!!.id) {
            R.id.er -> {
                // Every other flag is cleared, so only the tapped position stays selected.
                for ((index, any) in items.withIndex()) {
                    (any as SelectItemsFactory.SelectItem).selected =
                        if (index == position) 1 else 0
                }
                notifyDataSetChanged()
            }
        }
    }
}
