/*
 * Stand-in for CameraX's camera provider, which finds no camera on this host. Use cases bound to
 * it get their frames from the stand-in camera {@link CameraManager}, which reads each frame from
 * the image file {@code camera_frame.pgm} in the app's cache folder: while the lifecycle is
 * started, an image analysis use case's analyzer is handed one frame after the other, each a
 * YUV_420_888 camera image whose luminance plane is the file's picture, as a camera hands its
 * frames over. A frame is handed over once the analyzer has closed the one before. A preview
 * shows nothing.
 */
package de.elvano.mgmobile.partner.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class FrameCameraProvider {

    /**
     * Milliseconds between two frames.
     */
    public static final long FRAME_INTERVAL = 200L;

    private final CameraManager camera;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageAnalysis.Analyzer analyzer;
    private Executor analyzerExecutor;
    private LifecycleOwner owner;
    private boolean frameOpen;

    private FrameCameraProvider(Context context) {
        camera = new CameraManager(context);
    }

    /**
     * @return the provider, at once
     */
    public static ListenableFuture<FrameCameraProvider> getInstance(Context context) {
        // The future is already complete, unlike CameraX's ProcessCameraProvider.getInstance,
        // whose future completes only once the camera system has been initialized.
        return Futures.immediateFuture(new FrameCameraProvider(context.getApplicationContext()));
    }

    /**
     * Binds the use cases to the camera for the lifecycle of the owner.
     */
    public void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector selector, UseCase... useCases) {
        // The selector is ignored and nothing is returned, whereas CameraX picks the camera with
        // the selector and returns the bound Camera. Only an ImageAnalysis use case receives
        // frames; a preview gets none.
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                analyzer = (ImageAnalysis.Analyzer) field(useCase, "mSubscribedAnalyzer");
                analyzerExecutor = (Executor) field(useCase, "mSubscribedAnalyzerExecutor");
            }
        }
        owner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner source) {
                camera.openDriver();
                handler.postDelayed(nextFrame, FRAME_INTERVAL);
            }

            @Override
            public void onStop(LifecycleOwner source) {
                camera.closeDriver();
                handler.removeCallbacks(nextFrame);
            }

            @Override
            public void onDestroy(LifecycleOwner source) {
                unbindAll();
            }
        });
    }

    /**
     * Ends the delivery of frames.
     */
    public void unbindAll() {
        analyzer = null;
        camera.closeDriver();
        handler.removeCallbacks(nextFrame);
    }

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (analyzer == null) {
                return;
            }
            if (!frameOpen) {
                camera.requestPreviewFrame(FrameCameraProvider.this::deliver, 0L);
            }
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    private void deliver(byte[] luminance, int width, int height) {
        final ImageAnalysis.Analyzer target = analyzer;
        if (target == null || frameOpen || !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        frameOpen = true;
        final FrameProxy frame = new FrameProxy(new YuvImage(luminance, width, height));
        analyzerExecutor.execute(() -> target.analyze(frame));
    }

    private static Object field(Object object, String name) {
        try {
            Field field = ImageAnalysis.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A camera image in YUV_420_888: the luminance plane and two half-size chroma planes of grey.
     */
    private static final class YuvImage extends Image {

        private final int width;
        private final int height;
        private final long timestamp = System.nanoTime();
        private final Plane[] planes;

        YuvImage(byte[] luminance, int width, int height) {
            this.width = width;
            this.height = height;
            byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
            // Both chroma planes are fixed at the neutral value 128, so every frame is grey apart
            // from the luminance read from the file.
            planes = new Plane[]{plane(luminance, width, 1), plane(chroma, (width + 1) / 2, 1), plane(chroma.clone(), (width + 1) / 2, 1)};
        }

        private static Plane plane(byte[] data, int rowStride, int pixelStride) {
            return new Plane() {
                private final ByteBuffer buffer = ByteBuffer.wrap(data);

                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return pixelStride;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    /**
     * The frame as the analyzer gets it; closing it lets the next frame come.
     */
    private final class FrameProxy implements ImageProxy, ImageInfo {

        private final YuvImage image;
        private Rect cropRect;

        FrameProxy(YuvImage image) {
            this.image = image;
            cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
        }

        @Override
        public void close() {
            handler.post(() -> frameOpen = false);
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        @Override
        public int getFormat() {
            return image.getFormat();
        }

        @Override
        public int getHeight() {
            return image.getHeight();
        }

        @Override
        public int getWidth() {
            return image.getWidth();
        }

        @Override
        public PlaneProxy[] getPlanes() {
            Image.Plane[] planes = image.getPlanes();
            PlaneProxy[] proxies = new PlaneProxy[planes.length];
            for (int i = 0; i < planes.length; i++) {
                Image.Plane plane = planes[i];
                proxies[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return plane.getPixelStride();
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return plane.getBuffer();
                    }
                };
            }
            return proxies;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public long getTimestamp() {
            return image.getTimestamp();
        }

        @Override
        public int getRotationDegrees() {
            // This is always 0, whereas CameraX reports how far the image must be rotated to
            // appear upright.
            return 0;
        }

        @Override
        public Matrix getSensorToBufferTransformMatrix() {
            return new Matrix();
        }

        @Override
        public void populateExifData(ExifData.Builder builder) {
        }
    }
}
