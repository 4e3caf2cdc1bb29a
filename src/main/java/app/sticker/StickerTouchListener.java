/*
 * Handlers for one icon's touch. Each phase gets the sticker view and the raw motion event, so the
 * handler can act on the view directly.
 */
package app.sticker;

import android.view.MotionEvent;

import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);
}
