package belvira.forms.recognition;

public class FastFormComparisonResult {
	private FormRecognitionResult result = null;
	private long error = Long.MAX_VALUE;

	/**
	 * Gets the overall error difference of comparing the unknown form with the master form represented by the Result property value.
	 * The less the value the more is the similarity.
	 **/
	public long getError() {
		return error;
	}

	/**
	 * Sets the overall error difference of comparing the unknown form with the master form represented by the Result property value.
	 * The less the value the more is the similarity.
	 **/
	public void setError(long value) {
		error = value;
	}

	/** 
	 * Gets the best candidate's attributes that correspond to the source property object.
	 **/
	public FormRecognitionResult getResult() {
		return result;
	}

	/** 
	 * Sets the best candidate's attributes that correspond to the source property object.
	 **/
	public void setResult(FormRecognitionResult result) {
		this.result = result;
	}
}
