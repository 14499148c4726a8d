package belvira.ocr;

/**
 * The defaults mean no inversion, no rotation and no deskew.
 */
public class LTOcrPageAutoPreprocessValues {
	
	/** Indicates if a page is auto detected to invert */
	public boolean _IsInverted = false;
	
	/** Auto detected rotation of a page*/
	public int _RotationAngle = 0;
	
	/** The deskew angle of a page.*/
	public int _DeskewAngle = 0;

}
