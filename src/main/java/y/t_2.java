package y;

/**
 * A camera: its information (j) and the state of its sessions (l).
 */
public final class t_2 {

    public final r_2 info;
    public final r6.a_2 sessionState;

    public t_2(r_2 info, r6.a_2 sessionState) {
        this.info = info;
        this.sessionState = sessionState;
    }

    public r_2 j() {
        return info;
    }

    public r6.a_2 l() {
        return sessionState;
    }
}
