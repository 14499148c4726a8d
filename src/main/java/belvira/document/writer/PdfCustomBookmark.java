/*
 * Holds one bookmark's outline level, target page, position on that page and title, and moves them
 * to and from a list of key/value pairs. writeXml emits the same five keys that readXml looks for,
 * so those key strings must stay in step for a bookmark to survive being written and read back.
 */
package belvira.document.writer;

import java.util.AbstractMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PdfCustomBookmark {	
	
	private int _levelNumber;
	public int getLevelNumber() {
		return _levelNumber;
	}
	
	private String _name;
	public String getName() {
		return _name;
	}
	
	private int _pageNumber;
	public int getPageNumber() {
		return _pageNumber;
	}
	
	private double _xCoordinate;	
	public double getXCoordinate() {
		return _xCoordinate;
	}

	private double _yCoordinate;	
	public double getYCoordinate() {
		return _yCoordinate;
	}
	
	/**
	 * Matches each entry by its exact key and converts the text with the helper for that field's
	 * type. Unknown keys are skipped. A field with no matching entry keeps its current value. A
	 * repeated key leaves the last one's value. The node argument is not read.
	 */
	public void readXml(Node node, List<AbstractMap.SimpleEntry<String, String>> children) {
        for (AbstractMap.SimpleEntry<String, String> child : children)
        {        	
    		if ("level_number".equals(child.getKey())) {
    			this._levelNumber = DocumentWriterHelper.stringToInt32(child.getValue());    			
    		}
    		else if ("page_number".equals(child.getKey())) {
    			this._pageNumber = DocumentWriterHelper.stringToInt32(child.getValue());    			
    		}
    		else if ("x_coordinate".equals(child.getKey())) {
    			this._xCoordinate = DocumentWriterHelper.stringToDouble(child.getValue());
    		}
    		else if ("y_coordinate".equals(child.getKey())) {
    			this._yCoordinate = DocumentWriterHelper.stringToDouble(child.getValue());
    		}
    		else if ("name".equals(child.getKey())) {
    			this._name = DocumentWriterHelper.stringToString(child.getValue());
    		}
        }
	}

	public void setLevelNumber(int value) {
		this._levelNumber = value;
	}
	
	public void setName(String value) {
		this._name = value;		
	}
	
	public void setPageNumber(int value) {
		this._pageNumber = value;		
	}
	
	public void setXCoordinate(double value) {
		this._xCoordinate = value;
	}
	
	public void setYCoordinate(double value) {
		this._yCoordinate = value;
	}
	
	/**
	 * Appends five value elements, in the order level, page, x, y, name. readXml matches by key
	 * rather than position, so changing this order does not break reading.
	 */
	public void writeXml(Document doc, Element parent) {
		
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "level_number", DocumentWriterHelper.stringFromInt32(_levelNumber)));
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "page_number", DocumentWriterHelper.stringFromInt32(_pageNumber)));
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "x_coordinate", DocumentWriterHelper.stringFromDouble(_xCoordinate)));
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "y_coordinate", DocumentWriterHelper.stringFromDouble(_yCoordinate)));
		parent.appendChild(DocumentWriterHelper.createValueElement(doc, "value", "name", DocumentWriterHelper.stringFromString(_name)));
	}
}
