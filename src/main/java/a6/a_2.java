package a6;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The future of a stream's start.
 */
public interface a_2<V> extends ListenableFuture<V> {
}
