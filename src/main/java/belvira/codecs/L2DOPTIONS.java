/*
 * Mutable holder for an integer view mode and a view width and height.
 */
package belvira.codecs;

import belvira.internal.IsInternal;

@IsInternal
@SuppressWarnings("serial")
public class L2DOPTIONS {
	public int nViewMode;
	public int nViewWidth;
	public int nViewHeight;
}
