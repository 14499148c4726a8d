package belvira.forms.recognition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FormRecognitionResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private int confidence;
	private int largestConfidencePageNumber;
	private FormRecognitionAttributes masterAttributes;
	private List<Integer> masterAttributesCandidatesIndeces = new ArrayList<Integer>();
	private List<PageRecognitionResult> pageResults = new ArrayList<PageRecognitionResult>();
	private FormRecognitionReason reason;

	/**
	 * Gets the confidence value for the recognition process.
     */
	public int getConfidence() {
		return confidence;
	}

	/**
	 * Gets the number of the page with the largest confidence value.
	 **/
	public int getLargestConfidencePageNumber() {
		return largestConfidencePageNumber;
	}

	/**
	 * Gets the master attributes of the recognized form.
	 **/
	public FormRecognitionAttributes getMasterAttributes() {
		return masterAttributes;
	}

	/**
	 * Gets the indices of the forms that are considered recognition candidates for the unknown form.
	 **/
	public List<Integer> getMasterAttributesCandidatesIndeces() {
		return masterAttributesCandidatesIndeces;
	}

	/**
	 * Gets a collection of PageRecognitionResult objects that contain the result of the recognition process.
	 **/
	public List<PageRecognitionResult> getPageResults() {
		return pageResults;
	}

	/**
	 * Gets the reason of the recognition error.
	 **/
	public FormRecognitionReason getReason() {
		return reason;
	}

	/**
	 * Sets the confidence value for the recognition process.
	 **/
	public void setConfidence(int value) {
		confidence = value;
	}

	/**
	 * Sets the number of the page with the largest confidence value.
	 **/
	public void setLargestConfidencePageNumber(int value) {
		largestConfidencePageNumber = value;
	}

	/**
	 * Sets the master attributes of the recognized form.
	 **/ 
	public void setMasterAttributes(FormRecognitionAttributes value) {
		masterAttributes = value;
	}

	/**
	 * Sets the indices of the forms that are considered recognition candidates for the unknown form.
	 **/
	public void setMasterAttributesCandidatesIndeces(List<Integer> value) {
		masterAttributesCandidatesIndeces = value;
	}

	/**
	 * Sets the reason of the recognition error.
	 **/
	public void setReason(FormRecognitionReason value) {
		reason = value;
	}
}
