package L4

import android.app.Activity
import com.sabpaisa.gateway.android.sdk.models.ActiveMapping

/** A payment screen whose reply the dispatcher hands on: i() its host, l0 the picked mapping. */
interface n_2 {
    fun i(): Activity?

    val l0: ActiveMapping?
}
