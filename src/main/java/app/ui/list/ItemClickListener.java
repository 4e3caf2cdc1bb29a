/*
 * One listener object per list item. It holds the item's position and tag and forwards clicks to
 * an ItemClickCallback. The checked-change and text-watcher methods do nothing, and a long click
 * returns false, so it is not consumed.
 */
package app.ui.list;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

/**
 * 列表项点击监听器
 */
public class ItemClickListener implements CompoundButton.OnCheckedChangeListener,
        View.OnLongClickListener, View.OnClickListener, TextWatcher {

    public Object tag;
    /**
     * Set in the constructor and passed unchanged to the callback on every click.
     */
    public int position;
    public ItemClickCallback callback;

    public ItemClickListener(int position, Object tag) {
        this.position = position;
        this.tag = tag;
    }

    /**
     * The tag's generic type is not enforced, because the callback field is raw-typed.
     */
    public interface ItemClickCallback<T> {

        public void onItemClick(View v, int position, T tag);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // A click with no callback set is silently ignored.
        if (callback != null) {
            callback.onItemClick(v, position, tag);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
