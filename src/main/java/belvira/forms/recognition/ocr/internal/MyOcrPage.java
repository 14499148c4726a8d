/*
 * Holds the OCR lines of a page and a check status that starts as NONE.
 */
package belvira.forms.recognition.ocr.internal;

import java.util.ArrayList;
import java.util.List;

public class MyOcrPage {

	public List<OcrLine> _lines = new ArrayList<OcrLine>(); // the _lines in the page
	public PageStatus _status = PageStatus.NONE; // status of the page


	public List<OcrLine> getLines() {
		return _lines;
	}


	public PageStatus getStatus() {
		return _status;
	}


	public void setStatus(PageStatus status) {
		this._status = status;
	}


	public MyOcrPage(List<OcrLine> lines) {
		// Lines are added to the page's own list, so later changes to the passed list are not
		// seen; a null list throws.
		getLines().addAll(lines);
	}

	public MyOcrPage(List<OcrLine> lines, PageStatus status) {
		getLines( ).addAll(lines);
		setStatus(status);
	}
}
