package processing;

/**
 * Holds the dispatcher that runs a detector's requests.
 */
public class ActionHolder {
    public Object dispatcher;
}
