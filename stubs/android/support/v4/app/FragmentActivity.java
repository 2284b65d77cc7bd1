/*
 * Stand-in for the Android Support Library's FragmentActivity, which Glide 3.7 refers to and no
 * registry this build reaches serves. Its screens are AndroidX ones, so Glide never takes its
 * support-library path; these four classes only let Glide compile and link.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    /**
     * Throws, unlike the library's.
     */
    public FragmentManager getSupportFragmentManager() {
        throw new UnsupportedOperationException("no support-library screens in this app");
    }
}
