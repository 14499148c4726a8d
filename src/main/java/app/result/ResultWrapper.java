package app.result;

import app.Operation;
import app.Result;

/**
 * Every operation receives this same Result instance, so any change made through one operation is
 * seen by all.
 */
public final class ResultWrapper implements Result.Factory {

    public final Result result;

    /**
     * @param result
     *          The result to wrap.
     */
    public ResultWrapper(final Result result) {
        this.result = result;
    }

    /** Returns the same wrapped result for every operation. */
    @Override public final Result apply(final Operation operation) {
        Result result = this.result;
        Results.attach(result, operation);
        return result;
    }
}
