/*
 * Holds a form's pages in order and builds each one from a raster image. addPage gives a new Page
 * a clone of the image and numbers it one past the current count. It then fills the page's OMR
 * data and drops the page when no grid is found. update renumbers the pages 1..n, getPage finds a
 * page by that number, and setOwner keeps every page's owner in step with the list's owner.
 */
package belvira.forms.processing.omr;

import java.util.ArrayList;

import belvira.ArgumentOutOfRangeException;
import belvira.RasterImage;

public class Pages extends ArrayList<Page> {

	private IForm _owner;

	public Pages(IForm owner) {
		_owner = owner;
	}

	private Pages() {
	}

	
	public Page addPage(RasterImage image) {
		Page page = new Page(getOwner());
		page.setImage(image.clone());
		page.setPageNumber(this.size() + 1);
		page.setOmrDataObject(new OmrObject());
		page.getOmrDataObject().setIsExtendedForm(true);
		page.getOmrDataObject().fillOmrData(image,false);
		// With no grid, the clone is disposed and null returned without adding the page, so
		// callers must check for null.
		if (page.getOmrDataObject().getObjectOmrGrid() == null)
		{
			page._image.dispose();
			return null;
		}
		page.getOmrDataObject().setWidth(image.getWidth());
		page.getOmrDataObject().setHeight(image.getHeight());
		page.getOmrDataObject().setPageNumber(page.getPageNumber());
		// The cast is only reached after getIsTemplatePage has confirmed that this owner
		// implements ITemplateForm.
		if (page.getOmrDataObject().getObjectOmrGrid() != null && page.getIsTemplatePage() 
				&& ((ITemplateForm)_owner).getAutoEstimateMissingOmr())
			page.estimateMissingMarks();
		add(page);
		return page;
	}

	public void dispose() {
		for (Page page : this) {
			if (page._image != null) {
				page._image.dispose();
				page._image = null;
			}
		}
	}

	public IForm getOwner() {
		return _owner;
	}

	public Page getPage(int pageNumber) {
		for (Page page : this) {
			if (page.getPageNumber() == pageNumber)
				return page;
		}		
		// A number with no matching page throws rather than returning null.
		throw new ArgumentOutOfRangeException("PageNumber", pageNumber, "Invalid Page Number");
	}

	public void setOwner(IForm value) {
		_owner = value;

		for (Page page : this) {
			page.setOwner(value);
		}
	}

	public void update() {
		// update page Numbers for all the pages
		int pageNumber = 0;
		for (Page page : this) {
			page.setPageNumber(++pageNumber);
		}		
	}
}
