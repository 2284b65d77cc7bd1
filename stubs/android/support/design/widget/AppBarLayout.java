/*
 * Stand-in for the support library's AppBarLayout, which no registry serves: SmartRefreshLayout 2.0.6
 * (served) is built against the support library, so its references to it are handed on to the
 * AndroidX class of the same role.
 */
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(final OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener)
                (layout, verticalOffset) -> listener.onOffsetChanged(AppBarLayout.this, verticalOffset));
    }
}
