package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class FILETXTOPTIONS {
	public int uStructSize;
	public String szFaceName; /* Typeface for display of the text */
	public int nFontSize; /* Point size for display of the text */
	/**
	 * Colors are packed into plain ints; this class does no conversion or range check.
	 */
	public int crFontColor; /* Color of the text */
	public int crBackColor; /* Background color/PageColor */
	public int crHighlight; /* Highlight color (for gradually showing text) */
	public boolean bBold; /* Enable bold feature */
	public boolean bItalic; /* Enable italic feature */
	public boolean bUnderLine; /* Enable underline feature */
	public boolean bStrikeThrough; /* Enable strike-through feature */
	/**
	 * Enum fields start as null, not as any constant, until assigned; code reading them should
	 * allow for null.
	 */
	public CodecsTxtAntiAliasing antiAliasing; /* Set the use of antialiased edges on the display of the text */
	public boolean bWrap; /* Wrap text that extends past the right of the frame */
	public boolean bEnabled; /* TRUE if flags are enabled (used for inverted flags) */
	public CodecsTxtEncoding defaultEncoding;
}
