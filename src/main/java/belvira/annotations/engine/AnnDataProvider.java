package belvira.annotations.engine;

import belvira.LeadRectD;

/** 
 Represents an abstract class that provides access to image data.
 */
public abstract class AnnDataProvider {

	/**
	 * Both capabilities default to true; subclasses override them to report a read-only or
	 * write-only provider.
	 */
	public boolean canWrite() {
		return true;
	}

	public boolean canRead() {
		return true;
	}

	/** 
	 Gets the image data in the specified bounds.
	 
	 @param container The Annotations container object.
	 @param bounds The bounds to get the pixels.
	 
	 @return The image data bytes.
	 */
	public abstract byte[] getImageData(AnnContainer container, LeadRectD bounds);

	/**
	 * Writes data back into bounds; it is the counterpart of getImageData.
	 */
	public abstract void setImageData(AnnContainer container, LeadRectD bounds, byte[] data);

	/** 
	 Encrypts the specified rectangle passed in the bounds.
	 
	 @param container The Annotations container object.
	 @param bounds The bounds to encrypt the pixels in the image.
	 @param mode The mode.
	 */
	public abstract void encrypt(AnnContainer container, LeadRectD bounds, int mode);

	/** 
	 Decrypts the specified rectangle passed in the bounds.
	 
	 @param container The Annotations container object.
	 @param bounds The bounds to decrypt the pixels in the image.
	 @param mode The mode.
	 */
	public abstract void decrypt(AnnContainer container, LeadRectD bounds, int mode);

	/** 
	 Fill the specified image rectangle with the color passed in the parameter.
	 
	 @param container The Annotations container object.
	 @param bounds The bounds to fill color in the image.
	 @param fillColor The fill color.
	 */
	public abstract void fill(AnnContainer container, LeadRectD bounds, String fillColor);
}
