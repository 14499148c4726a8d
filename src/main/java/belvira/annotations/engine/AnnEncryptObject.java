package belvira.annotations.engine;

import belvira.LeadPointD;
import belvira.LeadRectD;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Represents a means to encrypt and decrypt areas of a AnnContainer object.
 */
public class AnnEncryptObject extends AnnRectangleObject {

	private AnnPicture primaryPicture;
	private AnnPicture secondaryPicture;
	/**
	 * Default picture indexes. Any value above -1 turns interior hit testing on in
	 * getHitTestInterior.
	 */
	private int defaultPrimaryPicture = 5;
	private int defaultSecondaryPicture = 6;
	/**
	 * Starts at 0 until setKey or deserialize sets it.
	 */
	private int key;
	private boolean serializeKeyIfEncrypted;
	private boolean resetKeyIfApplied;
	/**
	 * True means the next apply encrypts, false means it decrypts. Each apply flips it.
	 */
	private boolean encryptor;
	/**
	 * Records whether the last apply encrypted. While true, translate, rotate and scaleVector are
	 * ignored.
	 */
	private boolean isEncrypted;

	public AnnEncryptObject() {
		setId(-27);
		key = 0x0;
		serializeKeyIfEncrypted = true;
		resetKeyIfApplied = false;
		encryptor = true;
		isEncrypted = false;
	}

	/**
	 * Encrypts or decrypts the area of the AnnContainer covered by this object, using the key specified by the 'Key' property.
	 * @param provider A AnnDataProvider object representing the image data to be processed.
	 * @param container A AnnContainer object containing the area to encrypt or decrypt.
	 */
	public void apply(AnnDataProvider provider, AnnContainer container) {
		if (provider == null)
			ExceptionHelper.argumentNullException("provider");
		if (container == null)
			ExceptionHelper.argumentNullException("container");

		AnnContainerMapper cMapper = container.getMapper();
		LeadRectD newRect;
		// Source DPI on both sides converts the rectangle to image pixels at the image's
		// resolution rather than the display's.
		AnnContainerMapper tMapper = new AnnContainerMapper(cMapper.getSourceDpiX(), cMapper.getSourceDpiY(),
				cMapper.getSourceDpiX(), cMapper.getSourceDpiY());
		newRect = tMapper.rectFromContainerCoordinates(getRect(), getFixedStateOperations());

		// Rounded to whole pixels. For example x 10.6 becomes 11 and width 20.4 becomes 20. The
		// reverse apply must see the same rectangle to undo the change.
		LeadRectD finalRect = new LeadRectD((int) Math.round(newRect.getX()), (int) Math.round(newRect.getY()),
				(int) Math.round(newRect.getWidth()), (int) Math.round(newRect.getHeight()));

		// The provider receives the rounded pixel rectangle and the current key.
		if (getEncryptor()) {
			provider.encrypt(container, finalRect, getKey());
		} else {
			provider.decrypt(container, finalRect, getKey());
		}

		// Set from the direction just used, so a decrypt clears it and an encrypt sets it.
		isEncrypted = getEncryptor();

		// Flipped after every call, so applies alternate between encrypt and decrypt.
		encryptor = !encryptor;

		// Cleared only after the provider call has used the key. The reverse apply then runs with
		// key 0 unless setKey is called again.
		if (getResetKeyIfApplied())
			setKey(0);
	}

	/**
	 * Only depends on the direction and lock state. isEncrypted is not consulted.
	 */
	public boolean canDecrypt() {
		return !getEncryptor() && !isLocked();
	}

	/**
	 * Refuses once the object has encrypted, so the same area is not encrypted twice.
	 */
	public boolean canEncrypt() {
		return !isEncrypted() && getEncryptor() && !isLocked();
	}

	@Override
	public AnnObject clone() {
		// The pictures are cloned so the copy does not share AnnPicture instances with this
		// object.
		AnnEncryptObject clone = (AnnEncryptObject) super.clone();
		clone.encryptor = encryptor;
		clone.key = key;
		clone.primaryPicture = primaryPicture != null ? primaryPicture.clone() : null;
		clone.secondaryPicture = secondaryPicture != null ? secondaryPicture.clone() : null;
		clone.isEncrypted = isEncrypted;
		return clone;

	}

	@Override
	public AnnObject create() {
		return new AnnEncryptObject();
	}

