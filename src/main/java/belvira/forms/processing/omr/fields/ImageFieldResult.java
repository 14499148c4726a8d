/*
 * Holds the cropped field image; the status set in FieldResult tells whether it is valid.
 */
package belvira.forms.processing.omr.fields;

import belvira.RasterImage;

public class ImageFieldResult extends FieldResult {
    private RasterImage _image;
    
    public RasterImage getImage() {
        return _image;
    }
    
    public void setImage(RasterImage value) {
        _image = value;
    }
}
