/*
 * No-argument function that copies the product options' init data into a JSON parameter object and
 * returns Unit. It changes the parameters in place. JsonObject.add replaces any earlier value
 * under the key, so calling it twice has the same effect as calling it once.
 */
package klarna;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.sync.NoArgFunction;

import kotlin.Unit;

import lambda.LambdaBase;

public final class KlarnaInitAction extends LambdaBase implements NoArgFunction {
    public final ProductOptions $productOptions;
    public final JsonObject $parameters;

    public KlarnaInitAction(final ProductOptions productOptions, final JsonObject parameters) {
        super(0);
        this.$productOptions = productOptions;
        this.$parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The value is read at invoke time, not at construction, so later changes to the product
        // options are picked up.
        String klarnaInitData = this.$productOptions.klarnaInitData;
        final JsonObject $parameters = this.$parameters;
        JsonElement strProp;
        if (klarnaInitData == null) {
            strProp = JsonNull.INSTANCE;
        } else {
            strProp = new JsonPrimitive(klarnaInitData);
        }
        // Stores the value, or the null element when it is absent, under the init data key
        $parameters.add("klarnaInitData", strProp);
        return Unit.INSTANCE;
    }
}
