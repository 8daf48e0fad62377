package L4

import android.app.Activity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

/** The bank list whose reply the dispatcher hands on: i() its host, k0 the picked bank. */
interface q_2 {
    fun i(): Activity?

    val k0: ActiveMapping?
}
