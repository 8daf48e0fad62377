package com.google.android.gms.internal.measurement

/** A named setting of a session with its default value; type 0 long, 2 boolean, 3 string. */
class S1_2(val owner: Any?, val name: String?, val defaultValue: Any?, val type: Int) {
    companion object {
        // The settings source all flags read from; none is set in this app.
        @JvmField
        var g: Any? = null
    }
}
