/*
 * A touch handler for the edit icon. Touch-down is passed to the view, release reports an edit
 * click for the current sticker, and moves are ignored.
 */
package app.sticker;

import android.view.MotionEvent;

import get.photo.instagram.likes.followers.more.ui.view.sticker.StickerView;

public class EditStickerHandler implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {
        stickerView.handleIconTouchDown(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {
        // The edit click is reported only if an operation listener has been registered on the
        // view.
        if (stickerView.getOnStickerOperationListener() != null) {
            stickerView.getOnStickerOperationListener().onStickerEditClicked(stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) { }
}
