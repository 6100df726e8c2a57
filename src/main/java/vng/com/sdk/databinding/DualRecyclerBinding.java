/*
 * Holds two RecyclerView references, root and list, from the constructor. getRoot returns root,
 * and nothing requires list to be a different view from it.
 */
package vng.com.sdk.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {

    public final RecyclerView root;
    public final RecyclerView list;

    public DualRecyclerBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
