package app.json;

import payments.BaseProductInfo;
import steps.StepBindingBase;

/**
 * adapter starts null and nothing here assigns it; defaultFactory is shared.
 */
public abstract class JsonDefaults {
    public static BaseProductInfo adapter = null;
    public static final StepBindingBase defaultFactory = new StepBindingBase(12, 0);
}
