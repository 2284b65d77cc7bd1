/* Stand-in for the Android Support Library's FragmentTransaction (see FragmentActivity). */
package android.support.v4.app;

public abstract class FragmentTransaction {
    public abstract FragmentTransaction add(Fragment fragment, String tag);

    public abstract int commitAllowingStateLoss();
}
