/*
 * Holds one job error record: the image page number, the operation running, and the exception
 * raised. Equality and hashing are based on those three values, and cloning copies them into a new
 * record.
 */
package belvira.ocr;

public class OcrAutoRecognizeManagerJobError {
	private int _imagePageNumber;
	private OcrAutoRecognizeManagerJobOperation _operation;
	private Exception _exception;
	
	public OcrAutoRecognizeManagerJobError() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		
		// The exact class is compared, so an instance of a subclass never equals this class, even
		// with the same three values.
		if (obj.getClass() != OcrAutoRecognizeManagerJobError.class)
			return false;
		
		OcrAutoRecognizeManagerJobError other = (OcrAutoRecognizeManagerJobError)obj;
		// The exception is compared by reference, so two records holding separate but similar
		// exception objects are unequal.
		return (other._imagePageNumber == _imagePageNumber) && (other._operation == _operation) && (other._exception == _exception);
	}

	public Exception getException() {
		return _exception;
	}

	public int getImagePageNumber() {
		return _imagePageNumber;
	}

	public OcrAutoRecognizeManagerJobOperation getOperation() {
		return _operation;
	}

	@Override
	public int hashCode() {
		// Sums the three hashes and counts a null exception as 0, so records that are equal under
		// equals get the same sum.
		return Integer.valueOf(_imagePageNumber).hashCode() + _operation.hashCode() + ((_exception == null) ? 0 : _exception.hashCode());
	}

	public void setException(Exception value) {
		_exception = value;
	}

	public void setImagePageNumber(int value) {
		_imagePageNumber = value;
	}

	public void setOperation(OcrAutoRecognizeManagerJobOperation value) {
		_operation = value;
	}

	@Override
	public String toString() {
		// The parts are joined with no separator: page 3 prints as "3", then the operation's text,
		// then "No exception" when none is set.
		return String.valueOf(_imagePageNumber) + _operation.toString() + ((_exception != null) ? _exception.toString() : "No exception"); 
	}

	public OcrAutoRecognizeManagerJobError(int pageNumber, OcrAutoRecognizeManagerJobOperation operation, Exception exception) {
		_imagePageNumber = pageNumber;
		_operation = operation;
		_exception = exception;
	}

	@Override
	public OcrAutoRecognizeManagerJobError clone() {
		// This is a shallow copy that shares the same exception object, so the clone stays equal
		// to this record.
		OcrAutoRecognizeManagerJobError error = new OcrAutoRecognizeManagerJobError();
		
		error._imagePageNumber = _imagePageNumber;
		error._operation = _operation;
		error._exception = _exception;
		
		return error;
	}
}
