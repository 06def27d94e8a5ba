package s;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration a capture session opens with: its outputs.
 */
public final class v_2 {

    public final List<Object> outputs = new ArrayList<>();
}
