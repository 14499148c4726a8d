/*
 * Internal field-only record holding a structure size, flags and an ANZ view.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
public class FILEANZOPTIONS {
    public int uStructSize;
    public int uFlags;
    public CodecsAnzView View;
}
