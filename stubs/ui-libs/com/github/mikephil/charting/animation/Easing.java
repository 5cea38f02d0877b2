// Stand-in for MPAndroidChart's Easing, written for this project from its callers.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {
    /**
     * Only four curves here; the library's enum has many more.
     */
    public enum EasingOption implements TimeInterpolator {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad;

        @Override
        public float getInterpolation(float t) {
            switch (this) {
                case EaseInQuad: return t * t;
                case EaseOutQuad: return -t * (t - 2f);
                case EaseInOutQuad: return t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
                default: return t;
            }
        }
    }
}
