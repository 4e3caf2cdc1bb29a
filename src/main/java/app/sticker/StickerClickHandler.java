/*
 * A touch handler that acts only on release. Touch-up triggers the view's icon click, and
 * touch-down and moves are ignored.
 */
package app.sticker;

import android.view.MotionEvent;

import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView;

public class StickerClickHandler implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) { }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        stickerView.handleIconClick();
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) { }
}
