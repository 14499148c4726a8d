package belvira.annotations.engine;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * For representing a rectangle and text inside that rectangle.
 */
public class AnnTextObject extends AnnRectangleObject {
	/**
	 * internalData is neither serialized nor cloned. isTextDirty is not serialized. setText raises
	 * it and only setIsTextDirty clears it.
	 */
	private Object internalData;
	private boolean wordWrap = true;
	private boolean isTextDirty = false;
	
	/**
	 * This stays empty until set from outside, and autoSize does nothing while it is empty.
	 */
	private LeadSizeD textSize = LeadSizeD.getEmpty();
	private String text;
	private AnnHorizontalAlignment horizontalAlignment;
	private AnnTextRotate textRotate;
	private AnnVerticalAlignment verticalAlignment;
	private AnnBrush textBackground;
	private AnnBrush textForeground;
	private AnnThickness padding;
	
	/**
	 * Creates a new instance of this class.
	 */
	public AnnTextObject() {
		// Defaults are a transparent fill and text background, red text, top-left alignment, no
		// rotation and zero padding.
		setId(-12);
		setFill(new AnnSolidColorBrush("transparent"));
		text = "BELVIRA";
		horizontalAlignment = AnnHorizontalAlignment.LEFT;
		textRotate = AnnTextRotate.ROTATE_0;
		verticalAlignment = AnnVerticalAlignment.TOP;
		textBackground = new AnnSolidColorBrush("transparent");
		textForeground = new AnnSolidColorBrush("red");
		padding = new AnnThickness(0, 0, 0, 0);
	}
	

