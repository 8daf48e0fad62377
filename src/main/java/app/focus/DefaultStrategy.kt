/*
 * Like the alternate strategy, onDrawAt here leaves the target untouched whatever values it is
 * given.
 */
package app.focus

import app.common.AppUtils
import draw.DrawTarget

/** The default (rounded) corner strategy; the draw target carries no path to add to here. */
class DefaultStrategy : AppUtils() {
    override fun onDrawAt(drawTarget: DrawTarget, f: Float, f2: Float) {}
}
