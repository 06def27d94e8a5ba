package common;

/**
 * A pair of values, or a layout's root view with one child view; the kind tells which layout.
 */
public final class ScanState {

    public Object first;
    public Object second;
    public int kind;

    public ScanState() {
    }

    public ScanState(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }
}
