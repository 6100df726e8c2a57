/*
 * Holds a ConstraintLayout root with an imgClose ImageView, a ViewPager2 and a Material TabLayout,
 * all supplied by the caller.
 */
package vng.com.sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imgClose;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public TabPagerBinding(ConstraintLayout root, ImageView imgClose,
                           ViewPager2 pager, TabLayout tabs) {
        this.root = root;
        this.imgClose = imgClose;
        this.pager = pager;
        this.tabs = tabs;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    public ConstraintLayout getRootLayout() {
        return root;
    }
}
