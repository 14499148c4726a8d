/*
 * Holds a Java copy of a font's native metrics, so the values outlive the native FontMetrics
 * struct that DrwFont.getMetrics deletes right after copying. fromUnmanaged is the only code that
 * sets the fields, and the getters just return them, so an instance built there never changes.
 */
package belvira.drawing.internal;

import tallalin.FontMetrics;

public class DrwFontMetrics {
	private int _ascent;
	private int _averageCharacterWidth;
	private int _descent;
	private int _externalLeading;
	private int _height;
	private int _internalLeading;	
	private int _outlineAscent;	
	private int _outlineDescent;
	
	/**
	 * Copies all eight values field by field, so the argument must not have been deleted yet. A
	 * null argument throws NullPointerException on the first getter.
	 */
	public static DrwFontMetrics fromUnmanaged(FontMetrics metrics) {
		DrwFontMetrics result = new DrwFontMetrics();
		
		result._ascent = metrics.getAscent();
		result._descent = metrics.getDescent();
		result._internalLeading = metrics.getInternalLeading();
		result._externalLeading = metrics.getExternalLeading();
		result._outlineAscent = metrics.getOutlineAscent();
		result._outlineDescent = metrics.getOutlineDescent();
		result._averageCharacterWidth = metrics.getAverageCharacterWidth();
		result._height = metrics.getHeight();
		
		return result;
	}

	public int getAscent() {
		return _ascent;
	}

	public int getAverageCharacterWidth() {
		return _averageCharacterWidth;
	}
	
	public int getDescent() {
		return _descent;
	}
	
	public int getExternalLeading() {
		return _externalLeading;
	}
	
	public int getHeight() {
		return _height;
	}
	
	public int getInternalLeading() {
		return _internalLeading;
	}
	
	public int getOutlineAscent() {
		return _outlineAscent;
	}
	
	public int getOutlineDescent() {
		return _outlineDescent;
	}
}
