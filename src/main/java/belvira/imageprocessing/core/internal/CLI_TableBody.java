package belvira.imageprocessing.core.internal;

/**
 * Settings of a table body handed to the invoice segmenter; copied into a {@link TABLE_BODY}.
 */
public class CLI_TableBody {

    /**
     * Whether the table ends with an empty line or a table line.
     */
    public enum EndType {
        /** The table ends with an empty line. */
        EMPTY_LINE(0),
        /** The table ends with a table line. */
        TABLE_LINE(1);

        private final int intValue;

        private EndType(int value) {
            intValue = value;
        }

        /**
         * Gets the value passed to the engine.
         *
         * @return The value.
         */
        public int getValue() {
            return intValue;
        }
    }

    /**
     * Whether the end of the table is given in rows or pixels.
     */
    public enum EndUnit {
        /** Rows. */
        ROWS(0),
        /** Pixels. */
        PIXELS(1);

        private final int intValue;

        private EndUnit(int value) {
            intValue = value;
        }

        /**
         * Gets the value passed to the engine.
         *
         * @return The value.
         */
        public int getValue() {
            return intValue;
        }
    }

    /**
     * How the end of the table is decided; copied into a {@link TABLE_ENDING}.
     */
    public static class TableEnding {
        /** Whether the table ends with an empty line or a table line. */
        public EndType endType;
        /** Whether {@link #endWhitespaceValue} counts rows or pixels. */
        public EndUnit endUnit;
        /** Number of rows or pixels from the last content. */
        public double endWhitespaceValue;
    }

    /** How the end of the table is decided. */
    public TableEnding tableEnd;
}
