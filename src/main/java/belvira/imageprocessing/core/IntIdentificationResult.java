package belvira.imageprocessing.core;

/**
 * Raw identification result whose public fields are read and written directly.
 */
public class IntIdentificationResult {

	/**
	 * Alignment-found flags; not filled by the constructors
	 */
	public int [] IsAlignmentFound;
	/**
	 * the estimated index of master form 
	 * set -1 if no master form have been selected 
	 */
	public int MasterFormIdx;
	/**
	 * Handle to the information of  the estimated Master Form, if none is found it should be NULL
	 */
	public long pMasterForm;    
	/**
	 * Flag indicates Vertical and Horizontal scale values 
	 */
	public float [] Scale;            

	/**
	 * to give the user an estimation of horizontal alignment 
	 */
	public int [] HorizShift;    


	/**
	 * to give the user an estimation of vertical alignment 
	 */
	public int [] VertShift;    


	/**
	 * to give the user an estimation of template index(es) that are most similar to the 
	 * estimated master form after dropping the additional constraints like aligned 
	 * scale and X, Y shifts, this gives alternative form index(es) that can be matched 
	 * if the user relaxed the scale and alignment allowable thresholds
	 */
	public byte [] OtherCandidates;  


	/**
	 * to give the user an estimation of template index(es) that are most similar to the 
	 * estimated master form after dropping the additional constraints like aligned 
	 * scale and X, Y shifts, this gives alternative form index(es) that can be matched 
	 * if the user relaxed the scale and alignment allowable thresholds,
	 * if a master is detected and passes by the scale and alignment  ratios, this can be empty string
	 */
	public byte [] OtherCandidates_IfFailed;   


	/**
	 * Leaves every array null and sets MasterFormIdx and pMasterForm to 0.
	 */
	public IntIdentificationResult (){

	}

	/**
	 * The arrays are stored by reference, not copied, so later changes by the caller show through.
	 */
	public IntIdentificationResult (int masterFormIdx,long pMasterForm,boolean [] isAlignmentFound,float [] scale,int [] horizShift, int [] vertShift,byte [] otherCandidates,byte [] otherCandidatesIfFailed  ){
		MasterFormIdx = masterFormIdx;
		this.pMasterForm = pMasterForm;		
		Scale = scale;
		HorizShift = horizShift;
		VertShift = vertShift;

		OtherCandidates = otherCandidates;
		OtherCandidates_IfFailed = otherCandidatesIfFailed;
	}

}
