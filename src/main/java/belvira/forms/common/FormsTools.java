/*
 * Rounds doubles to ints with halves going away from zero, and builds a LeadRect from four rounded
 * values.
 */
package belvira.forms.common;

import belvira.LeadRect;

public class FormsTools {

	public static LeadRect newLogicalRectangle(double x, double y, double cx, double cy) {
		return new LeadRect(L_DOUBLETOINT(x), L_DOUBLETOINT(y), L_DOUBLETOINT(cx), L_DOUBLETOINT(cy));
	}

	public static int L_DOUBLETOINT(double d) {
		double dInt;

		// 2.5 gives 3, -2.5 gives -3, -2.4 gives -2, because the cast truncates toward zero.
		if (d < 0)
			dInt = d - 0.5;
		else
			dInt = d + 0.5;

		return (int)dInt;
	}

}// end of FormsTools
