package app.anim;

/**
 * Configuration a sheet gives for its request: a size multiplier, the async policy and whether it
 * is enabled.
 */
public final class RequestConfig {
    private final float multiplier;
    private final AsyncPolicies.Policy asyncPolicy;
    private final boolean enabled;

    private RequestConfig(Builder builder) {
        this.multiplier = builder.multiplier;
        this.asyncPolicy = builder.asyncPolicy;
        this.enabled = builder.enabled;
    }

    /**
     * Builds a {@link RequestConfig}.
     */
    public static final class Builder {
        private float multiplier = 1f;
        private AsyncPolicies.Policy asyncPolicy;
        private boolean enabled;

        public Builder multiplier(float multiplier) {
            this.multiplier = multiplier;
            return this;
        }

        public Builder asyncPolicy(AsyncPolicies.Policy asyncPolicy) {
            this.asyncPolicy = asyncPolicy;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }
}
