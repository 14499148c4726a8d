package belvira.annotations.batesstamp;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.NotifyLeadCollectionChangedAction;
import belvira.annotations.engine.AnnBrush;
import belvira.annotations.engine.AnnContainer;
import belvira.annotations.engine.AnnContainerCollection;
import belvira.annotations.engine.AnnContainerMapper;
import belvira.annotations.engine.AnnFixedStateOperations;
import belvira.annotations.engine.AnnFont;
import belvira.annotations.engine.AnnHorizontalAlignment;
import belvira.annotations.engine.AnnNotifyCollectionChangedEvent;
import belvira.annotations.engine.AnnNotifyCollectionChangedListener;
import belvira.annotations.engine.AnnPicture;
import belvira.annotations.engine.AnnPropertyChangedEvent;
import belvira.annotations.engine.AnnPropertyChangedListener;
import belvira.annotations.engine.AnnSolidColorBrush;
import belvira.annotations.engine.AnnStampObject;
import belvira.annotations.engine.AnnTextObject;
import belvira.annotations.engine.AnnVerticalAlignment;
import belvira.annotations.engine.PropertyChangedStatus;
import belvira.internal.StringHelper;

/** This class represents a Bates Stamp (or a page label) that can be applied to an annotation container. */
public class AnnBatesStamp {

	/** Attributes **/
	private AnnContainerCollection containers = new AnnContainerCollection();
	private AnnTextObject textObject = null;
	private AnnStampObject stampObject = null;
	private IdentityHashMap<AnnContainer, AnnTextObject> textObjects = new IdentityHashMap<AnnContainer, AnnTextObject>();
	private IdentityHashMap<AnnContainer, AnnStampObject> stampObjects = new IdentityHashMap<AnnContainer, AnnStampObject>();
	private ArrayList<AnnPropertyChangedListener> listeners = new ArrayList<AnnPropertyChangedListener>();
	private AnnBatesStampLogo logo = new AnnBatesStampLogo();
	private String friendlyName = "Bates Stamp";
	private AnnFont font = new AnnFont("Arial", 12);
	private AnnBrush foreground = new AnnSolidColorBrush("Red");
	private AnnHorizontalAlignment horizontalAlignment = AnnHorizontalAlignment.LEFT;
	private AnnVerticalAlignment verticalAlignment = AnnVerticalAlignment.TOP;
	private AnnBatesElementCollection elements = new AnnBatesElementCollection();
	private AnnNotifyCollectionChangedListener<IAnnBatesElement> elementsListener = new AnnNotifyCollectionChangedListener<IAnnBatesElement>() {
		public void collectionChanged(AnnNotifyCollectionChangedEvent<IAnnBatesElement> event) {
			boolean updateStamp = false;
			// A move neither adds nor removes elements, so listener hooks stay as they are and the
			// stamp is not refreshed.
			if (event.getAction()!= NotifyLeadCollectionChangedAction.MOVE) {
				if (event.getOldItems().size() > 0) {
					for (IAnnBatesElement element: event.getOldItems()) {
						element.removePropertyChangedListener(elementPropertyListener);
					}
					updateStamp = true;
				}
				if (event.getNewItems().size() > 0) {
					for (IAnnBatesElement element: event.getNewItems()) {
						element.addPropertyChangedListener(elementPropertyListener);
					}
					updateStamp = true;
				}
			}

			if (updateStamp) {
				updateStamp();
			}
		}
	};
	private AnnPropertyChangedListener elementPropertyListener = new AnnPropertyChangedListener() {
		public void propertyChanged(AnnPropertyChangedEvent event) {
			updateStamp();
		}
	};
	private AnnPropertyChangedListener logoListener = new AnnPropertyChangedListener() {
		public void propertyChanged(AnnPropertyChangedEvent event) {
			updateStamp();
		}
	};
	private boolean disposed = false;

	/** Constructor */
	public AnnBatesStamp() {
		// Hooks logo and element changes so any of them refreshes the text of every attached
		// container.
		logo.addPropertyChangedListener(logoListener);
		elements.addCollectionChangedListener(elementsListener);
	}

