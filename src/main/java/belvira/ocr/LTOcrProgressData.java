package belvira.ocr;

/**
 * Page fields are indexes, not page numbers. _Percentage covers only the current operation, not
 * the whole loop.
 */
public class LTOcrProgressData {
	/**The first page in the loop. */
	public int _FirstPageIndex = 0;
	
	/**The last page in the loop. */
	public int _LastPageIndex = 0;
	
	/** The current image/page index being processed. */
	public int _CurrentPageIndex = 0;
	
	/** The current operation. See OcrProgressOperation for a list of operations.*/
	public int _Operation = L_OcrProgressOperation.LoadImage.getValue();
	
	/**The percentage completed for the current operation*/
	public int _Percentage = 0;
}
