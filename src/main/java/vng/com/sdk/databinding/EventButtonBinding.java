/*
 * Inflates sdk_layout_event_button straight into a CoordinatorLayout. It binds that parent as
 * root, along with the MovableFloatingActionButton with ID fab and the LinearLayout lltChild
 * looked up beneath it. Both lookups must succeed, or inflate throws.
 */
package vng.com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton;

public final class EventButtonBinding implements ViewBinding {

    /**
     * Holds the parent passed to inflate, not a root of the layout itself, because the layout is
     * attached to that parent and the lookups search the whole parent.
     */
    public final ViewGroup root;
    public final MovableFloatingActionButton floatingButton;
    public final LinearLayout lltChild;

    public EventButtonBinding(ViewGroup root,
                              MovableFloatingActionButton floatingButton,
                              LinearLayout lltChild) {
        this.root = root;
        this.floatingButton = floatingButton;
        this.lltChild = lltChild;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EventButtonBinding inflate(LayoutInflater inflater,
                                             CoordinatorLayout parent) {
        // The two-argument inflate attaches the new views to parent at once and returns parent, so
        // its result is not kept. Each call adds another copy of the layout.
        inflater.inflate(R.layout.sdk_layout_event_button, parent);
        int id;
        id = R.id.fab;
        // The lookup searches all of parent, so a view with ID fab that was already in parent, for
        // example from an earlier call, can be found instead of the new one.
        MovableFloatingActionButton floatingButton = (MovableFloatingActionButton) ViewBindings.findChildViewById(parent, id);
        if (floatingButton != null) {
            id = R.id.lltChild;
            LinearLayout lltChild = (LinearLayout) ViewBindings.findChildViewById(parent, id);
            if (lltChild != null) {
                return new EventButtonBinding(parent, floatingButton, lltChild);
            }
        }
        // id names whichever lookup failed, fab or lltChild. The inflated views stay attached to
        // parent when this throws.
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