	@Override
	public void deserialize(AnnDeserializeOptions options, Node node, Document document) {
		super.deserialize(options, node, document);
		// If an element is absent, the current value is passed as the default, so the field keeps
		// its value.
		encryptor = AnnXmlHelper.readBooleanElement(document, "Encryptor", node, encryptor);
		key = (int) AnnXmlHelper.readNumericElement(document, "Key", node, key);
		// Unlike the flags above, the pictures are replaced by whatever the helper returns for
		// this element.
		primaryPicture = AnnXmlHelper.readPictureElement(document, "PrimaryPicture", node);
		secondaryPicture = AnnXmlHelper.readPictureElement(document, "SecondaryPicture", node);
		isEncrypted = AnnXmlHelper.readBooleanElement(document, "IsEncrypted", node, isEncrypted);
	}

	/**
	 * Gets a value representing the default picture.
	 * @return A value representing the default picture.
	 */
	public int getDefaultPrimaryPicture() {
		return defaultPrimaryPicture;
	}

	/**
	 * Gets a value representing the default picture.
	 * @return A value representing the default picture.
	 */
	public int getDefaultSecondaryPicture() {
		return defaultSecondaryPicture;
	}

	@Override
	public String getFriendlyName() {
		return "Encrypt";
	}

	/**
	 * Gets or sets a value representing whether the object encrypts or decrypts the area specified.
	 * @return A value representing whether the object encrypts or decrypts the area specified.
	 */
	public boolean getEncryptor() {
		return encryptor;
	}

	@Override
	public boolean getHitTestInterior() {
		// Non-short-circuit ORs. The interior is hit-testable when any picture is set or either
		// default index is 0 or more. With the defaults 5 and 6 this is always true.
		return super.getHitTestInterior() | (getPrimaryPicture() != null) | (getDefaultPrimaryPicture() > -1)
				| (getSecondaryPicture() != null) | (getDefaultSecondaryPicture() > -1);
	}

	/**
	 * Gets or sets the key used to encrypt or decrypt the area specified.
	 * @return The key used to encrypt or decrypt the area specified.
	 */
	public int getKey() {
		return key;
	}

	/**
	 * Gets or sets a AnnPicture object.
	 * @return AnnPicture object.
	 */
	public AnnPicture getPrimaryPicture() {
		return primaryPicture;
	}

	public boolean getResetKeyIfApplied() {
		return resetKeyIfApplied;
	}

	@Override
	public boolean getSupportsBorderStyle() {
		return false;
	}

	@Override
	public boolean getSupportsFill() {
		return false;
	}

	@Override
	public boolean getSupportsStroke() {
		return false;
	}

	/**
	 * Gets or sets a AnnPicture object.
	 * @return A AnnPicture object.
	 */
	public AnnPicture getSecondaryPicture() {
		return secondaryPicture;
	}

	/**
	 * Gets or sets a value representing whether the key value is saved if AnnEncryptObject.isEncrypted is true.
	 * @return A value representing whether the key value is saved if AnnEncryptObject.isEncrypted is true.
	 */
	public boolean getSerializeKeyIfEncrypted() {
		return serializeKeyIfEncrypted;
	}

	/**
	 * Gets a value specifying whether the object has been used to encrypt an area.
	 * @return True if the object has been used to encrypt an area.
	 */
	public boolean isEncrypted() {
		return isEncrypted;
	}

	@Override
	public void rotate(double angle, LeadPointD center) {
		// Moving an encrypted area is blocked because apply works on getRect. A moved object would
		// decrypt different pixels than it encrypted.
		if (!isEncrypted())
			super.rotate(angle, center);
	}

	@Override
	public void scaleVector(double scaleX, double scaleY, LeadPointD scale, LeadPointD originalGripper,
			LeadPointD originalCenter) {
		// Same as rotate: resizing while encrypted would change the rectangle the decryption uses.
		if (!isEncrypted)
			super.scaleVector(scaleX, scaleY, scale, originalGripper, originalCenter);
	}

	@Override
	public void serialize(AnnSerializeOptions options, Node node, Document document) {
		// Elements are written under the same names deserialize reads. Renaming one side breaks
		// round trips.
		super.serialize(options, node, document);
		AnnXmlHelper.writeBooleanElement(document, "Encryptor", node, encryptor);
		if (!isEncrypted || serializeKeyIfEncrypted)
			AnnXmlHelper.writeNumericElement(document, "Key", node, key);
		AnnXmlHelper.writePictureElement(document, "PrimaryPicture", node, primaryPicture);
		AnnXmlHelper.writePictureElement(document, "SecondaryPicture", node, secondaryPicture);
		AnnXmlHelper.writeBooleanElement(document, "IsEncrypted", node, isEncrypted);
	}

