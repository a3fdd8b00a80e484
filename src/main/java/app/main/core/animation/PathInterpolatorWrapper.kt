/*
 * Delegates every interpolation to a cubic Bézier curve from (0,0) to (1,1) with control points
 * (0.25, 0.1) and (0.25, 1).
 */
package app.main.core.animation

import androidx.core.view.animation.PathInterpolatorCompat

class PathInterpolatorWrapper constructor() : android.view.animation.Interpolator {
    val interpolator: android.view.animation.Interpolator = PathInterpolatorCompat.create(0.25F, 0.1F, 0.25F, 1F)

    override fun getInterpolation(input: Float): Float {
        return input.let { interpolator.getInterpolation(it) }
    }


}
