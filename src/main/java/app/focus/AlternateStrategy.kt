/*
 * onDrawAt ignores the target and both floats, so choosing this strategy changes no drawn output.
 */
package app.focus

import app.common.AppUtils
import draw.DrawTarget

/** The alternate (cut) corner strategy; the draw target carries no path to add to here. */
class AlternateStrategy : AppUtils() {
    override fun onDrawAt(drawTarget: DrawTarget, f: Float, f2: Float) {}
}
