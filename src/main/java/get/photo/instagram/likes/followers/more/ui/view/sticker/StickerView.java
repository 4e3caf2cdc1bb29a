/*
 * Each sticker is drawn through its own matrix, in insertion order, and is moved by
 * post-translating that matrix. Handle centres are recomputed from the current sticker's mapped
 * corners on every draw and every touch-down, so the handles follow a drag. A down tests the
 * handles before any sticker. Moves then go either to the handle that took the down or to the
 * current sticker, and the up releases the handle.
 */
package get.photo.instagram.likes.followers.more.ui.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import app.sticker.CircleHandleSticker;
import app.sticker.DrawableSticker;
import app.sticker.EditStickerHandler;
import app.sticker.StickerClickHandler;

import get.photo.instagram.likes.followers.more.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws stickers over the photo. A touch picks the topmost sticker under it and drags it; the
 * current sticker carries a delete handle and an edit handle at its corners.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerEditClicked(DrawableSticker sticker);
    }

    public static final int HANDLE_DELETE = 0;
    public static final int HANDLE_EDIT = 1;

    /**
     * The last sticker in the list is drawn on top and is the first one findSticker tests.
     */
    private final List<DrawableSticker> stickers = new ArrayList<>();
    /**
     * Delete comes first, so a touch where the two circles overlap picks delete.
     */
    private final List<CircleHandleSticker> handles = new ArrayList<>();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch arrays of four x,y pairs, reused on every draw and hit test. corners holds points in
     * the sticker's own space, and mappedCorners holds them in view space.
     */
    private final float[] corners = new float[8];
    private final float[] mappedCorners = new float[8];

    /**
     * Null means nothing is selected, so no handles are drawn or hit-tested.
     */
    private DrawableSticker currentSticker;
    /**
     * The handle that took the current gesture's down; it receives the moves and is cleared on up.
     */
    private CircleHandleSticker currentHandle;
    private OnStickerOperationListener onStickerOperationListener;
    /**
     * Updated after every event, the down included, so the first move's delta is measured from the
     * touch-down point.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handlePaint.setColor(0xFFFFFFFF);
        CircleHandleSticker delete = new CircleHandleSticker(
                context.getDrawable(R.drawable.sticker_delete), HANDLE_DELETE);
        delete.listener = new StickerClickHandler();
        CircleHandleSticker edit = new CircleHandleSticker(
                context.getDrawable(R.drawable.sticker_edit), HANDLE_EDIT);
        edit.listener = new EditStickerHandler();
        handles.add(delete);
        handles.add(edit);
    }

    /** Adds the sticker in the middle of the view and makes it the current one. */
    public void addSticker(DrawableSticker sticker) {
        // Example: in a 1080×1920 view, a 200×100 sticker starts at (440, 910). Before layout the
        // view's size is 0, which puts the sticker's centre on the view's top-left corner.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public DrawableSticker getCurrentSticker() {
        return currentSticker;
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    /** The delete handle's click: removes the current sticker. */
    public void handleIconClick() {
        // Does nothing without a current sticker. Otherwise the sticker is removed and released,
        // and clearing the selection hides the handles.
        if (currentSticker != null) {
            stickers.remove(currentSticker);
            currentSticker.release();
            currentSticker = null;
            invalidate();
        }
    }

    /** A handle takes the touch: the parent leaves the rest of the gesture to this view. */
    public void handleIconTouchDown(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            if (sticker.flippedHorizontally) {
                // Mirrors the sticker within its own space about its centre, so it flips in place:
                // with a width of 200, x 0 lands on x 200.
                canvas.scale(-1, 1, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
            }
            sticker.drawable.setBounds(sticker.bounds);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (currentSticker != null) {
            placeHandles();
            for (CircleHandleSticker handle : handles) {
                handle.drawCircleHandle(canvas, handlePaint);
            }
        }
    }

    /** Puts the delete handle on the current sticker's first corner, the edit handle on its last. */
    private void placeHandles() {
        currentSticker.fillCorners(corners);
        currentSticker.matrix.mapPoints(mappedCorners, corners);
        for (CircleHandleSticker handle : handles) {
            // Indices 0 and 1 hold the first mapped corner, and 6 and 7 the fourth. Which corner
            // that is on screen depends on the order fillCorners uses.
            int corner = handle.type == HANDLE_DELETE ? 0 : 6;
            handle.centerX = mappedCorners[corner];
            handle.centerY = mappedCorners[corner + 1];
            handle.matrix.setTranslate(handle.centerX - handle.getWidth() / 2f,
                    handle.centerY - handle.getHeight() / 2f);
        }
    }

    private CircleHandleSticker findHandle(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        // Recomputed here because the last draw may come from before a drag, or no draw may have
        // happened yet.
        placeHandles();
        for (CircleHandleSticker handle : handles) {
            float dx = x - handle.centerX;
            float dy = y - handle.centerY;
            // Squared distances avoid a square root. With radius 30, a touch 20 px right of and 20
            // px below the centre gives 800 ≤ 900, a hit.
            if (dx * dx + dy * dy <= handle.radius * handle.radius) {
                return handle;
            }
        }
        return null;
    }

    private DrawableSticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).containsPoint(new float[]{x, y})) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Handles win over stickers, so tapping a handle that lies over another sticker
                // keeps the selection.
                currentHandle = findHandle(x, y);
                if (currentHandle != null) {
                    currentHandle.onTouchDown(this, event);
                } else {
                    // Touching empty space sets this to null, which deselects the sticker and
                    // hides the handles.
                    currentSticker = findSticker(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentHandle != null) {
                    currentHandle.onTouchMove(this, event);
                } else if (currentSticker != null) {
                    // postTranslate shifts in view space after the sticker's other transforms, so
                    // moving the finger 15 px right moves the sticker 15 px right whatever its
                    // rotation or scale.
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentHandle != null) {
                    currentHandle.onTouchUp(this, event);
                    currentHandle = null;
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Every event is claimed, even a down that misses all stickers, so the view receives the
        // rest of the gesture.
        return true;
    }
}
