package transport;

import java.util.Objects;

/**
 * The name of an encoding a transport destination takes ("json", "proto"); equal by name.
 */
public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadEncoding && Objects.equals(name, ((PayloadEncoding) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
