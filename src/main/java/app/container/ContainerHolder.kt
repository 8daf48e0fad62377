package app.container

import android.view.View

/** Holds the container an animation redraws. */
class ContainerHolder(@JvmField val container: View)
