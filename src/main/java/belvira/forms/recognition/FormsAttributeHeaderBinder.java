package belvira.forms.recognition;

import belvira.RasterException;

/**
 * Resolves a serialized type name, mapping the misspelled name FormsAttriputeHeader to FormsAttributeHeader.
 **/
public class FormsAttributeHeaderBinder {
	public Class<?> bindToType(String assemblyName, String typeName) {
		String newName = typeName.replace("FormsAttriputeHeader", "FormsAttributeHeader");
		try {
			return Class.forName(newName);
		} catch (Throwable e) {
			throw RasterException.fromThrowable(e);
		}
	}
}
