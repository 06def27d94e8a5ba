/*
 * Stand-in for the device camera, which the host cannot provide. A preview frame is read from the
 * file {@code camera_frame.pgm} in the app's cache folder: a binary PGM ("P5") image, which is the
 * luminance (Y) plane a camera delivers, with a small header. Without that file the camera delivers
 * no frame.
 */
package de.elvano.mgmobile.partner.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CameraManager {

    /**
     * Receives one luminance frame of width x height bytes.
     */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private final File frameFile;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean open;

    public CameraManager(Context context) {
        frameFile = new File(context.getCacheDir(), "camera_frame.pgm");
    }

    public void openDriver() {
        open = true;
    }

    public void closeDriver() {
        open = false;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hands the next frame to the callback on the main thread after delayMillis, as a camera
     * delivers preview frames to the thread that opened it.
     */
    public void requestPreviewFrame(final PreviewCallback callback, long delayMillis) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!open || !frameFile.isFile()) {
                    return;
                }
                try {
                    readFrame(callback);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, delayMillis);
    }

    private void readFrame(PreviewCallback callback) throws IOException {
        byte[] file;
        try (InputStream in = new FileInputStream(frameFile)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            file = out.toByteArray();
        }
        // Header: "P5", width, height, maximum value, each followed by white space.
        int[] header = new int[3];
        int pos = 2;
        for (int i = 0; i < 3; i++) {
            while (Character.isWhitespace(file[pos])) pos++;
            int value = 0;
            while (!Character.isWhitespace(file[pos])) value = value * 10 + (file[pos++] - '0');
            header[i] = value;
        }
        pos++;
        int width = header[0];
        int height = header[1];
        byte[] frame = new byte[width * height];
        System.arraycopy(file, pos, frame, 0, frame.length);
        callback.onPreviewFrame(frame, width, height);
    }
}
