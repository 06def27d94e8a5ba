package app.json;

import app.sync.NoArgFunction;

import com.google.gson.internal.Excluder;

import functions.LambdaBase;

import serialization.NamingPolicy;
import serialization.ProviderRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each invoke builds a new ProviderRequest with the default excluder and identity naming.
 */
public final class GsonInitializer extends LambdaBase implements NoArgFunction {
    public static final GsonInitializer INSTANCE = new GsonInitializer(0);

    public GsonInitializer(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        // Json obtains its instance through JsonSerializer rather than calling this directly.
        return new ProviderRequest(Excluder.DEFAULT, NamingPolicy.IDENTITY, new HashMap(), true, true, 1, new ArrayList());
    }
}
