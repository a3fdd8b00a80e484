package app.browser.core.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

/**
 * A custom animation that flips an [ImageView] around its Y axis and switches it to a new image
 * resource halfway through.
 */
class FlipAnimation internal constructor(private val imageView: ImageView, private val imageRes: Int) : Animation() {
    /**
     * Tracks the swap so the image changes once, since every frame past the midpoint lands in this
     * branch.
     */
    private var imageSwapped: Boolean = false

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        if (interpolatedTime < 0.5f) {
            // The first half turns from 0 to 90 degrees, edge-on at the midpoint, so the swap is
            // not seen.
            imageView.rotationY = 90f * 2 * interpolatedTime
        } else {
            if (!this.imageSwapped) {
                imageSwapped = true
                // Once we reach the midpoint in the animation, swap in the new image.
                imageView.setImageResource(imageRes)
            }
            // The second half turns from -90 back to 0, e.g. -45 at time 0.75.
            imageView.rotationY = 90f * 2 * (interpolatedTime - 0.5f) + -90
        }
    }
}
