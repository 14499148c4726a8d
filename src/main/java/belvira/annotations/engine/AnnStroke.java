package belvira.annotations.engine;

import java.util.ArrayList;

import belvira.LeadLengthD;

/**
 * Provides properties that define control stroke of a pen, including color, thickness, 
 * brush size of the gaps between dashes, the end of the line, 
 * the angle that the pen should follow in the corners, and so on.
 */
public class AnnStroke {
	/**
	 * Dash offset and miter limit start at 0 and the dash array at null in both constructors. Only
	 * the two-argument constructor sets the caps and join.
	 */
	private double strokeDashOffset;
	private double strokeMiterLimit;
	private double[] strokeDashArray;	
	
	private ArrayList<AnnPropertyChangedListener> propertyChangedListeners = new ArrayList<AnnPropertyChangedListener>();
	private AnnStrokeAlignment strokeAlignment = AnnStrokeAlignment.CENTER;	
	private AnnBrush stroke;
	private LeadLengthD strokeThickness;
	private AnnStrokeLineJoin strokeLineJoin;
	private AnnStrokeLineCap strokeEndLineCap;
	private AnnStrokeLineCap strokeStartLineCap;
	private AnnStrokeLineCap strokeDashCap;

	/**
	 * Leaves brush, thickness, caps and join null and alignment CENTER. clone starts from this and
	 * sets each field through the setters.
	 */
	public AnnStroke() {}
	
	/**
	 * Defaults here are a round join, round start and end caps, and flat dash caps. The brush and
	 * thickness are kept by reference, not copied.
	 */
	public AnnStroke(AnnBrush stroke, LeadLengthD strokeThickness) {
		this.stroke = stroke;
		this.strokeThickness = strokeThickness;
		strokeLineJoin = AnnStrokeLineJoin.ROUND;
		strokeEndLineCap = strokeStartLineCap = AnnStrokeLineCap.ROUND;
		strokeDashCap = AnnStrokeLineCap.FLAT;
	}

	/**
	 * Creates a new instance of the class.
	 * @param stroke A brush used to render stroke of an object.
	 * @param strokeThickness A dimension that specifies thickness of stroke.
	 * @return A new instance of the AnnStroke class.
	 */ 
	public static AnnStroke create(AnnBrush stroke, LeadLengthD strokeThickness) {		
		return new AnnStroke(stroke, strokeThickness);
	}
	
