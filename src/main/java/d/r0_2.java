package d;

/**
 * Work that follows a change of a camera's session state. Kind 20 drops a removed stream
 * observer from the state's live data.
 */
public final class r0_2 implements Runnable {

    public final r6.a_2 a;
    public final int b;
    public final Object c;

    public r0_2(r6.a_2 sessionState, int kind, Object observer) {
        this.a = sessionState;
        this.b = kind;
        this.c = observer;
    }

    @Override
    public void run() {
        a.b.removeObserver((y.r0_2) c);
    }
}
