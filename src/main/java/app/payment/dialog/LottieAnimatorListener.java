/*
 * Animator listener added to the one-shot Lottie animations of StatusDialog, with mode 0, and
 * SuccessDialog, with mode 1. Only the end event does anything: it moves the view to progress 0.7,
 * so after playback the view rests on a frame 70% of the way through, not the last one. Both modes
 * behave the same in every callback. The start, cancel and repeat callbacks only check that their
 * animator is non-null.
 */
package app.payment.dialog;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;

public final class LottieAnimatorListener implements Animator.AnimatorListener {
    public final LottieAnimationView animationView;
    public final int mode;

    public LottieAnimatorListener(LottieAnimationView animationView, int mode) {
        this.mode = mode;
        this.animationView = animationView;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                // A null animator throws here; the framework passes the animator that raised the
                // event.
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "p0");
                LottieAnimationView lottieView = this.animationView;
                if (lottieView != null) {
                    // Progress is a fraction from 0 to 1. For an animation of 100 frames, 0.7
                    // shows frame 70.
                    lottieView.setProgress(0.7f);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "p0");
                LottieAnimationView lottieView2 = this.animationView;
                if (lottieView2 != null) {
                    lottieView2.setProgress(0.7f);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
            default:
                Intrinsics.checkNotNullParameter(animation, "p0");
                return;
        }
    }
}
