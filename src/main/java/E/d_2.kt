package E

import androidx.coordinatorlayout.widget.CoordinatorLayout

/** CoordinatorLayout's own layout params, the type its children carry; a is the child's behavior. */
typealias d_2 = CoordinatorLayout.LayoutParams
