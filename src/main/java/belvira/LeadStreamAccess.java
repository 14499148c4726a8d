package belvira;

/**
 * The access a stream opens its file with.
 */
public enum LeadStreamAccess {
    READ(0),
    WRITE(1),
    READ_WRITE(2);

    private final int _value;

    LeadStreamAccess(int value) {
        _value = value;
    }

    public int getValue() {
        return _value;
    }
}
