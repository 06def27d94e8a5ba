package j0;

import androidx.camera.view.PreviewView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The state a preview view's surface requests update: the view, the implementation showing the
 * preview (b), the transformation of the camera's frames onto the view (c), whether the display's
 * rotation is used (d) and the observer of the active stream (f).
 */
public final class k_2 {

    public final PreviewView view;
    public m_2 b;
    public final e_2 c = new e_2();
    public boolean d;
    public final AtomicReference<Object> f = new AtomicReference<>();

    public k_2(PreviewView view) {
        this.view = view;
    }

    /**
     * Lays the preview out anew with the current transformation.
     */
    public void a() {
        view.requestLayout();
        view.invalidate();
    }
}
