package app.parcel

import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener

/** The host activity of a fragment or dialog (androidx ComponentActivity). */
typealias ActivityHost = ComponentActivity

/** Listeners run once the activity has a context (ComponentActivity's context-aware helper). */
class ContextListenerRegistry(private val host: ComponentActivity) {
    fun register(listener: OnContextAvailableListener) = host.addOnContextAvailableListener(listener)
}

val ActivityHost.registry: ContextListenerRegistry
    get() = ContextListenerRegistry(this)
