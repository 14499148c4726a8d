/*
 * Crops a field's aligned page region out of the image and keeps the crop as the field's result.
 * Status is set to SUCCESS when a crop is produced.
 */
package belvira.forms.processing.omr.fields;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.RasterViewPerspective;
import belvira.forms.processing.omr.OmrEngine;
import belvira.forms.processing.omr.OmrPageAlignment;

public class ImageField extends Field {
	
	private ImageFieldResult _result;
	
	public FieldResult getResult() {
		return _result;
	}

	@Override
	public void process(OmrEngine engine, RasterImage image,
			OmrPageAlignment pageAlignment) {
		LeadRect alignedRect = pageAlignment.alignRectangle(getBounds());
        // An empty aligned region returns before a result is created, so the result keeps whatever
        // it held before, possibly null.
        if (alignedRect.isEmpty()) {
            return;
        }

        // The aligned rectangle is converted into the image's own top-left coordinates. The
        // field's bounds are then replaced with it, so any later call aligns these converted
        // bounds.
        LeadRect boundsToCrop = image.rectangleToImage(RasterViewPerspective.TOP_LEFT, alignedRect);
        setBounds(new LeadRect(boundsToCrop.getLeft(), boundsToCrop.getTop(), boundsToCrop.getWidth(), boundsToCrop.getHeight()));
        
        _result = new ImageFieldResult();
        _result.setImage(image.clone(boundsToCrop));
        if (_result.getImage() != null) {
            _result.setStatus(FieldStatus.SUCCESS);
        }
	}

	@Override
	public void setResult(FieldResult value) {
		_result = (ImageFieldResult) value;
	}

	@Override
	public Object clone() {
		// Only the name, bounds and id are copied. The clone has no result, page number, tag or
		// extracted flag.
		ImageField imageField = new ImageField();
		imageField.setName(getName());
		imageField.setBounds(getBounds());
		imageField.setId(getId());
		return imageField;
	}
}
