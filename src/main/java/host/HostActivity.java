package host;

import android.app.Activity;

/** The activity that hosts an embedded app screen and styles its system bars. */
public class HostActivity extends Activity {
}
