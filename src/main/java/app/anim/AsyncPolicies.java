package app.anim;

/**
 * The ways a sheet may run its work: the one the sheets use is the smart policy.
 */
public final class AsyncPolicies {

    /**
     * The single instance.
     */
    public static final AsyncPolicies INSTANCE = new AsyncPolicies();

    /**
     * A policy of a sheet.
     */
    public enum Policy {
        SMART
    }

    private AsyncPolicies() {
    }

    /**
     * The smart policy.
     */
    public Policy smartAsyncPolicy() {
        return Policy.SMART;
    }
}
