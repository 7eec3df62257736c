/*
 * Suspension state for TopicClassifier.classify: it stores the value delivered on resume and
 * re-enters classify with itself as the continuation.
 */
package app.topic;

import app.coroutines.BaseContinuation;
import app.coroutines.Continuation;

public final class TopicContinuation extends BaseContinuation {
    public TopicClassifier classifierState;
    public Object result;
    public int label;
    public final TopicClassifier classifier;

    public TopicContinuation(TopicClassifier classifier, Continuation completion) {
        super(completion);
        this.classifier = classifier;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower bits of label and adds only the sign bit before classify is
        // re-entered.
        label |= Integer.MIN_VALUE;
        return TopicClassifier.classify(classifier, null, this);
    }
}