	/**
	 * Allows adding any property changed listener.
	 * @param listener An object implementing the AnnPropertyChangedListener interface.
	 */
	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		// Duplicates are ignored, so a listener is called once per notification however often it
		// is added.
		if (!propertyChangedListeners.contains(listener)) {
			propertyChangedListeners.add(listener);
		}
	}

	/**
	 * Allows duplicating an instance of this class.
	 * @return A new instance of this class.
	 */
	@Override
	public AnnStroke clone() {
		// The copy starts from the no-argument constructor, so listeners are never copied and only
		// the fields set below carry over. Brush and thickness are cloned, so the copy shares
		// neither with this stroke. A null stays null.
		AnnStroke cloned = new AnnStroke();
		
		if (getStroke() != null)
			cloned.setStroke(getStroke().clone());
		if (getStrokeThickness() != null)
			cloned.setStrokeThickness(getStrokeThickness().clone());

		cloned.setStrokeDashCap(getStrokeDashCap());
		cloned.setStrokeDashOffset(getStrokeDashOffset());
		cloned.setStrokeEndLineCap(getStrokeEndLineCap());
		cloned.setStrokeLineJoin(getStrokeLineJoin());
		cloned.setStrokeMiterLimit(getStrokeMiterLimit());
		cloned.setStrokeStartLineCap(getStrokeStartLineCap());
		cloned.setStrokeAlignment(getStrokeAlignment());

		double[] dashes = getStrokeDashArray();
		
		// The dash array gets a new array, so later edits to one stroke's dashes don't show in the
		// other. An empty array copies as an empty array. A null array leaves the copy's array
		// null.
		if (dashes != null) {
			int length = dashes.length;
			double[] newDashes = new double[length];
			
			if (length > 0)
				System.arraycopy(dashes, 0, newDashes, 0, length);
			
			cloned.setStrokeDashArray(newDashes);
		}
		
		return cloned;
	}

	/**
	 * Gets a brush used to render stroke of an object.
	 * @return A brush used to render stroke of an object.
	 */
	public AnnBrush getStroke() {
		return stroke;
	}	

	/**
	 * Gets a value that describes the requirements for position of the stroke for objects with a defined area.
	 * @return A value that describes the requirements for position of the stroke for objects with a defined area.
	 */
	public AnnStrokeAlignment getStrokeAlignment() {
		return strokeAlignment;
	}	

	/**
	 * Gets a value that specifies a custom sequence of dashes and gaps that define stroke pattern.
	 * @return A value that specifies a custom sequence of dashes and gaps that define stroke pattern.
	 */
	public double[] getStrokeDashArray() {
		return strokeDashArray;
	}	

	/**
	 * Gets a value that represents shape of the end of a dash when using a custom dashed border scheme.
	 * @return A value that represents shape of the end of a dash when using a custom dashed border scheme.
	 */
	public AnnStrokeLineCap getStrokeDashCap() {
		return strokeDashCap;
	}	

	/**
	 * Gets a value that describes the offset of a custom dashed border pattern.
	 * @return A value that describes the offset of a custom dashed border pattern.
	 */
	public double getStrokeDashOffset() {
		return strokeDashOffset;
	}

	/**
	 * Gets a value that represents shape of the end of the last line in a object with a broken line.
	 * @return A value that represents shape of the end of the last line in a object with a broken line.
	 */
	public AnnStrokeLineCap getStrokeEndLineCap() {
		return strokeEndLineCap;
	}	

	/**
	 * Gets a value that indicates the type of join that is used at the vertices of a object.
	 * @return A value that indicates the type of join that is used at the vertices of a object.
	 */
	public AnnStrokeLineJoin getStrokeLineJoin() {
		return strokeLineJoin;
	}	

	/**
	 * Gets the limit of the mitter length of a polyline. 
	 * @return The limit of the mitter length of a polyline.
	 */
	public double getStrokeMiterLimit() {
		return strokeMiterLimit;
	}	

	/**
	 * Gets a value that represents shape of the beginning of the first line in a object with a broken line.
	 * @return A value that represents shape of the beginning of the first line in a object with a broken line.
	 */
	public AnnStrokeLineCap getStrokeStartLineCap() {
		return strokeStartLineCap;
	}	

	/**
	 * Gets stroke thickness.
	 * @return Stroke thickness.
	 */
	public LeadLengthD getStrokeThickness() {
		return strokeThickness;
	}	

	/**
	 * Raises the PropertyChanged event.
	 * @param e An instance that provides data for the PropertyChanged event.
	 */
	public void onPropertyChanged(AnnPropertyChangedEvent e) {
		// This iterates the live list. A listener that adds or removes listeners while being
		// notified makes the ArrayList iterator throw ConcurrentModificationException.
		for (AnnPropertyChangedListener listener : propertyChangedListeners) {
			listener.propertyChanged(e);
		}		
	}
	
	/**
	 * Removes a property changed listener.
	 * @param listener An object implementing the AnnPropertyChangedListener interface.
	 */
	public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
		// Removes one occurrence. Since add rejects duplicates, that removes the listener
		// completely.
		if (propertyChangedListeners.contains(listener)) {
			propertyChangedListeners.remove(listener);
		}
	}
	
	/**
	 * Determines a brush used to render stroke of an object.
	 * @param value A value of type AnnBrush.
	 */
	public void setStroke(AnnBrush value) {
		// Every setter follows this pattern. BEFORE is sent with the old and new values, and any
		// listener may cancel it. Only if none did is the field changed and the same event object
		// sent again as AFTER. Brushes are compared by reference, so an equal but distinct brush
		// still raises both events.
		if (stroke != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "Stroke", PropertyChangedStatus.BEFORE, stroke, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				stroke = value;
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Specifies requirements for alignment of the position of the stroke for objects with a defined area.
	 * @param value Requirement for alignment of the position of the stroke for objects with a defined area.
	 */
	public void setStrokeAlignment(AnnStrokeAlignment value) {
		if (strokeAlignment != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeAlignment", PropertyChangedStatus.BEFORE, strokeAlignment, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeAlignment = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Specifies a custom sequence of dashes and gaps that define stroke pattern.
	 * @param value An array of values defining the custom sequence of dashes and gaps.
	 */
	public void setStrokeDashArray(double[] value) {
		// Compared by reference. Refilling the current array and passing it back raises no event,
		// while a new array with equal contents does.
		if (strokeDashArray != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeDashArray", PropertyChangedStatus.BEFORE, strokeDashArray, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeDashArray = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Sets a value that represents shape of the end of a dash when using a custom dashed border scheme.
	 * @param value Value describing the shape of the end of a dash.
	 */
	public void setStrokeDashCap(AnnStrokeLineCap value) {
		if (strokeDashCap != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeDashCap", PropertyChangedStatus.BEFORE, strokeDashCap, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeDashCap = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines the offset of a custom dashed border pattern.
	 * @param value The dash offset.
	 */
	public void setStrokeDashOffset(double value) {
		// This is a plain double comparison. NaN never equals itself, so setting NaN always raises
		// events.
		if (strokeDashOffset != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeDashOffset", PropertyChangedStatus.BEFORE, strokeDashOffset, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeDashOffset = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Sets a value that represents shape of the end of the last line in a polyline.
	 * @param value Value describing the end of the last line in a polyline.
	 */
	public void setStrokeEndLineCap(AnnStrokeLineCap value) {
		if (strokeEndLineCap != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeEndLineCap", PropertyChangedStatus.BEFORE, strokeEndLineCap, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeEndLineCap = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Specifies the type of join that is used at the vertices of a polyline.
	 * @param value Type of join that is used at the vertices of a polyline; possible values are listed in the AnnStrokeLineJoin enumeration.
	 */
	public void setStrokeLineJoin(AnnStrokeLineJoin value) {
		if (strokeLineJoin != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeLineJoin", PropertyChangedStatus.BEFORE, strokeLineJoin, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeLineJoin = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Specifies the limit of the mitter length of a polyline.
	 * @param value Mitter length of a polyline.
	 */
	public void setStrokeMiterLimit(double value) {
		if (strokeMiterLimit != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeMiterLimit", PropertyChangedStatus.BEFORE, strokeMiterLimit, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeMiterLimit = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Sets a value that represents shape of the beginning of the first line of a polyline.
	 * @param value Value describing the beginning of the first line of a polyline.
	 */
	public void setStrokeStartLineCap(AnnStrokeLineCap value) {
		if (strokeStartLineCap != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeStartLineCap", PropertyChangedStatus.BEFORE, strokeStartLineCap, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeStartLineCap = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines stroke thickness.
	 * @param value Stroke thickness.
	 */
	public void setStrokeThickness(LeadLengthD value) {
		// Compared with equals, but a null current thickness always raises events, even when the
		// new value is null too.
		if (strokeThickness == null || !strokeThickness.equals(value)) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "StrokeThickness", PropertyChangedStatus.BEFORE, strokeThickness, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				strokeThickness = value;				
				onPropertyChanged(evt);
			}	    	
	    }
	}
}
