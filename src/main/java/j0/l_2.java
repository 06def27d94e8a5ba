package j0;

/**
 * The state of a preview's stream.
 */
public enum l_2 {
    IDLE,
    STREAMING
}
