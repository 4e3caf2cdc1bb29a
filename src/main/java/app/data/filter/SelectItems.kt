/*
 * Builds the list behind SelectAdapter, with one SelectItem per mipmap id in icons, in list order.
 */
package app.data.filter

import get.photo.instagram.likes.followers.more.R

class SelectItems {
    companion object SelectItemsFactory {
        var icons = arrayListOf(
            R.mipmap.i,
            R.mipmap.o,
            R.mipmap.c

        )

        fun createItems(): ArrayList<SelectItem> {
            val itemList = ArrayList<SelectItem>()
            for ((index, value) in icons.withIndex()) {
                val item = SelectItem()
                // Index 0 is preselected, so SelectAdapter reports that icon through
                // onIndexChanged on first bind; an empty icons list gives an empty list with
                // nothing selected.
                if (index == 0) item.selected = 1
                item.value = value
                itemList.add(item)
            }
            return itemList
        }

        class SelectItem {
            @Suppress("UNUSED")
            var selected: Int? = 0
            @Suppress("UNUSED")
            var value: Int? = 0
        }
    }
}
