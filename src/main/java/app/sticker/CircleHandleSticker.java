/*
 * A sticker drawn as a round handle. It paints a circle and then its drawable, and it forwards
 * touch phases to a listener that can be swapped.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView;

public class CircleHandleSticker extends DrawableSticker implements StickerTouchListener {

    /** 按钮半径 */
    public float radius = 30;
    /** 中心点 */
    public float centerX, centerY;
    /** 类型 */
    public int type = 0;

    /**
     * Receives every touch phase, for example EditStickerHandler or StickerClickHandler; when it
     * is null, touches are ignored.
     */
    public StickerTouchListener listener;

    public CircleHandleSticker(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    /**
     * The circle is drawn before the transform, so it is neither scaled nor rotated. save/restore
     * keeps the matrix from affecting later drawing on the same canvas.
     */
    public void drawCircleHandle(Canvas canvas, Paint paint) {
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchDown(stickerView, event);
        }
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchUp(stickerView, event);
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        if (listener != null) {
            listener.onTouchMove(stickerView, event);
        }
    }
}
