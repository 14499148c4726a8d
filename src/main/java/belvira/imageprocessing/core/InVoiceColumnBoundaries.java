package belvira.imageprocessing.core;

public class InVoiceColumnBoundaries {
	// Start of column
	public int _start = 0;
	// End of column
	public int _end = 0;

	/**
	 * There is no check that start lies before end.
	 */
	public void initData(int start, int end) {
		_start = start;
		_end = end;

	}

}
