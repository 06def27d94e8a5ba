package ui.scope;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.connection.ChannelSource;

import java.io.Closeable;

/**
 * Once registered as a lifecycle observer, close() runs when the owner is destroyed.
 */
public interface ScopedCloseable extends Closeable, LifecycleObserver, ChannelSource
{
	@Override
	//! @brief Closed when the lifecycle owner is destroyed
	@OnLifecycleEvent( Lifecycle.Event.ON_DESTROY )
	void close();
}
