package belvira.imageprocessing.core.internal;

import java.util.List;

/**
 * Words that identify the type of a table by its header.
 */
public class TableID {
    /** The identifying words. */
    public List<String> ID;
}
