/*
 * Collects sheet settings in a mutable builder and turns them into a config whose fields are all
 * final. Each setter stores one value and returns the same builder, so calls can be chained in any
 * order. Several setters are aliases that delegate to another setter, so they write the same
 * field. build() copies the builder's current values into a new config, which keeps its own
 * snapshot.
 */
package app.anim;

/**
 * Configuration a bottom sheet gives: its name, key, tag, theme and colour, mode, padding, async
 * policy and whether it is enabled, draggable, cancelable or handles touches.
 */
public final class BottomSheetConfig {
    private final String name;
    private final String key;
    private final String tag;
    private final String baseConfig;
    private final int theme;
    private final int color;
    private final int mode;
    private final int paddingBottom;
    private final AsyncPolicies.Policy asyncPolicy;
    private final boolean enabled;
    private final boolean async;
    private final boolean draggable;
    private final boolean cancelable;
    private final boolean handleTouch;

    /**
     * Each field is copied once, so later builder calls do not change a config already built.
     * Strings and the enum policy cannot be changed, so the snapshot stays as it was built.
     */
    private BottomSheetConfig(Builder builder) {
        this.name = builder.name;
        this.key = builder.key;
        this.tag = builder.tag;
        this.baseConfig = builder.baseConfig;
        this.theme = builder.theme;
        this.color = builder.color;
        this.mode = builder.mode;
        this.paddingBottom = builder.paddingBottom;
        this.asyncPolicy = builder.asyncPolicy;
        this.enabled = builder.enabled;
        this.async = builder.async;
        this.draggable = builder.draggable;
        this.cancelable = builder.cancelable;
        this.handleTouch = builder.handleTouch;
    }

    /**
     * Builds a {@link BottomSheetConfig}; the sheets use the setters under several names.
     */
    public static final class Builder {
        /**
         * Fields not set keep Java defaults: null for the strings and the policy, 0 for the ints,
         * false for the booleans. build() checks none of them, so an unset value reaches the
         * config as that default.
         */
        private String name;
        private String key;
        private String tag;
        private String baseConfig;
        private int theme;
        private int color;
        private int mode;
        private int paddingBottom;
        private AsyncPolicies.Policy asyncPolicy;
        private boolean enabled;
        private boolean async;
        private boolean draggable;
        private boolean cancelable;
        private boolean handleTouch;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Delegates to setKey, so both write the same field and whichever call runs last decides
         * the key.
         */
        public Builder setConfigKey(String key) {
            return setKey(key);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setBaseConfig(String baseConfig) {
            this.baseConfig = baseConfig;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder paddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder setAsyncPolicy(AsyncPolicies.Policy asyncPolicy) {
            this.asyncPolicy = asyncPolicy;
            return this;
        }

        /**
         * setPolicy and asyncPolicy both route through setAsyncPolicy, so any of the three may be
         * used, and the last call among them wins.
         */
        public Builder setPolicy(AsyncPolicies.Policy asyncPolicy) {
            return setAsyncPolicy(asyncPolicy);
        }

        public Builder asyncPolicy(AsyncPolicies.Policy asyncPolicy) {
            return setAsyncPolicy(asyncPolicy);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAsync(boolean async) {
            this.async = async;
            return this;
        }

        public Builder setDraggable(boolean draggable) {
            this.draggable = draggable;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder handleTouch(boolean handleTouch) {
            this.handleTouch = handleTouch;
            return this;
        }

        /**
         * Each call makes a new config from the values held at that moment. For example, build(),
         * then setColor(5), then build() gives two configs: the first keeps the earlier colour and
         * the second has 5.
         */
        public BottomSheetConfig build() {
            return new BottomSheetConfig(this);
        }
    }
}
