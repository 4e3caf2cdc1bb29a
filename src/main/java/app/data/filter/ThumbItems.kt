/*
 * Builds the ThumbAdapter list, with one ThumbItem per mipmap id in icons, keeping list order.
 */
package app.data.filter

import get.photo.instagram.likes.followers.more.R

class ThumbItems {
    companion object ThumbItemsFactory {
        var icons = arrayListOf(
            R.mipmap.p,
            R.mipmap.a0,
            R.mipmap.a2,
            R.mipmap.a3,
            R.mipmap.a4,
            R.mipmap.a5,
            R.mipmap.a6,
            R.mipmap.a7,
            R.mipmap.a8,
            R.mipmap.q,
            R.mipmap.r,
            R.mipmap.s,
            R.mipmap.t,
            R.mipmap.u,
            R.mipmap.v,
            R.mipmap.w,
            R.mipmap.x,
            R.mipmap.y,
            R.mipmap.z,
            R.mipmap.a1
        )

        fun createItems(): ArrayList<ThumbItem> {
            val itemList = ArrayList<ThumbItem>()
            // No entry starts selected here, unlike SelectItems, so no marker shows until a thumb
            // is tapped.
            for (value in icons) {
                val item = ThumbItem()
                item.value = value
                itemList.add(item)
            }
            return itemList
        }

        /**
         * value holds the mipmap id that ThumbAdapter passes to setImage with !!, so it must be
         * non-null there; selected is 1 only for the last tapped entry.
         */
        class ThumbItem {
            @Suppress("UNUSED")
            var selected: Int? = 0
            @Suppress("UNUSED")
            var value: Int? = 0
        }
    }
}
