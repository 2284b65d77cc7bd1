/* Stand-in for the Android Support Library's ScrollingView (see NestedScrollingParent). */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
