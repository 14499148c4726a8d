/*
 * VFF viewing directions, stored as ordinals 0 to 5; forValue throws for other integers.
 */
package belvira.codecs;

public enum CodecsVffView {
	VFF_VIEW_UPTODOWN,
	VFF_VIEW_DOWNTOUP,
	VFF_VIEW_LEFTTORIGHT,
	VFF_VIEW_RIGHTTOLEFT,
	VFF_VIEW_FRONTTOREAR,
	VFF_VIEW_REARTOFRONT;

	public static CodecsVffView forValue(int view) {
		return values()[view];
	}

	public int getValue() {
		return ordinal();
	}
}
