package app.integration

import android.content.Context
import android.content.ContextWrapper

/** The host app's context, as the link session reads its package. */
open class HostContext(base: Context) : ContextWrapper(base)
