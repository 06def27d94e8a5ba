package j0;

/**
 * The surface provider of a preview view, which serves the preview's surface requests.
 */
public final class g_2 {

    public final k_2 a;

    public g_2(k_2 previewView) {
        this.a = previewView;
    }
}
