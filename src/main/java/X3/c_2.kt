package X3

import androidx.appcompat.widget.ActionMenuView

/** The menu-item listener a Toolbar hands its ActionMenuView; p is the toolbar it serves. */
typealias c_2 = ActionMenuView.OnMenuItemClickListener
