/*
 * Holds a font description and tells registered listeners about each change in two phases. A
 * setter sends a BEFORE event, and any listener can cancel it. If none does, the setter stores the
 * value, sends the same event again as AFTER and marks the font dirty. The dirty flag starts true
 * and stays set until setDirty(false) is called.
 */
package belvira.annotations.engine;

import java.util.ArrayList;

public class AnnFont {

	/**
	 * addPropertyChangedListener checks contains first, so each listener appears once and
	 * listeners are called in the order they were added.
	 */
	private ArrayList<AnnPropertyChangedListener> propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();

	private String fontFamilyName;
	private AnnFontStyle fontStyle;
	private double fontSize;
	private AnnFontStretch fontStretch;
	private AnnFontWeight fontWeight;
	private int textDecoration;

	/**
	 * The constructor does not set this, so it starts at 0 until setFontHeight is called.
	 */
	private int fontHeight;
	/**
	 * dirty flag
	 */
	private boolean dirty = true;

	/**
	 * Only the family and size come from the arguments. Stretch, style and weight start at NORMAL,
	 * and decoration starts at the value of AnnTextDecorations.NONE.
	 */
	public AnnFont(String fontFamilyName, double fontSize) {
		textDecoration = AnnTextDecorations.NONE.getValue();
		this.fontFamilyName = fontFamilyName;
		this.fontSize = fontSize;
		fontStretch = AnnFontStretch.NORMAL;
		fontStyle = AnnFontStyle.NORMAL;
		fontWeight = AnnFontWeight.NORMAL;
	}

	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		if (!propertyChangedListeners.contains(listener))
			propertyChangedListeners.add(listener);
	}

	public String getFontFamilyName() {
		return fontFamilyName;
	}

	public int getFontHeight() {
		return fontHeight;
	}

	public double getFontSize() {
		return fontSize;
	}

	public AnnFontStretch getFontStretch() {
		return fontStretch;
	}

	public AnnFontStyle getFontStyle() {
		return fontStyle;
	}

	public AnnFontWeight getFontWeight() {
		return fontWeight;
	}

	public int getTextDecoration() {
		return textDecoration;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void onPropertyChanged(AnnPropertyChangedEvent e) {
		// Listeners run one after another on the calling thread. A callback must not add or remove
		// listeners, because changing the ArrayList during this loop makes its iterator throw
		// ConcurrentModificationException.
		for (AnnPropertyChangedListener listener : propertyChangedListeners) {
			listener.propertyChanged(e);
		}
	}

	public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
		// Removing a listener that was never added does nothing.
		if (propertyChangedListeners.contains(listener))
			propertyChangedListeners.remove(listener);
	}

	public void setDirty(boolean value) {
		dirty = value;
	}

	public void setFontFamilyName(String fontFamilyName) {
		// The names are compared by reference, so an equal string held in a different object still
		// counts as a change and sends both events.
		if (this.fontFamilyName != fontFamilyName) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontFamilyName", PropertyChangedStatus.BEFORE,
					this.fontFamilyName, fontFamilyName);
			onPropertyChanged(e);
			// If a listener called setCancel(true) during the BEFORE call, the field and the dirty
			// flag stay unchanged and no AFTER event is sent.
			if (!e.getCancel()) {
				// The AFTER phase reuses the same event object, so listeners see the same old and
				// new values with only the status changed.
				e.setStatus(PropertyChangedStatus.AFTER);
				this.fontFamilyName = fontFamilyName;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	public void setFontHeight(int fontHeight) {
		if (this.fontHeight != fontHeight) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontHeight", PropertyChangedStatus.BEFORE,
					this.fontHeight, fontHeight);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.fontHeight = fontHeight;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	/**
	 * This setter has no equality check, unlike the others. Setting the same size again still
	 * sends both events and marks the font dirty.
	 */
	public void setFontSize(double fontSize) {
		AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontSize", PropertyChangedStatus.BEFORE, this.fontSize,
				fontSize);
		onPropertyChanged(e);
		if (!e.getCancel()) {
			e.setStatus(PropertyChangedStatus.AFTER);
			this.fontSize = fontSize;
			onPropertyChanged(e);
			dirty = true;
		}
	}

	public void setFontStretch(AnnFontStretch fontStretch) {
		if (this.fontStretch != fontStretch) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontStretch", PropertyChangedStatus.BEFORE,
					this.fontStretch, fontStretch);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.fontStretch = fontStretch;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	public void setFontStyle(AnnFontStyle fontStyle) {
		if (this.fontStyle != fontStyle) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontStyle", PropertyChangedStatus.BEFORE,
					this.fontStyle, fontStyle);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.fontStyle = fontStyle;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	public void setFontWeight(AnnFontWeight fontWeight) {
		if (this.fontWeight != fontWeight) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "FontWeight", PropertyChangedStatus.BEFORE,
					this.fontWeight, fontWeight);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.fontWeight = fontWeight;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	public void setTextDecoration(int textDecoration) {
		if (this.textDecoration != textDecoration) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "TextDecoration", PropertyChangedStatus.BEFORE,
					this.textDecoration, textDecoration);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.textDecoration = textDecoration;
				onPropertyChanged(e);
				dirty = true;
			}
		}
	}

	@Override
	public AnnFont clone() {
		// The clone is built through the constructor and then gets the remaining fields, including
		// the dirty flag. It gets a new empty listener list, so the copy starts with no listeners.
		AnnFont clone = new AnnFont(fontFamilyName, fontSize);
		clone.fontHeight = fontHeight;
		clone.fontStretch = fontStretch;
		clone.fontStyle = fontStyle;
		clone.fontWeight = fontWeight;
		clone.textDecoration = textDecoration;
		clone.dirty = dirty;
		return clone;
	}
}