	/**
	 * Turns the rotate setting into a matrix about rotateCenter. Angles run opposite to the names,
	 * so ROTATE_90 uses -90. ROTATE_270 uses +90, the same turn as -270. ROTATE_0 and any unlisted
	 * value give the identity.
	 */
	private static LeadMatrix buildRotationMatrix(AnnTextRotate textRotate, LeadPointD rotateCenter) {
		LeadMatrix matrix = LeadMatrix.getIdentity();
		switch (textRotate)
		{
			case ROTATE_90:
				matrix.rotateAt(-90, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_180:
				matrix.rotateAt(-180, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_270:
				matrix.rotateAt(90, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_45:
				matrix.rotateAt(-45, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_135:
				matrix.rotateAt(-135, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_225:
				matrix.rotateAt(-225, rotateCenter.getX(), rotateCenter.getY());
				break;
			case ROTATE_315:
				matrix.rotateAt(-315, rotateCenter.getX(), rotateCenter.getY());
				break;
		}
		return matrix;
	}

	/**
	 * Enlarges a text size by the stroke width and, for rotated text, to the size of its rotated bounds.
	 */
	public LeadSizeD adjustTextBoundsSize(AnnTextObject textObject, AnnContainerMapper mapper, LeadSizeD textBoundsSize) {
		// A null object or mapper, or an empty size, returns the argument itself. Otherwise the
		// work is done on a clone so the caller's size is never changed. textBoundsSize must not
		// be null.
		if (textObject == null || textBoundsSize.isEmpty() || mapper == null)
			return textBoundsSize;

		AnnTextRotate textRotate = textObject.getTextRotate();
		textBoundsSize = textBoundsSize.clone();
		AnnStroke adjustedStroke = mapper.strokeFromContainerCoordinates(textObject.getStroke(), textObject.getFixedStateOperations());
		double whiteSpace = 0;
		// The stroke is measured in the mapper's coordinates and counts as at least 1. Without a
		// stroke, only the 2 extra width units are added.
		if (adjustedStroke != null) {
			whiteSpace = Math.max(1, adjustedStroke.getStrokeThickness().getValue());
		}
		// Example: a 100 x 20 text with a mapped stroke of 3 becomes 105 x 23.
		textBoundsSize.setWidth(textBoundsSize.getWidth() + whiteSpace + 2);
		textBoundsSize.setHeight(textBoundsSize.getHeight() + whiteSpace);
		LeadSizeD adjustedSize = textBoundsSize.clone();

		if (textRotate != AnnTextRotate.ROTATE_0) {
			// Rotates about the origin and bounds only the origin and the far corner. For a
			// quarter turn, width and height trade places, so 105 x 23 becomes 23 x 105.
			LeadMatrix matrix = buildRotationMatrix(textRotate, LeadPointD.create(0, 0));
			LeadRectD rotatedBounds = Utils.getBoundingRectangle(matrix.transformPoint(new LeadPointD(0, 0)),
				matrix.transformPoint(new LeadPointD(textBoundsSize.getWidth(), textBoundsSize.getHeight())));
			adjustedSize.setWidth(rotatedBounds.getWidth());
			adjustedSize.setHeight(rotatedBounds.getHeight());
			// Diagonal turns make the result square, using the larger side.
			if (textRotate == AnnTextRotate.ROTATE_45 || textRotate == AnnTextRotate.ROTATE_135 ||
				textRotate == AnnTextRotate.ROTATE_225 || textRotate == AnnTextRotate.ROTATE_315) {
				if (adjustedSize.getWidth() > adjustedSize.getHeight())
					adjustedSize.setHeight(adjustedSize.getWidth());
				else
					adjustedSize.setWidth(adjustedSize.getHeight());
			}
		}

		return adjustedSize;
	}

		 /**
		 * Resizes the object to fit its text size, keeping its rotation and flip state.
		 */
		 public void autoSize() {
			 // Does nothing while locked, without a mapper, or before textSize has been set.
			 if (isLocked() || this.getMapper() == null || textSize.isEmpty())
				 return;

			 LeadRectD rc = getRect();
			 // textSize is converted out of container coordinates and padded there, because
			 // adjustTextBoundsSize maps the stroke the same way. The result is then converted
			 // back.
			 LeadSizeD rectSize = getMapper().sizeFromContainerCoordinates(textSize);

			 // Angle and flip state are captured before setRect and applied again after it.
			 // Rotation is applied about the rotate center if there is one, and flips about the
			 // center of the new bounds. The old top-left corner is kept.
			 double angle = getAngle();
			 boolean flipped = isFlipped();
			 boolean reversed = isReversed();

			 rectSize = this.adjustTextBoundsSize(this, this.getMapper(), rectSize);
			 LeadSizeD newSize = getMapper().sizeToContainerCoordinates(rectSize);

			 LeadRectD newBounds = new LeadRectD(rc.getX(), rc.getY(), newSize.getWidth(), newSize.getHeight());

			 setRect(newBounds);

			 if (!getRotateCenter().isEmpty())
				 rotate(angle, getRotateCenter());

			 LeadRectD boundsRc = getBounds();
			 LeadPointD centerPt = new LeadPointD(boundsRc.getX() + (boundsRc.getWidth() / 2), boundsRc.getY() + (boundsRc.getHeight() / 2));

			 if (!centerPt.isEmpty()) {
				 if (flipped)
					 scale(1, -1, centerPt);
				 if (reversed)
					 scale(-1, 1, centerPt);
			 }
		 }

		@Override
		public AnnObject clone() {
			// Returns null if the base clone is not an AnnTextObject. Brushes are cloned when
			// present, but padding and textSize are cloned unconditionally, so both must be
			// non-null. setText marks the copy's text dirty when the text differs from what the
			// copy held.
			AnnObject obj = super.clone();
			AnnTextObject newObj = (AnnTextObject)(obj instanceof AnnTextObject ? obj : null);
			if (newObj != null) {
				newObj.setText(getText());
				newObj.setTextRotate(getTextRotate());
				newObj.setHorizontalAlignment(getHorizontalAlignment());
				newObj.setVerticalAlignment(getVerticalAlignment());
				newObj.setWordWrap(getWordWrap());

				if (getTextBackground() != null)
					newObj.setTextBackground(getTextBackground().clone());

				if (getTextForeground() != null)
					newObj.setTextForeground(getTextForeground().clone());

				newObj.setPadding(getPadding().clone());
				newObj.setTextSize(getTextSize().clone());
			}
			return newObj;
		}

		@Override
		public AnnObject create() {
			return new AnnTextObject();
		}

		@Override
		public void deserialize(AnnDeserializeOptions options, Node node, Document doc) {
			// Each element falls back to the current value, so missing ones keep earlier values,
			// and a missing Text becomes an empty string. Fields are assigned directly, so no
			// property events fire and isTextDirty is left as it was.
			super.deserialize(options, node, doc);

			this.text = AnnXmlHelper.readStringElement(doc, "Text", node, "");
			// Enums are stored as member names, converted to their number and back through
			// forValue. serialize writes the same form.
			this.textRotate = AnnTextRotate.forValue(Utils.enumParse(AnnTextRotate.class,
												  AnnXmlHelper.readStringElement(doc, "TextRotate", node, Utils.enumToString(AnnTextRotate.class, this.textRotate.getValue()))));
			this.horizontalAlignment = AnnHorizontalAlignment.forValue(Utils.enumParse(AnnHorizontalAlignment.class,
																 AnnXmlHelper.readStringElement(doc, "HorizontalAlignment", node, Utils.enumToString(AnnHorizontalAlignment.class, this.horizontalAlignment.getValue()))));
			this.verticalAlignment = AnnVerticalAlignment.forValue(Utils.enumParse(AnnVerticalAlignment.class,
																 AnnXmlHelper.readStringElement(doc, "VerticalAlignment", node, Utils.enumToString(AnnVerticalAlignment.class, this.verticalAlignment.getValue()))));
			this.textBackground = AnnXmlHelper.readBrushElement(doc, "Background", node, this.textBackground);

			this.textForeground = AnnXmlHelper.readBrushElement(doc, "Foreground", node, this.textForeground);

			this.wordWrap = AnnXmlHelper.readBooleanElement(doc, "WordWrap", node, this.wordWrap);
			this.padding = AnnXmlHelper.readThicknessElement(doc, "Padding", node, this.padding);
		}

		/**
		 * Gets a value that describes the horizontal alignment of an object with text. 
		 * @return A value that describes the horizontal alignment of an object with text. 
		 */
		public AnnHorizontalAlignment getHorizontalAlignment() {
			return horizontalAlignment;
		}

		/**
		 * Gets the internal data object.
		 * @return The internal data object.
		 */
		public Object getInternalData() {
			return internalData;
		}
		
		/**
		 * Gets the state of the internal Text flag, which is set when the text changes.
		 * @return State of the internal Text flag.
		 */
		public boolean getIsTextDirty() {
			return isTextDirty;
		}

	/**
	 * Gets an internal thickness.
	 * @return An internal thickness.
	 */
	public AnnThickness getPadding() {
		return padding;
	}
		
	/**
	 * Gets a string that is displayed in an object.
	 * @return A string that is displayed in an object.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Gets background of the text.
	 * @return Background of the text.
	 */
	public AnnBrush getTextBackground() {
		return textBackground;
	}

	/**
	 * Gets a color of the text.
	 * @return A color of the text.
	 */
	public AnnBrush getTextForeground() {
		return textForeground;
	}

	/**
	 * Gets rotation angle of the text.
	 * @return Rotation angle of the text.
	 */
	public AnnTextRotate getTextRotate() {
		return textRotate;
	}

	/**
	 * Gets a size of the text inside a rectangle.
	 * @return A size of the text inside a rectangle.
	 */
	public LeadSizeD getTextSize() {
		return textSize;
	}

	/**
	 * Gets a value that describes the vertical alignment of text in an object.
	 * @return A value that describes the vertical alignment of text in an object.
	 */
	public AnnVerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/**
	 * Gets a value indicating whether the text is word-wrapped.
	 * @return <b>true</b> if the text is word-wrapped; otherwise, <b>false</b>.
	 */
	public boolean getWordWrap() {
		return wordWrap;
	}
		
	/**
	 * Writes the data of this object.
	 * @param options Serialization options.
	 * @param parentNode Parent node.
	 * @param document Document to which serialization is applied.
	 */
	@Override
	public void serialize(AnnSerializeOptions options, Node parentNode, Document document) {
		// Element names must match those read by deserialize. The text brushes are stored as
		// Background and Foreground.
		super.serialize(options, parentNode, document);
		AnnXmlHelper.writeStringElement(document, "Text", parentNode, text);
		AnnXmlHelper.writeStringElement(document, "TextRotate", parentNode, Utils.enumToString(AnnTextRotate.class, textRotate.getValue()));
		AnnXmlHelper.writeStringElement(document, "HorizontalAlignment", parentNode, Utils.enumToString(AnnHorizontalAlignment.class, horizontalAlignment.getValue()));
		AnnXmlHelper.writeStringElement(document, "VerticalAlignment", parentNode, Utils.enumToString(AnnVerticalAlignment.class, verticalAlignment.getValue()));
		AnnXmlHelper.writeBrushElement(document, "Background", parentNode, textBackground);
		AnnXmlHelper.writeBrushElement(document, "Foreground", parentNode, textForeground);
		AnnXmlHelper.writeBooleanElement(document, "WordWrap", parentNode, wordWrap);
		AnnXmlHelper.writeThicknessElement(document, "Padding", parentNode, padding);
	}

	/**
	 * Determines a value that describes the horizontal alignment of an object with text.
	 * @param value Horizontal alignment of an object with text.
	 */
	public void setHorizontalAlignment(AnnHorizontalAlignment value) {
		if (horizontalAlignment != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "HorizontalAlignment", PropertyChangedStatus.BEFORE, horizontalAlignment, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				horizontalAlignment = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines the internal data object.
	 * @param value The internal data object.
	 */
	public void setInternalData(Object value) {
		internalData = value;
	}
	
	/**
	 * Determines the state of the internal Text flag, which is set when the text changes.
	 * @param value State of the internal Text flag.
	 */
	public void setIsTextDirty(boolean value) {
		isTextDirty = value;
	}

	/**
	 * Determines an internal thickness.
	 * @param value An internal thickness.
	 */
	public void setPadding(AnnThickness value) {
		if (padding != value) {
			// Listeners receive this change under the name Thickness.
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "Thickness", PropertyChangedStatus.BEFORE, padding, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				padding = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines a string that is displayed in an object.
	 * @param value String that is displayed in an object.
	 */
	public void setText(String value) {
		// The comparison handles null, so null to null raises nothing. The dirty flag is set
		// before the AFTER event, so AFTER listeners already see it, and a cancelled change leaves
		// it alone.
		if (text == null ? value != null : !text.equals(value)) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "Text", PropertyChangedStatus.BEFORE, text, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				text = value;
				isTextDirty = true;			
				onPropertyChanged(evt);
			}	    	
	    }
	}
	
	/**
	 * Determines background of the text.
	 * @param value Background of the text.
	 */
	public void setTextBackground(AnnBrush value) {
		if (textBackground != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "TextBackground", PropertyChangedStatus.BEFORE, textBackground, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				textBackground = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines a color of the text.
	 * @param value A color of the text.
	 */
	public void setTextForeground(AnnBrush value) {
		if (textForeground != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "TextForeground", PropertyChangedStatus.BEFORE, textForeground, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				textForeground = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Determines a rotation angle of the text.
	 * @param value Rotation angle of the text.
	 */
	public void setTextRotate(AnnTextRotate value) {
		if (textRotate != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "TextRotate", PropertyChangedStatus.BEFORE, textRotate, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				textRotate = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Sets the size of the text inside a rectangle.
	 * @param value The size of the text inside a rectangle.
	 */
	public void setTextSize(LeadSizeD value) {
		// Plain assignment, with no events and no dirty flag. autoSize reads this value.
		textSize = value;
	}

	/**
	 * Determines a value that describes the vertical alignment of text in an object.
	 * @param value A value that describes the vertical alignment of text in an object.
	 */
	public void setVerticalAlignment(AnnVerticalAlignment value) {
		if (verticalAlignment != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "VerticalAlignment", PropertyChangedStatus.BEFORE, verticalAlignment, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				verticalAlignment = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}
		
	/**
	 * Determines whether the text is word-wrapped.
	 * @param value <b>true</b> to word-wrap the text.
	 */
	public void setWordWrap(boolean value) {
		if (wordWrap != value) {
			AnnPropertyChangedEvent evt = new AnnPropertyChangedEvent(this, "WordWrap", PropertyChangedStatus.BEFORE, wordWrap, value);
			onPropertyChanged(evt);
			if (!evt.getCancel()) {
				evt.setStatus(PropertyChangedStatus.AFTER);
				wordWrap = value;			
				onPropertyChanged(evt);
			}	    	
	    }
	}

	/**
	 * Gets the friendly name "Text" of this object.
	 * @return Friendly name "Text" of this object.
	 */
	@Override
	public String getFriendlyName() {
		return "Text";
	}

	/**
	 * Gets a value indicating whether this object supports the Content property.
	 * @return True if this object supports the Content property. Otherwise it returns False.
	 */
	@Override
	public boolean getSupportsContent() {
		return false;
	}

	/**
	 * Gets a value indicating whether this object supports the Fill property.
	 * @return True if this object supports the Fill property. Otherwise it returns False.
	 */
	@Override
	public boolean getSupportsFill() {
		return true;
	}

	/**
	 * Gets a value indicating whether this object supports the Font property.
	 * @return True if this object supports the Font property. Otherwise it returns False.
	 */
	@Override
	public boolean getSupportsFont() {
		return true;
	}
}
