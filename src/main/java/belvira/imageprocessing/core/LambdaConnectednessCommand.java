package belvira.imageprocessing.core;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

public class LambdaConnectednessCommand extends RasterCommand {	
	private int _lambda;
	
	/**
	 * Gets the lambda value
	 */
	public int getLambda(){
		return _lambda;
	}
	
	/**
	 * Runs the lambda connectedness operation on the image.
	 * @return The status code returned by the native operation.
	 * */
	@Override
	public int runCommand(RasterImage img, long handle, int[] changed) {
		int Segmentresult = L_ERROR.SUCCESS.getValue();
		try {
			// The native status is returned unchanged. The finally block marks the image data
			// changed even when the call fails or throws.
			Segmentresult = ltimgcor.LambdaConnectedness(handle, _lambda);
		} finally {
			changed[0] |= RasterImageChangedFlags.DATA;
		}

		return Segmentresult;
	}	
	
	/**
	 * Sets the lambda value
	 */
	public void setLambda(int value){
		_lambda = value;
	}
	
	/**
	 * Custom constructor
	 */
	public LambdaConnectednessCommand(){
		// Without an argument, lambda defaults to 5.
		_lambda = 5;
	}
	
	/**
	 * Custom constructor
	 * @param lambda
	 */
	public LambdaConnectednessCommand(int lambda){
		_lambda = lambda;
	}
	
	/**
	 * Returns the command name
	 */
	@Override
	public String toString() {
		return "Lambda Connectedness Command";
	}	
}
