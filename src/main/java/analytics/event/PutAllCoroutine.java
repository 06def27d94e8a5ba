/*
 * Suspend lambda that merges a captured map into the receiver event's extraParams. create binds a
 * copy to the event and continuation, and invoke runs it at once, returning Unit.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import java.util.Map;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

public final class PutAllCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    public final Map extras;

    public PutAllCoroutine(Map map, Continuation continuation) {
        super(continuation, 2);
        this.extras = map;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        PutAllCoroutine putAllCoroutine = new PutAllCoroutine(this.extras, continuation);
        putAllCoroutine.session = (AnalyticsEvent) obj;
        return putAllCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PutAllCoroutine putAllCoroutine = (PutAllCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        putAllCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // putAll replaces values for keys already present, so the latest merge wins. The map is
        // held by reference and read only now, so changes made to it before the lambda runs are
        // included.
        this.session.extraParams.putAll(this.extras);
        return Unit.INSTANCE;
    }
}
