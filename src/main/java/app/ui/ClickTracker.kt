package app.ui

import android.view.View

/** Holds the view an animation fades. */
class ClickTracker(@JvmField val view: View)
