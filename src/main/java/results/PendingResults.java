package results;

import app.payment.steps.PaymentStep;
import app.payment2.ResultState;

import java.util.EnumMap;
import java.util.Map;

/**
 * The state of each payments step of one payment view; every step starts IDLE.
 */
public final class PendingResults {

    public final Map<PaymentStep, ResultState> results = new EnumMap<>(PaymentStep.class);

    public PendingResults() {
        for (PaymentStep step : PaymentStep.values()) {
            this.results.put(step, ResultState.IDLE);
        }
    }
}
