package viet.dev.apps.videowpchanger;

/**
 * One row of a screen's action gate: the request id a handler passes to startAction, and the
 * result id onActionResult gets when the deferred action goes on.
 */
public class ActionPair {
    public final int requestId;
    public final int resultId;

    public ActionPair(int requestId, int resultId) {
        this.requestId = requestId;
        this.resultId = resultId;
    }
}
