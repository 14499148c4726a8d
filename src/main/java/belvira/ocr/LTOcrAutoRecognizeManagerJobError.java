package belvira.ocr;

public class LTOcrAutoRecognizeManagerJobError {
	
	/** The 1-based image page number that caused the error */
	public int ImagePageNumber;
	
	/** The operation that caused the error. See L_OcrAutoRecognizeManagerJobOperation */
	public int Operation;
	
	/** The error code */
	public int ErrorCode;
	
	/**
	 * Leaves all three fields at 0 for the caller to fill in afterwards.
	 */
	public LTOcrAutoRecognizeManagerJobError(){
		
	}
	
	/**
	 * Arguments are stored in the order page number, operation, error code.
	 */
	public LTOcrAutoRecognizeManagerJobError(int ImagePageNumber, int Operation, int ErrorCode){
		this.ImagePageNumber = ImagePageNumber;
		this.Operation = Operation;
		this.ErrorCode = ErrorCode;
	}
}
