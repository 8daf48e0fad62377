package com.google.android.gms.internal.measurement

/** A named setting of a session with its default value; type 0 long, 2 boolean, 3 string. */
class SessionSetting(val owner: Any?, val name: String?, val defaultValue: Any?, val type: Int)
