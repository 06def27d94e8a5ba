/*
 * Supplies a shared no-argument function whose invoke call returns a new empty ArrayList each time
 * it runs.
 */
package app.payment2;

import java.util.ArrayList;

import app.sync.NoArgFunction;
import lambda.LambdaBase;

public final class ArrayListFactory extends LambdaBase implements NoArgFunction {
    public static final ArrayListFactory LIST_FACTORY = new ArrayListFactory(0);

    @Override
    public final Object invoke() {
        return new ArrayList<>();
    }

    public ArrayListFactory(int arity) {
        super(arity);
    }
}