	/** Align the given rect. */
	private LeadRectD alignRect(LeadRectD rect, LeadRectD containerRect) {
		LeadRectD newRect = rect.clone();

		// Horizontal alignment
		if (horizontalAlignment == AnnHorizontalAlignment.CENTER) {
			// Left and top keep the rect's own position, which is 0 for measured text. For a
			// container 800 wide and text 200 wide, center gives x = 300 and right gives x = 600.
			newRect.setX((containerRect.getWidth() / 2.) - (newRect.getWidth() / 2.));
		}
		else if (horizontalAlignment == AnnHorizontalAlignment.RIGHT) {
			newRect.setX((containerRect.getWidth() - newRect.getWidth()));
		}

		// Vertical alignment
		if (verticalAlignment == AnnVerticalAlignment.CENTER) {
			newRect.setY((containerRect.getHeight() / 2.) - (newRect.getHeight() / 2.));
		}
		else if (verticalAlignment == AnnVerticalAlignment.BOTTOM) {
			newRect.setY((containerRect.getHeight() - newRect.getHeight()));
		}

		return newRect;
	}

	/** Update the bates stamp and logo. */
	private void updateStamp() {
		for (AnnContainer container : containers) {
			textObject = textObjects.get(container);
			stampObject = stampObjects.get(container);
			String text = asString(container);
			textObject.setText(text);
			textObject.setFont(font);

			if (logo != null) {
				stampObject.setFont(logo.getFont());
			}

			textObject.setTextForeground(foreground);

			stampObject.setOpacity(logo.getOpacity());
			stampObject.setText(logo.getText());
			stampObject.setPicture(logo.getPicture());

			AnnContainerMapper mapper = container.getMapper();
			AnnContainerMapper updatedMapper = mapper.clone();
			// Works on a copy with an identity transform so the current view transform does not
			// affect measuring and placement; the container's own mapper is left untouched.
			updatedMapper.updateTransform(LeadMatrix.getIdentity());
			// When resolutions differ, the copy maps at source resolution on both sides so sizes
			// are measured in source DPI.
			if (mapper.getTargetDpiX() != mapper.getSourceDpiX() || mapper.getTargetDpiY() != mapper.getSourceDpiY()) {
				updatedMapper.mapResolutions(mapper.getSourceDpiX(), mapper.getSourceDpiY(), mapper.getSourceDpiX(), mapper.getSourceDpiY());
			}

			LeadRectD containerRect = updatedMapper.rectFromContainerCoordinates(new LeadRectD(0, 0, container.getSize().getWidth(), container.getSize().getHeight()),
				AnnFixedStateOperations.NONE.getValue());
			LeadRectD logoRect = LeadRectD.getEmpty();
			if (logo.getStretchLogo()) {
				// A stretched logo covers the whole container; the rect is mapped back to
				// container coordinates for the stamp object.
				logoRect = updatedMapper.rectToContainerCoordinates(containerRect.clone());
			}
			else {
				logoRect = logo.getLogoRect();
			}

			stampObject.setRect(logoRect);
			// Rotates about the logo centre: a rect at (10, 20) sized 100 by 50 turns about (60,
			// 45).
			LeadPointD rotateCenter = new LeadPointD((logoRect.getX() + (logoRect.getWidth() / 2.)), (logoRect.getY() + (logoRect.getHeight() / 2.)));
			stampObject.rotate(logo.getAngle(), rotateCenter);

			LeadSizeD size = new LeadSizeD(0, 0);
			// Measuring needs a rendering engine and some text; without either the text object
			// keeps its previous rect.
			if (AnnBatesStampComposer.getRenderingEngine() != null && !StringHelper.isNullOrEmpty(text)) {
				AnnFont actualFont = updatedMapper.fontFromContainerCoordinates(textObject.getFont(), textObject.getFixedStateOperations());
				size = AnnBatesStampComposer.getRenderingEngine().measureString(text, actualFont);
				LeadRectD rect = new LeadRectD(0d, 0d, size.getWidth(), size.getHeight());
				LeadRectD textRect = alignRect(rect, containerRect);

				// Text wider than the container is clipped to its width and pinned to the left
				// edge, whatever the alignment.
				if (textRect.getWidth() > containerRect.getWidth()) {
					textRect.setWidth(containerRect.getWidth());
					textRect.setX(0d);
				}

				textObject.setRect(updatedMapper.rectToContainerCoordinates(textRect));
			}
		}
	}

