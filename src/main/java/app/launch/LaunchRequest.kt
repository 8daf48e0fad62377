package app.launch

import android.content.Intent
import android.os.Bundle

/** An intent ready to start, with its request code and start options. */
class LaunchRequest(val intent: Intent, val requestCode: Int, val options: Bundle?)
