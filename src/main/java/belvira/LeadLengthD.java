package belvira;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a single dimension in double-precision floating point 
 * measurement.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE, isGetterVisibility = JsonAutoDetect.Visibility.NONE, creatorVisibility = JsonAutoDetect.Visibility.NONE)
@JsonPropertyOrder(value = { "value"})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LeadLengthD implements Serializable {
   private static final long   serialVersionUID = 1L;
   @JsonProperty("value")
   @XmlElement(name="value")
   @SerializedName("value")
   private double _value ;

   /**
    * Constructs an empty LeadLengthD object.
    */
   public LeadLengthD() {
   }

   /**
    * Convenience method to create a new LeadLengthD object.
    */
   public static LeadLengthD create(double value) {
      return new LeadLengthD(value);
   }

	/**
	 * Compares two LeadLengthD objects for equality.
	 * 
	 * @param other The target LeadLengthD object.
	 */
   @Override
   public boolean equals(Object other) {
      if (other == null) {
         return false;
      }
      // Requires the exact class, so a subclass instance never compares equal.
      if (other.getClass() != LeadLengthD.class) {
         return false;
      }
  		// Compares with ==, so NaN never equals itself, while 0.0 and -0.0 compare equal.
  		return  ((LeadLengthD) other).getValue() == this.getValue();
   }
   
   @Override
   public int hashCode() {
      // Maps -0.0 to 0.0 so values that compare equal share a hash.
      double v = this._value == 0.0 ? 0.0 : this._value;
      long bits = Double.doubleToLongBits(v);
      return (int) (bits ^ (bits >>> 32));
   }

   public double getValue() {
      return _value;
   }

   /**
    * Sets the length value.
    * 
    * @param value The value in double-precision floating-point measurement.
    */
   public void setValue(double value) {
      this._value = value;
   }

   /**
    * Converts this length to a string representation.
    */
   @Override
   public String toString() {
      // Uses Double.toString formatting, so 2.5 gives "2.5" and 3 gives "3.0".
      return String.format("%1$s", this._value);
   }

   /**
    * Constructs a new LeadLengthD object and sets the measurement value to
    * <code>value</code>.
    * 
    * @param value The value in double-precision floating-point measurement.
    */
   public LeadLengthD(double value) {
      this._value = value;
   }
	/**
	 * Creates and returns a copy of this object. 
	 */
	@Override
	public LeadLengthD clone(){
		// Builds a fresh object rather than calling Object.clone.
		return new LeadLengthD(this._value) ;
	}
}