	/** Create a text object. */
	private AnnTextObject createTextObject() {
		// Overwrites the field, so textObject refers to the object created for the most recently
		// attached container.
		textObject = new AnnTextObject();
		textObject.setText("");
		textObject.setStroke(null);
		textObject.setWordWrap(false);
		textObject.setFont(font);
		if (logo != null) {
			// Dereferences stampObject, so createStampObject must run first; attachContainer keeps
			// that order.
			stampObject.setFont(logo.getFont());
		}

		return textObject;
	}

	/** Create a Stamp object. */
	private AnnStampObject createStampObject() {
		stampObject = new AnnStampObject();
		stampObject.setText("");
		stampObject.getStroke().setStroke(new AnnSolidColorBrush("transparent"));
		stampObject.setWordWrap(false);
		stampObject.setFill(null);
		stampObject.setVerticalAlignment(AnnVerticalAlignment.CENTER);
		stampObject.setHorizontalAlignment(AnnHorizontalAlignment.CENTER);
		stampObject.setPicture(AnnPicture.getEmpty());

		return stampObject;
	}

	/** Add a callback to be executed when a property in the object is changed. */
	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Return a string representation of the bates stamp for the given container. */
	public String asString(AnnContainer container) {
		int index = containers.indexOf(container);
		String text = "";

		// A container that is not attached yields an empty string.
		if (index != -1) {
			for (IAnnBatesElement element : elements) {
				// Update the container index for bates numbers
				AnnBatesNumber number = element instanceof AnnBatesNumber ? (AnnBatesNumber)element : null;
				if (number != null) {
					// Numbers follow container position, so the first attached container is index
					// 0.
					number.ContainerIndex = index;
				}

				// Convert the element to string then
				// add the result to the text string.
				text = text + element.asString();
			}
		}

		return text;
	}

	/** Add the given container to the bates stamp. */
	public void attachContainer(AnnContainer container) {
		// Each attached container gets its own stamp and text object; the stamp object is created
		// first because createTextObject reads it.
		container.getChildren().add(createStampObject());
		container.getChildren().add(createTextObject());
		stampObjects.put(container, stampObject);
		textObjects.put(container, textObject);
		containers.add(container);
		updateStamp();
	}

	/** Add the Bates Stamp to the given container.
	 * @param containers This array of annotation containers.
	 * If this array contains more than one annotation container, then
	 * you may add a dependent Bates Stamp that shares the same stamp
	 * properties. However, the stamp output is automatically updated
	 * for each container.
	 */
	public void attachStamp(AnnContainer[] containers) {
		// Containers are indexed in array order, so the first array entry gets Bates index 0.
		detachStamp();
		for (AnnContainer container : containers)
			attachContainer(container);
	}

	/** Remove the given container from the bates stamp. */
	public void detachContainer(AnnContainer container) {
		// Removes only the two objects attachContainer added.
		container.getChildren().remove(textObjects.remove(container));
		container.getChildren().remove(stampObjects.remove(container));
		containers.remove(container);
	}

	/** Remove this bates stamp from all the annotation containers to which it is applied. */
	public void detachStamp() {
		for (AnnContainer container : containers) {
			container.getChildren().remove(textObjects.get(container));
			container.getChildren().remove(stampObjects.get(container));
		}
		containers.clear();
		textObjects.clear();
		stampObjects.clear();
	}

	/** Dispose the object. */
	public synchronized void dispose() {
		// The flag makes repeated calls, including the one from finalize, detach listeners only
		// once.
		if (!disposed) {
			detachListeners();
			disposed = true;
		}
	}

	/** Finalize the object. */
	public void finalize() {
		dispose();
	}

	/** Gets a collection of elements in the bates stamp. */
	public AnnBatesElementCollection getElements() {
		return elements;
	}

	/** Gets the stamp font. */
	public AnnFont getFont() {
		return font;
	}

	/** Gets the stamp foreground. */
	public AnnBrush getForeground() {
		return foreground;
	}

	/** Gets a string representation of the current object. */
	public String getFriendlyName() {
		return friendlyName;
	}

	/** Gets the horizontal alignment of the Bates Stamp. */
	public AnnHorizontalAlignment getHorizontalAlignment() {
		return horizontalAlignment;
	}

	/** Gets the properties for the Bates Stamp logo. */
	public AnnBatesStampLogo getLogo() {
		return logo;
	}

	/** Gets the vertical alignment of the Bates Stamp. */
	public AnnVerticalAlignment getVerticalAlignment() {
		return verticalAlignment;
	}

