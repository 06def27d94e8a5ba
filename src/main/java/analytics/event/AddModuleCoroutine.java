/*
 * Suspend lambda that takes an AnalyticsEvent as its receiver and appends one captured
 * BridgePayload to the event's extraPayloads list. The append is skipped when an existing element
 * already passes the class check. create copies the captured module into a fresh instance bound to
 * the given event and continuation. invoke runs that instance's body at once and returns Unit.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

import webview.bridge.BridgePayload;

public final class AddModuleCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * Receiver event, assigned by create after construction; invokeSuspend reads it, so create
     * must run first.
     */
    public AnalyticsEvent session;
    public final BridgePayload module;

    public AddModuleCoroutine(BridgePayload bridgePayload, Continuation continuation) {
        super(continuation, 2);
        this.module = bridgePayload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        AddModuleCoroutine addModuleCoroutine = new AddModuleCoroutine(this.module, continuation);
        addModuleCoroutine.session = (AnalyticsEvent) obj;
        return addModuleCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddModuleCoroutine addModuleCoroutine = (AddModuleCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        addModuleCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    // Adds the module unless one of the same class is already present
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        AnalyticsEvent analyticsEvent = this.session;
        List list = analyticsEvent.extraPayloads;
        // A List is always a Collection, so this branch runs whenever the list is non-empty; an
        // empty list falls through to the plain add below.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator it = list.iterator();
            do {
                if (!it.hasNext()) {
                    analyticsEvent.extraPayloads.add(this.module);
                    return Unit.INSTANCE;
                }
            } while (!s0_2.e(((BridgePayload) it.next()).getClass(), this.module.getClass()));
            return Unit.INSTANCE;
        }
        analyticsEvent.extraPayloads.add(this.module);
        return Unit.INSTANCE;
    }
}
