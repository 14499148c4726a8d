package belvira.forms.processing.omr.fields;

import java.util.List;

import belvira.RasterImage;
import belvira.forms.processing.omr.OmrEngine;
import belvira.forms.processing.omr.OmrPageAlignment;
import belvira.ocr.OcrCharacter;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrImageSharingMode;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneCharacterFilters;
import belvira.ocr.OcrZoneType;

public class OcrField extends Field {

	private OcrFieldResult _result;
	private OcrZoneCharacterFilters _zoneFilters;
    
    /**
     * Gets or sets the character filters to use with field text recognition.
     */
    public OcrZoneCharacterFilters getZoneFilters() {
        return _zoneFilters;
    }
    
    public void setZoneFilters(OcrZoneCharacterFilters value) {
        _zoneFilters = value;
    }

    private OcrZoneType _zoneType;
    
    /**
     * Gets or sets the type of the OCR field.
     */
    public OcrZoneType getZoneType() {
        return _zoneType;
    }
    
    public void setZoneType(OcrZoneType value) {
        _zoneType = value;
    }

    /**
     * Gets the OCR results for the field once the template has been processed.
     */
	@Override
	public FieldResult getResult() {
		return _result;
	}

	@Override
	public void setResult(FieldResult value) {
		_result = (OcrFieldResult) value;
	}
	
	@Override
	public Object clone() {
		OcrField ocrField = new OcrField();
		ocrField.setName(getName());
		ocrField.setBounds(getBounds());
    	ocrField.setZoneType(getZoneType());
    	ocrField.setZoneFilters(getZoneFilters());
    	ocrField.setId(getId());
    	
    	return ocrField;
	}

	/**
     * Perform optical character recognition (OCR) on the field region.
     * 
     * @param engine An OmrEngine instance.
     * @param image A RasterImage to process.
     * @param pageAlignment An instance of the OmrPageAlignment class used to align the field bounds.
     */
	@Override
	public void process(OmrEngine engine, RasterImage image,
			OmrPageAlignment pageAlignment) {
		OcrEngine ocrEngine = engine.getEnginesObject().getOcrEngine();
        OcrPage ocrPage = ocrEngine.createPage(image, OcrImageSharingMode.NONE);
        try {

        OcrZone zone = new OcrZone();
        zone.setBounds(pageAlignment.alignRectangle(getBounds()));
        zone.setCharacterFilters(_zoneFilters.getValue());
        zone.setZoneType(_zoneType);
        ocrPage.getZones().add(zone);
        ocrPage.recognize(null);

        OcrPageCharacters pageCharacters = ocrPage.getRecognizedCharacters();

        _result = new OcrFieldResult();
        _result.setText(ocrPage.getText(0));

        for(OcrCharacter zoneCharacter: pageCharacters.findZoneCharacters(0)) {
            _result.getCharacters().add(zoneCharacter);
        }
        _result.setStatus(FieldStatus.SUCCESS);
        } finally {
        ocrPage.dispose();
        }
	}
	
	public static void processFields(List<OcrField> ocrFields, OmrEngine omrEngine, RasterImage image, OmrPageAlignment alignment) {
		
	}
}
