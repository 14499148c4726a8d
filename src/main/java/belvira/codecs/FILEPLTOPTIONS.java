package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILEPLTOPTIONS {
	public int uStructSize;
	/**
	 * Both pen arrays hold eight entries, one per pen, indexed 0 to 7.
	 */
	public int[] PenWidth = new int[8]; /* width of each pen */
	public int[] PenColor = new int[8]; /* color of each pen */
	public boolean bPenColorOverride; /* TRUE if pen color shall be taken from above instead of from file data */
}
