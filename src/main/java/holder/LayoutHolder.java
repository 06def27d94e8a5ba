package holder;

/**
 * The views of a small dialog layout, kept together: its input, the progress shown while the
 * input is sent, the layout showing the input's errors, and the frame that holds messages.
 */
public final class LayoutHolder {

    public Object input;
    public Object progress;
    public Object layout;
    public Object frame;
}
