/*
 * Reads the barcodes inside a field's page region, after mapping the region through the page
 * alignment. The barcode engine comes from the OmrEngine. A symbology of UNKNOWN searches every
 * symbology the reader offers, and any other value searches only that one. The outcome is kept in
 * a BarcodeFieldResult whose status tells callers whether its list is usable.
 */
package belvira.forms.processing.omr.fields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import belvira.InvalidOperationException;
import belvira.LeadRect;
import belvira.RasterImage;
import belvira.barcode.BarcodeData;
import belvira.barcode.BarcodeEngine;
import belvira.barcode.BarcodeSymbology;
import belvira.forms.processing.omr.OmrEngine;
import belvira.forms.processing.omr.OmrPageAlignment;

public class BarcodeField extends Field {
	
	private BarcodeFieldResult _result;
    
    public FieldResult getResult() {
        return _result;
    }

    private BarcodeSymbology _symbology;
    
    public BarcodeSymbology getSymbology() {
        return _symbology;
    }
    
    public void setSymbology(BarcodeSymbology value) {
        _symbology = value;
    }
    
    public BarcodeField() {
    	
    }
    
    /**
     * Copies the symbology, bounds, name and id only, so a clone carries no result, page number,
     * tag or extracted flag.
     */
    private BarcodeField(BarcodeField source) {
    	setSymbology(source.getSymbology());
    	setBounds(source.getBounds());
    	setName(source.getName());
    	setId(source.getId());
    }
    
    public Object clone() {
    	return new BarcodeField(this);
    }

    public void setResult(FieldResult value) {
        _result = (BarcodeFieldResult) value;
    }
    
    /**
     * Decode all the barcodes that matches the barcode symbology of this field, within the field region.
     * 
     * @param engine The OmrEngine object to use on the processing operation.
     * @param image The raster image to decode its barcodes.
     * @param pageAlignment The OmrPageAlignment object when the template/field bounds was created.
     */
    public void process(OmrEngine engine, RasterImage image, OmrPageAlignment pageAlignment) {
        BarcodeEngine barcodeEngine = engine.getEnginesObject().getBarcodeEngine();
        if (barcodeEngine == null) {
            throw new InvalidOperationException("Barcode Engine is not set");
        }

        // A fresh result is created on each call, so barcodes from an earlier run never carry
        // over. It stays FAILED unless a barcode is found.
        _result = new BarcodeFieldResult();
        _result.setStatus(FieldStatus.FAILED);

        LeadRect alignedRect = pageAlignment.alignRectangle(getBounds());
        // An aligned region that comes out empty ends processing with the FAILED result already in
        // place.
        if (alignedRect.isEmpty()) {
            return;
        }

        List<BarcodeSymbology> symbologies  = new ArrayList<BarcodeSymbology>();

        // A specific symbology is kept only if the reader lists it as available. If it is not
        // listed, the list stays empty, no read happens, and the status stays FAILED.
        if (_symbology != BarcodeSymbology.UNKNOWN) {
            for (BarcodeSymbology symbology: barcodeEngine.getReader().getAvailableSymbologies()) {
                if (symbology == _symbology) {
                    symbologies.add(_symbology);
                    break;
                }
            }
        } else {
            symbologies.addAll(Arrays.asList(barcodeEngine.getReader().getAvailableSymbologies()));
        }

        if (symbologies.size() > 0) {
            BarcodeData[] detectedBarcodes = 
                    barcodeEngine.getReader().readBarcodes(image, 
                            alignedRect, 
                            0, 
                            symbologies.toArray(new BarcodeSymbology[] {} ));
            if (detectedBarcodes != null && detectedBarcodes.length > 0) {
                for(BarcodeData barcode: detectedBarcodes) {
                    _result.getBarcodeData().add(barcode);
                }
            }
        }

        // Success means at least one barcode was added by the read above.
        if (_result.getBarcodeData().size() != 0) {
            _result.setStatus(FieldStatus.SUCCESS);
        } 
    }
}
