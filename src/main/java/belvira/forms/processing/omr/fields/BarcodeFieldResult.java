package belvira.forms.processing.omr.fields;

import java.util.ArrayList;
import java.util.List;

import belvira.barcode.BarcodeData;

public class BarcodeFieldResult extends FieldResult {
    private List<BarcodeData> _barcodeData;
    
    public BarcodeFieldResult() {
    	super();
    	_barcodeData = new ArrayList<BarcodeData>();
    }
    
    /**
     * A list of the barcodes that found in the barcode field.
     * Includes all the supported barcodes that found within the field.
     */
    public List<BarcodeData> getBarcodeData() {
        return _barcodeData;
    }
    
    public void setBarcodeData(List<BarcodeData> value) {
        _barcodeData = value;
    }
}