	/**
	 * Sets a value representing the default picture.
	 * @param defaultPrimaryPicture A value representing the default picture.
	 */
	public void setDefaultPrimaryPicture(int defaultPrimaryPicture) {
		// Only fires when the value changes. Listeners get a BEFORE event they may cancel. If it
		// is not cancelled, the same event object is reused for AFTER, once the field is set.
		if (this.defaultPrimaryPicture != defaultPrimaryPicture) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultPrimaryPicture",
					PropertyChangedStatus.BEFORE, this.defaultPrimaryPicture, defaultPrimaryPicture);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.defaultPrimaryPicture = defaultPrimaryPicture;
				onPropertyChanged(e);
			}
		}
	}


	/**
	 * Sets a value representing the default picture.
	 * @param defaultSecondaryPicture A value representing the default picture.
	 */
	public void setDefaultSecondaryPicture(int defaultSecondaryPicture) {
		// Same BEFORE, cancel, AFTER sequence as setDefaultPrimaryPicture.
		if (this.defaultSecondaryPicture != defaultSecondaryPicture) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "DefaultSecondaryPicture",
					PropertyChangedStatus.BEFORE, this.defaultSecondaryPicture, defaultSecondaryPicture);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.defaultSecondaryPicture = defaultSecondaryPicture;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Gets or sets a value representing whether the object encrypts or decrypts the area specified.
	 * @param encryptor A value representing whether the object encrypts or decrypts the area specified.
	 */
	public void setEncryptor(boolean encryptor) {
		// Same BEFORE, cancel, AFTER sequence. apply flips the field directly and raises no event.
		if (this.encryptor != encryptor) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "Encryptor", PropertyChangedStatus.BEFORE,
					this.encryptor, encryptor);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.encryptor = encryptor;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Defines if the object has been used to encrypt an area.
	 * @param value True if this object has been used to encrypt an image area, otherwise false.
	 */
	public void setIsEncrypted(boolean value) {
		// Sets the field directly with no property-changed event, unlike the picture and encryptor
		// setters.
		isEncrypted = value;
	}

	/**
	 * Gets or sets the key used to encrypt or decrypt the area specified.
	 * @param key The key used to encrypt or decrypt the area specified.
	 */
	public void setKey(int key) {
		// No property-changed event is raised for the key.
		this.key = key;
	}

	/**
	 * Gets or sets a AnnPicture object.
	 * @param primaryPicture A AnnPicture object.
	 */
	public void setPrimaryPicture(AnnPicture primaryPicture) {
		// Pictures are compared by reference, so an equal but different instance still raises both
		// events.
		if (this.primaryPicture != primaryPicture) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "PrimaryPicture",
					PropertyChangedStatus.BEFORE, this.primaryPicture, primaryPicture);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.primaryPicture = primaryPicture;
				onPropertyChanged(e);
			}
		}
	}

	public void setResetKeyIfApplied(boolean value) {
		resetKeyIfApplied = value;
	}

	/**
	 * Gets or sets a AnnPicture object.
	 * @param secondaryPicture A AnnPicture object.
	 */
	public void setSecondaryPicture(AnnPicture secondaryPicture) {
		if (this.secondaryPicture != secondaryPicture) {
			AnnPropertyChangedEvent e = new AnnPropertyChangedEvent(this, "SecondaryPicture",
					PropertyChangedStatus.BEFORE, this.secondaryPicture, secondaryPicture);
			onPropertyChanged(e);
			if (!e.getCancel()) {
				e.setStatus(PropertyChangedStatus.AFTER);
				this.secondaryPicture = secondaryPicture;
				onPropertyChanged(e);
			}
		}
	}

	/**
	 * Gets or sets a value representing whether the key value is saved if AnnEncryptObject.isEncrypted is true.
	 * @param serializeKeyIfEncrypted whether the key value is saved if AnnEncryptObject.isEncrypted is true.
	 */
	public void setSerializeKeyIfEncrypted(boolean serializeKeyIfEncrypted) {
		this.serializeKeyIfEncrypted = serializeKeyIfEncrypted;
	}

	@Override
	public void translate(double dx, double dy) {
		// Blocked while encrypted so the rectangle stays over the pixels apply changed.
		if (!isEncrypted())
			super.translate(dx, dy);
	}

	@Override
	public boolean canRotate() {
		return false;
	}

}
