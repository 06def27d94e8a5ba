package client;

/**
 * Builds the client of a Play services API; the kind names the API (3: sign-in).
 */
public final class ClientBuilder {

    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
