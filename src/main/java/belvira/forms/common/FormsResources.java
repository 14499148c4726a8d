/*
 * Supplies fixed English message texts through an enum whose toString gives the text; getString
 * just returns that.
 */
package belvira.forms.common;

public class FormsResources {
	public enum StringName {
		INVALID_XML_DATA("Invalid XML data"),
		MUST_BE_GREATER_OR_EQUAL_TO_ZERO("Must be a value greater or equal to 0"),
		/**
		 * Holds two %s slots that String.format can fill; 0 and 100 give "Must be a value between
		 * 0 and 100".
		 */
		MUST_BE_A_VALUE_BETWEEN_X_AND_Y("Must be a value between %s and %s"),
		NOT_XML_DOCUMENT("Not an XmlDocument object"),
		NOT_XML_ELEMENT("Not an XmlElement object"),
		NOT_XML_NAVIGATOR("Not an XmlNavigator object");

		private String _String;

		private StringName(String value) {
			this._String = value;
		}

		@Override
		public String toString() {
			return this._String;
		}
	}

	public static String getString(StringName stringName) {
		return stringName.toString();
	}
}// end of FormsResources
