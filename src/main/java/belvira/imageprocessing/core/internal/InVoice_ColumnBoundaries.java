/*
 * Holds one column's horizontal extent, copied from a rectangle's left and right.
 */
package belvira.imageprocessing.core.internal;

public class InVoice_ColumnBoundaries {
    public int Start ;
    public int End ;

}
