package belvira;

/**
 * The access other streams get to a file a stream has open.
 */
public enum LeadStreamShare {
    NONE(0),
    READ(1),
    WRITE(2),
    READ_WRITE(3);

    private final int _value;

    LeadStreamShare(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }
}
