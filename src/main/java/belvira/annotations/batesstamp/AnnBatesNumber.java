package belvira.annotations.batesstamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import belvira.annotations.engine.AnnPropertyChangedEvent;
import belvira.annotations.engine.AnnPropertyChangedListener;
import belvira.annotations.engine.PropertyChangedStatus;

/** This class specifies a number element that can be added to a Bates Stamp. */
public class AnnBatesNumber implements IAnnBatesElement {

	/** Attributes **/
	private ArrayList<AnnPropertyChangedListener> listeners = new ArrayList<AnnPropertyChangedListener>();
	private String currentValue = "1";
	private boolean needsUpdate = true;
	private HashMap<Integer, Integer> containerNumbers = new HashMap<Integer, Integer>();
	private Random random;
	/**
	 * Set by AnnBatesStamp.asString to the container's position in its list before each render.
	 */
	public int ContainerIndex = 0;
	private int numberOfDigits = 6;
	private int startNumber = 1;
	private boolean autoIncrement = true;
	private String prefixText = "";
	private String suffixText = "";
	private boolean useAllDigits = true;
	private String friendlyName = "BatesNumber";

	/** Constructor */
	public AnnBatesNumber() {
		// Holds the unpadded start number until asString replaces it.
		currentValue = new Integer(startNumber).toString();
		random = new Random();
	}

	/** Update the current value for the current container index. */
	private void updateCurrentValue() {
		if (needsUpdate) {
			containerNumbers.clear();
		}
		// An index seen for the first time always gets a new number, even when needsUpdate is
		// false.
		if (!containerNumbers.containsKey(ContainerIndex)) {
			needsUpdate = true;
		}

		Integer value;
		if (needsUpdate) {
			// With auto increment the number follows the container position: start 100 and
			// container index 2 give 102. Otherwise a random int is drawn and cached for that
			// index.
			if (autoIncrement)
				value = startNumber + ContainerIndex;
			else
				value = nextRandomValue();

			currentValue = value.toString();
			containerNumbers.put(ContainerIndex, value);
		}
		else {
			// Reuses the cached number, so a random value stays the same across repeated calls for
			// the same container.
			currentValue = containerNumbers.get(ContainerIndex).toString();
		}

		// Cleared after recomputing the current index; numbers for other indexes were dropped
		// from the cache above and are regenerated when those containers are rendered.
		needsUpdate = false;
		padCurrentValue();
	}

	/** Return a random integer. */
	private int nextRandomValue() {
		return random.nextInt(Integer.MAX_VALUE);
	}

	/** Pad the current value with leading zeroes, or cut it down to the number of digits. */
	private void padCurrentValue() {
		String currentValue = this.currentValue;
		int currentLength = currentValue.length();
		String paddedValue = "";
		// Pads only when useAllDigits is set: with six digits "42" becomes "000042", otherwise it
		// stays "42".
		if (currentLength < numberOfDigits) {
			if (useAllDigits) {
				int numberOfZero = numberOfDigits - currentLength;
				for (int i = 0; i < numberOfZero; i++) {
					paddedValue = paddedValue + "0";
				}
			}
		}
		else if (currentLength > numberOfDigits) {
			int numberOfChars = currentLength - numberOfDigits;
			for (int i = 0; i < numberOfChars; i++) {
				// Each pass drops the last character, so the value keeps its leading digits: with
				// six digits "12345678" becomes "123456".
				currentValue = currentValue.substring(0, currentValue.length() - 1) + currentValue.substring(currentValue.length());
			}
		}

		this.currentValue = paddedValue + currentValue;
	}

	/** Add a callback to be executed when a property in the object is changed. */
	public void addPropertyChangedListener(AnnPropertyChangedListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Return the string representation of the element. */
	public String asString() {
		// The caller sets ContainerIndex before this call, and the text depends on it.
		updateCurrentValue();
		return prefixText + currentValue + suffixText;
	}

	/** Return a copy of this object. */
	public IAnnBatesElement clone() {
		// The copy starts with an empty number cache and no listeners, so its numbers are
		// generated anew.
		AnnBatesNumber number = new AnnBatesNumber();
		number.setAutoIncrement(autoIncrement);
		number.ContainerIndex = this.ContainerIndex;
		number.setNumberOfDigits(numberOfDigits);
		number.setPrefixText(prefixText);
		number.setStartNumber(startNumber);
		number.setSuffixText(suffixText);
		number.setUseAllDigits(useAllDigits);
		return number;
	}

	/** Gets a value that determines whether a new number is automatically generated for a new container to which the Bates Stamp is attached. */
	public boolean getAutoIncrement() {
		return autoIncrement;
	}

	/** Gets a string representation of the current object. */
	public String getFriendlyName() {
		return friendlyName;
	}

	/** Gets the number of digits in the generated number. */
	public int getNumberOfDigits() {
		return numberOfDigits;
	}

	/** Gets the text to display before the number element of the Bates Stamp. */
	public String getPrefixText() {
		return prefixText;
	}

	/** Gets the start number for the generated number. */
	public int getStartNumber() {
		return startNumber;
	}

	/** Gets the text to display after the number element of the Bates Stamp. */
	public String getSuffixText() {
		return suffixText;
	}

	/** Gets a value that determines whether the requested number of digits must be used for the generated numbers. */
	public boolean getUseAllDigits() {
		return useAllDigits;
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

	/** Sets a value that determines whether a new number is automatically generated for a new container to which the Bates Stamp is attached. */
	public void setAutoIncrement(boolean value) {
		if (value != autoIncrement) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "AutoIncrement", PropertyChangedStatus.AFTER, this.autoIncrement, value);
			autoIncrement = value;
			onPropertyChanged(event);
			// Forces the next asString to regenerate the number for the current container.
			needsUpdate = true;
		}
	}

	/** Sets a string representation of the current object. */
	public void setFriendlyName(String value) {
		friendlyName = value;
	}

	/** Sets the number of digits in the generated number. */
	public void setNumberOfDigits(int value) {
		if (value != numberOfDigits) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "NumberOfDigits", PropertyChangedStatus.AFTER, this.numberOfDigits, value);
			numberOfDigits = value;
			onPropertyChanged(event);
		}
	}

	/** Sets the text to display before the number element of the Bates Stamp. */
	public void setPrefixText(String value) {
		if (!prefixText.equals(value)) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "PrefixText", PropertyChangedStatus.AFTER, this.prefixText, value);
			prefixText = value;
			onPropertyChanged(event);
		}
	}

	/** Sets the start number for the generated number. */
	public void setStartNumber(int value) {
		if (value != startNumber) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "StartNumber", PropertyChangedStatus.AFTER, this.startNumber, value);
			startNumber = value;
			onPropertyChanged(event);
			needsUpdate = true;
		}
	}

	/** Sets the text to display after the number element of the Bates Stamp. */
	public void setSuffixText(String value) {
		if (!suffixText.equals(value)) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "SuffixText", PropertyChangedStatus.AFTER, this.suffixText, value);
			suffixText = value;
			onPropertyChanged(event);
		}
	}

	/** Sets a value that determines whether the requested number of digits must be used for the generated numbers. */
	public void setUseAllDigits(boolean value) {
		if (value != useAllDigits) {
			AnnPropertyChangedEvent event = new AnnPropertyChangedEvent(this, "UseAllDigits", PropertyChangedStatus.AFTER, this.useAllDigits, value);
			useAllDigits = value;
			onPropertyChanged(event);
		}
	}

	/** Return a string representation of the current object. */
	public String toString() {
		return friendlyName;
	}

}
