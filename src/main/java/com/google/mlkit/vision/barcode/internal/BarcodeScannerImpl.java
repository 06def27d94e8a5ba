package com.google.mlkit.vision.barcode.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.Executor;

import z6.g_2;

/**
 * The barcode scanner: runs its detector on each input image on the executor, and answers with a
 * task for the barcodes found. After close() it takes no more images.
 */
public final class BarcodeScannerImpl implements Closeable {

    public final BarcodeScannerOptions options;
    public final g_2 detector;
    public final Executor executor;
    private volatile boolean closed;

    public BarcodeScannerImpl(BarcodeScannerOptions options, g_2 detector, Executor executor) {
        this.options = options;
        this.detector = detector;
        this.executor = executor;
    }

    /**
     * Scans one image.
     *
     * @return the task that completes with the barcodes of the image
     */
    public Task<List<Barcode>> a0(a7.a_2 image) {
        if (closed) {
            return Tasks.forException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
        }
        return Tasks.call(executor, () -> detector.a(image));
    }

    @Override
    public void close() {
        closed = true;
    }
}
