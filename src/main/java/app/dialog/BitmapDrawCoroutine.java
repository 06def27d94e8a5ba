/*
 * Coroutine body that renders a ScreenshotCapture's view into a prepared canvas. It then shows the
 * bitmap in the capture's parent image view and copies the view's scroll offset. The create and
 * invoke pair follows the Kotlin suspend-lambda pattern: each call builds a fresh instance bound
 * to the same canvas and bitmap, then runs its body.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;
import functions.Function2;

import kotlin.coroutines.Continuation;
import suspend.SuspendLambda;
import kotlin.Unit;

public final class BitmapDrawCoroutine extends SuspendLambda implements Function2 {
    public final ScreenshotCapture this$0;
    public final Canvas $canvas;
    public final Bitmap $viewBitmap;

    public BitmapDrawCoroutine(ScreenshotCapture screenshotCapture, Canvas canvas, Bitmap bitmap, Continuation continuation) {
        super(continuation, 2);
        this.this$0 = screenshotCapture;
        this.$canvas = canvas;
        this.$viewBitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        return new BitmapDrawCoroutine(this.this$0, this.$canvas, this.$viewBitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapDrawCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure, so drawing happens only on success.
        ResultKt.throwOnFailure(obj);
        this.this$0.view.draw(this.$canvas);
        this.this$0.parent.setImageBitmap(this.$viewBitmap);
        // Copying scrollY lines the shown image up with the scroll position of the view it was
        // drawn from.
        this.this$0.parent.setScrollY(this.this$0.view.getScrollY());
        return Unit.INSTANCE;
    }
}
