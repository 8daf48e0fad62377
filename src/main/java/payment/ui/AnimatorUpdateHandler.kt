/*
 * Three animation update listeners react to each frame of a ValueAnimator: one redraws a
 * container's parent, and the other two copy the animated Float into a view's alpha or an
 * EditText's horizontal translation.
 */
package payment.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.EditText
import app.container.ContainerHolder
import app.gateway.helper.GatewayHelper
import app.ui.ClickTracker

class AnimatorUpdateHandler(private val helper:GatewayHelper) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Only invalidates the parent; the animated value is unused, so the redraw depends
        // entirely on what the payload's container holds.
        val model = helper.payload as ContainerHolder
        (model.container.parent as View).invalidate()
    }
}

class AlphaAnimatorUpdate(private val listener: ClickTracker) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val alpha = animation?.animatedValue as Float
        listener.view.alpha = alpha
    }
}

class TranslationAnimatorUpdate(private val editText: EditText?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        val value = animation?.animatedValue as Float
        editText?.translationX = value
    }
}
