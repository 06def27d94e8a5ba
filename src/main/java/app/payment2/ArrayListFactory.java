package app.payment2;

import java.util.ArrayList;

import app.sync.Factory;
import function.FunctionBase;

/**
 * Factory whose every call returns a new, empty ArrayList, so callers never share one list.
 */
public final class ArrayListFactory extends FunctionBase implements Factory {
    public static final ArrayListFactory LIST_FACTORY = new ArrayListFactory(0);

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }

    public ArrayListFactory(int arity) {
        super(arity);
    }
}
