package belvira.codecs;

import belvira.internal.IsInternal;

/**
 * Fields are public with no checks; the alpha fields are percentages by their comments, yet
 * nothing here limits their range.
 */
@IsInternal
@SuppressWarnings("serial")
public class FILEPDFOPTIONS {
	public int uFlags;
	public int nTextAlpha; /* AlphaBlending percentage of text */
	public String szPassword; /* Password needed to open this document */
	public String szOutputFullPath; /* Output path to dump the image */
	public boolean bUseImageData; /* Set to TRUE if only image data is needed */
	public int nDisplayDepth; /* Output depth */
	public boolean bUseLibFonts; /* Force usage of included fonts */
	public int nGraphicsAlpha; /* Alpha blending percentage of everything that's not text */
	public boolean bCallbackEnabled; /* Whether the loading callback is enabled */
	public long pCallbackUserData; /* User data */
}
