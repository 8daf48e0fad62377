package app.dispatch

import n3.FirebaseOptions

/** What initializeApp answers to Dart: the app's name and options. */
class FirebaseInitResult(@JvmField val name: String, @JvmField val options: FirebaseOptions)
