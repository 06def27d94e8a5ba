package de.elvano.mgmobile.ui.map

import androidx.lifecycle.Observer
import main.ReusedEvent

/**
 * Hands each event's content to [onEvent] once, however often the LiveData delivers it.
 */
class MainReusedEventObserver<T>(private val onEvent: (T) -> Unit) : Observer<ReusedEvent<T>> {
    override fun onChanged(value: ReusedEvent<T>) {
        value.getContentIfNotHandled()?.let(onEvent)
    }
}
