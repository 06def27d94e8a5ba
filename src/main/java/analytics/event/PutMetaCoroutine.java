/*
 * Suspend lambda that stores one key/value pair into the receiver event's extraParams and does
 * nothing when the value is null. Binding through create and immediate execution through invoke
 * follow the other event lambdas.
 */
package analytics.event;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.coroutines.Continuation;

import suspend.SuspendLambda;

import functions.SuspendFunction2;

public final class PutMetaCoroutine extends SuspendLambda implements SuspendFunction2 {
    public AnalyticsEvent session;
    public final Pair entry;

    public PutMetaCoroutine(Pair keyValuePair, Continuation continuation) {
        super(continuation, 2);
        this.entry = keyValuePair;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        s0_2.n(continuation, "completion");
        PutMetaCoroutine putMetaCoroutine = new PutMetaCoroutine(this.entry, continuation);
        putMetaCoroutine.session = (AnalyticsEvent) obj;
        return putMetaCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PutMetaCoroutine putMetaCoroutine = (PutMetaCoroutine) create(obj, (Continuation) obj2);
        Unit invocationResult = Unit.INSTANCE;
        putMetaCoroutine.invokeSuspend(invocationResult);
        return invocationResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Pair keyValuePair = this.entry;
        // The second element is cast to String, so a non-String value fails here with
        // ClassCastException, while null passes the cast and is then skipped.
        String str = (String) keyValuePair.getSecond();
        if (str != null) {
            // Any existing entry under the same key is replaced.
            this.session.extraParams.put(keyValuePair.getFirst(), str);
        }
        return Unit.INSTANCE;
    }
}
