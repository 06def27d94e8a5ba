/*
 * Supplies Gson instances for Json's lazy holder. invoke builds a fresh default Gson on every
 * call, and INSTANCE is the shared initializer passed to the lazy value.
 */
package app.json;

import app.sync.NoArgFunction;

import com.google.gson.internal.Excluder;

import com.google.gson.Gson;

import lambda.LambdaBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each invoke builds a new Gson with the default settings.
 */
public final class GsonInitializer extends LambdaBase implements NoArgFunction {
    public static final GsonInitializer INSTANCE = new GsonInitializer(0);

    public GsonInitializer(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new Gson();
    }
}
