/*
 * Wraps a source so that each chunk read from it is also copied into a sink, like a tee. Reaching
 * end-of-stream closes the sink, while a failed read or an early close calls abort on the
 * cancellation object instead. The closed flag is shared by read and close, so the sink is closed
 * or the abort is called once at most.
 */
package app.io;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.RealBufferedSink;
import okio.Source;
import okio.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TimeoutSource implements Source {
    public final BufferedSource source;
    public final CacheRequest cancellation;
    public final BufferedSink sink;
    /**
     * Set once the sink has been closed or the cancellation aborted, so neither step runs a second
     * time.
     */
    public boolean closed;

    public TimeoutSource(BufferedSource source, CacheRequest cancellation, RealBufferedSink sink) {
        this.source = source;
        this.cancellation = cancellation;
        this.sink = sink;
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            boolean discarded;
            try {
                // Tries to read the rest of the stream within 100 ms. Each read that does so runs
                // through read below, so on success the end-of-stream branch has already set
                // closed and closed the sink.
                discarded = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                if (!(e instanceof IOException)) {
                    throw e;
                }
                discarded = false;
            }
            // Abort the cache write unless the rest of the body was read in time
            if (!discarded) {
                this.closed = true;
                this.cancellation.abort();
            }
        }
        // The wrapped source is closed on every call, even when this wrapper was already closed.
        this.source.close();
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        try {
            long bytesRead;
            try {
                bytesRead = this.source.read(buffer, byteCount);
            } catch (Exception e) {
                // Only I/O failures abort, and only on the first one. Other exceptions pass
                // through without touching the flag.
                if (e instanceof IOException && !this.closed) {
                    this.closed = true;
                    this.cancellation.abort();
                }
                throw e;
            }
            BufferedSink sink = this.sink;
            if (bytesRead == -1) {
                if (!this.closed) {
                    this.closed = true;
                    sink.close();
                }
                return -1L;
            }
            // The new bytes sit at the tail of the buffer. For example, with 10 bytes already
            // buffered and 5 just read, the size is 15, so bytes 10 to 14 are copied.
            buffer.copyTo(sink.buffer(), buffer.size() - bytesRead, bytesRead);
            sink.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable thrown) {
            // This lets a checked IOException leave read, which declares no throws clause.
            throw TimeoutSource.rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
