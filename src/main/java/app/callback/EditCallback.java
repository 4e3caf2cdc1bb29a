/*
 * Callbacks for edit events: a selected index, a changed float matrix and a chosen thumbnail item.
 */
package app.callback;

import app.data.filter.ThumbItems;

import org.jetbrains.annotations.NotNull;

public interface EditCallback {
    void onIndexChanged(int index);

    void onMatrixChanged(@NotNull float[] matrix);

    void onThumbChosen(@NotNull ThumbItems.ThumbItemsFactory.ThumbItem item);
}
