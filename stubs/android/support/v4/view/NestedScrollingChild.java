/* Stand-in for the Android Support Library's NestedScrollingChild (see NestedScrollingParent). */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
