/*
 * Base RecyclerView adapter for a single row layout. It inflates layoutResId for every row and
 * wraps it in ItemHolder. On bind, it records the position on the holder, then hands the holder
 * and its item to the subclass's bindViewHolder.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * item列表适配器
 */
public abstract class ItemListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<T> items;
    public int layoutResId;
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    public View lastView;

    public ItemListAdapter(Context context, ArrayList<T> items, int layoutResId) {
        super();
        this.context = context;
        // A null list is replaced with an empty one, so getItemCount and items.get never see null.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
    }

    public abstract void bindViewHolder(ItemHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder h = (ItemHolder) holder;
        // Must run before bindViewHolder, so click listeners set up there capture this row's
        // position.
        h.position = position;
        bindViewHolder(h, items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses layoutResId; viewType is ignored.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        lastView = inflater.inflate(layoutResId, parent, false);
        return new ItemHolder(lastView);
    }
}
