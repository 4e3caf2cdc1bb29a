/*
 * Wraps a RecyclerView row view, caches child lookups by id, and offers chained setters for
 * images, visibility and click handling. The adapter writes position before binding, and click
 * listeners created after that capture this value.
 */
package app.ui.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public int position;
    /**
     * Maps view id to its found child. An id absent from the layout caches null, so that lookup is
     * repeated on every call.
     */
    public SparseArray<View> viewCache;

    public ItemHolder setOnClickListeners(
            ItemClickListener.ItemClickCallback callback, int... viewIds) {
        // One listener is shared by all the given ids. It captures the current position and uses
        // this holder as its tag, so call this after position is set for the current bind.
        ItemClickListener listener = new ItemClickListener(position, this);
        listener.callback = callback;
        for (int id : viewIds) {
            // Each id must exist in the row layout, since the found view is used without a null
            // check.
            View view = findView(id);
            view.setOnClickListener(listener);
        }
        return this;
    }

    public ItemHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        this.viewCache = new SparseArray<>();
    }

    public ItemHolder setImage(int viewId, int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException appears where the result is assigned.
        return (T) view;
    }

    public ItemHolder setViewVisibility(int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
        return this;
    }
}
