/*
 * Saved state for EventBuilder.resume. It holds the result, a label, and the iterator, session and
 * pending builder that the method keeps between steps. Resuming it re-enters resume with this
 * object.
 */
package analytics.event;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventBuilder owner;
    public Iterator iterator;
    public AnalyticsEvent session;
    public EventBuilder pending;

    public ResumeContinuation(EventBuilder eventBuilder, Continuation continuation) {
        super(continuation);
        this.owner = eventBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
