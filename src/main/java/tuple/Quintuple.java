package tuple;

/**
 * Five values held together while a fullscreen dialog is set up: placement, initial height,
 * background, whether it can scroll and whether it can be dismissed.
 */
public final class Quintuple {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
}
