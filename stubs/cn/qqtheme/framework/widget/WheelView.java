/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves: the wheel's divider
 * settings. The pickers hand on to the platform's dialogs, which draw their own dividers.
 */
package cn.qqtheme.framework.widget;

public class WheelView {

    public static class DividerConfig {
        private float ratio;
        private int color;

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }
    }
}
