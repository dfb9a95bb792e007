/*
 * An Animation that on each frame interpolates both ring angles linearly and pushes them to the
 * arc view; the class sets no duration or interpolator of its own.
 */
package com.belravel.common.android.ui.animationj;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.belravel.common.android.ui.NBAShootingStatsArcView;

/** Sweeps the two rings of an NBAShootingStatsArcView from their start angles to their end angles (degrees). */
public class NBAShootingPercentArcViewAnimation extends Animation {

    private final NBAShootingStatsArcView arcView;
    private final float outerFrom;
    private final float outerTo;
    private final float innerFrom;
    private final float innerTo;

    public NBAShootingPercentArcViewAnimation(NBAShootingStatsArcView arcView, float outerFrom, float outerTo,
                                              float innerFrom, float innerTo) {
        this.arcView = arcView;
        this.outerFrom = outerFrom;
        this.outerTo = outerTo;
        this.innerFrom = innerFrom;
        this.innerTo = innerTo;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The inner value goes first and the outer second; e.g. innerFrom 0 and innerTo 180 at
        // interpolatedTime 0.5 give 0 + 180 × 0.5 = 90.
        arcView.setPercentage(innerFrom + (innerTo - innerFrom) * interpolatedTime,
                outerFrom + (outerTo - outerFrom) * interpolatedTime);
    }
}
