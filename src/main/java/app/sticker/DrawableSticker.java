/*
 * A sticker backed by a Drawable. Its size is the drawable's intrinsic size.
 */
package app.sticker;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends StickerBase {
    /** 要绘制的图案 */
    public Drawable drawable;
    /** 图像边界 */
    public Rect bounds;

    /** 获取Drawable固有宽度 */
    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    /** 获取Drawable固有高度 */
    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /**
     * drawable is assigned before getWidth/getHeight are called, because both read it. The bounds
     * are computed once here and are not updated later.
     */
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        bounds = new Rect(0,0,getWidth(),getHeight());
    }

    /** 释放资源 */
    @Override
    public void release() {
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }


}
