package belvira.forms.recognition;

import java.io.Serializable;
import java.util.AbstractMap;

import belvira.forms.common.FormsRecognitionMethod;
import belvira.internal.XmlHelper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FormRecognitionOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	private int recognitionMethod;

	public FormRecognitionOptions() {
		this.recognitionMethod = FormsRecognitionMethod.COMPLEX.getValue();
	}

	/**
	 * Gets the method that is required to be used in the recognition process.
	 */
	public FormsRecognitionMethod getRecognitionMethod() {
		return FormsRecognitionMethod.forValue(recognitionMethod);
	}

	/**
	 * Reads the form recognition engine options from XML node.
	 */
	public void readXml(Node xmlNode) {
		for (AbstractMap.SimpleEntry<String, String> item : XmlHelper.readValues(xmlNode, "values", "value")) {
			if (item.getKey().equals("RecognitionMethod")) {
				recognitionMethod = FormsRecognitionMethod.valueOfString(item.getValue());
			}
		}
	}

	/**
     * Sets the recognition method for the software to use in the recognition process.
     */
	public void setRecognitionMethod(FormsRecognitionMethod value) {
		this.recognitionMethod = value.getValue();
	}

	/** 
     * Writes the object to XML element.
     */
	public void writeXml(Document xmlDoc, Element xmlParentElement) {
		Element rootElement = xmlDoc.createElement("values");
		rootElement.appendChild(XmlHelper.createValueElement(xmlDoc, "value", "RecognitionMethod", FormsRecognitionMethod.forValue(recognitionMethod).toString()));
		xmlParentElement.appendChild(rootElement);
	}
}