	/** Execute when a property in the object is changed. */
	public void onPropertyChanged(AnnPropertyChangedEvent event) {
		for (AnnPropertyChangedListener listener : listeners) {
			listener.propertyChanged(event);
		}
	}

	/** Remove a callback from the object. */
	public void removePropertyChangedListener(AnnPropertyChangedListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	/** Sets the stamp font. */
	public void setFont(AnnFont value) {
		// Reference comparison: an equal but distinct font still fires the event and refreshes the
		// stamp.
		if (value != font) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Font", PropertyChangedStatus.AFTER, this.font, value);
			font = value;
			onPropertyChanged(event);
			updateStamp();
		}
	}

	/** Sets the stamp foreground. */
	public void setForeground(AnnBrush value) {
		if (value != foreground) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "Foreground", PropertyChangedStatus.AFTER, this.foreground, value);
			foreground = value;
			onPropertyChanged(event);
			updateStamp();
		}
	}

	/** Sets the string representation of the current object. */
	public void setFriendlyName(String value) {
		// Unlike the other setters, this fires an event even for an unchanged value and does not
		// refresh the stamp.
		AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "FriendlyName", PropertyChangedStatus.AFTER, friendlyName, value);
		friendlyName = value;
		onPropertyChanged(event);
	}

	/** Sets the horizontal alignment of the Bates Stamp. */
	public void setHorizontalAlignment(AnnHorizontalAlignment value) {
		if (value != horizontalAlignment) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "HorizontalAlignment", PropertyChangedStatus.AFTER, horizontalAlignment, value);
			horizontalAlignment = value;
			onPropertyChanged(event);
			updateStamp();
		}
	}

	/** Sets the vertical alignment of the Bates Stamp. */
	public void setVerticalAlignment(AnnVerticalAlignment value) {
		if (value != verticalAlignment) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "VerticalAlignment", PropertyChangedStatus.AFTER, this.verticalAlignment, value);
			verticalAlignment = value;
			onPropertyChanged(event);
			updateStamp();
		}
	}

	/** Return the string representation of the current object. */
	public String toString() {
		return friendlyName;
	}

	/** Return a copy of this object and its elements */
	public AnnBatesStamp clone() {
		AnnBatesStamp stamp = null;
		try {
			stamp = new AnnBatesStamp();

			// Clone elements
			for (IAnnBatesElement element : elements) {
				stamp.getElements().add(element.clone());
			}

			// Clone settings
			stamp.setFont(font.clone());
			stamp.setForeground(foreground.clone());
			stamp.setHorizontalAlignment(horizontalAlignment);
			stamp.getLogo().setAngle(logo.getAngle());
			stamp.getLogo().setLogoRect(logo.getLogoRect().clone());
			stamp.getLogo().setOpacity(logo.getOpacity());
			if (logo.getPicture() != null)
				stamp.getLogo().setPicture(logo.getPicture().clone());
			stamp.getLogo().setStretchLogo(logo.getStretchLogo());
			stamp.getLogo().setText(logo.getText());
			stamp.getLogo().setFont(logo.getFont());
			stamp.setVerticalAlignment(verticalAlignment);

			// Clone containers
			for (AnnContainer container : containers) {
				// Cloned containers go straight into the list without attachContainer, so no stamp
				// or text objects are created for them: the clones of this stamp's objects, at the
				// same positions in the copied container, become the copy's.
				AnnContainer copy = container.clone();
				stamp.stampObjects.put(copy, (AnnStampObject)copy.getChildren().get(container.getChildren().indexOf(stampObjects.get(container))));
				stamp.textObjects.put(copy, (AnnTextObject)copy.getChildren().get(container.getChildren().indexOf(textObjects.get(container))));
				stamp.containers.add(copy);
			}
			return stamp;
		}
		catch (Throwable e) {
			if (stamp != null) {
				stamp.dispose();
			}
			// The partly built copy is disposed to unhook its listeners before the error is
			// rethrown.
			throw e;
		}
	}

	/** Detach the event listeners from the object. */
	private void detachListeners() {
		// Cleared before elementsListener is removed, so any change event raised by the clear
		// still reaches it and unhooks elementPropertyListener from the removed elements.
		elements.clear();
		logo.removePropertyChangedListener(logoListener);
		elements.removeCollectionChangedListener(elementsListener);
	}

}
