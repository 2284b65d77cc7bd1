/*
 * Stand-in for the support library's NestedScrollingChild, which no registry serves: SmartRefreshLayout 2.0.6
 * (served) is built against the support library, so its references to it are handed on to the
 * AndroidX class of the same role.
 */
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
