package belvira.annotations.batesstamp;

/**
 * Specifies the time zone in which a Bates date and time element is written.
 */
public enum AnnDateTimeKind {
    /**
     * The local time zone.
     */
    LOCAL,

    /**
     * Coordinated universal time.
     */
    UTC
}
