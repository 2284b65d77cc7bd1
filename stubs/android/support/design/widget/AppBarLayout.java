/*
 * Stand-in for the Android Support Library's AppBarLayout, which SmartRefreshLayout 2.0.6 (as
 * served) only tests views against; no registry this build reaches serves it, and the app has none.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();
}
