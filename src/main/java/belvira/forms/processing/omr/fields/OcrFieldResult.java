package belvira.forms.processing.omr.fields;

import java.util.ArrayList;
import java.util.List;

import belvira.ocr.OcrCharacter;

public class OcrFieldResult extends FieldResult {
	private String _text;
	private int _confidence;
	private List<OcrCharacter> _characters;
	
	public OcrFieldResult() {
		_characters = new ArrayList<OcrCharacter>();
	}

    /**
     * Gets or sets the extracted text.
     */
    public String getText() {
        return _text;
    }
    
    public void setText(String value) {
        _text = value;
    }
    
    /**
     * Gets or sets the confidence level.
     */
    public int getConfidence() {
        return _confidence;
    }
    
    public void setConfidence(int value) {
        _confidence = value;
    }

    /**
     * Gets the list of OcrCharacter objects.
     */
    public List<OcrCharacter> getCharacters() {
        return _characters;
    }
}
