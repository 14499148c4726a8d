package belvira.imageprocessing.core;

public class InVoiceResultStruct {	
	// Number of rows includes header row
	public int _rowsNumber = 0;
	// Info about each row in image
	public InVoiceRowResult[] _rowsInfo = null;


	public void initData(int rowsNumber) {
		
		_rowsNumber = rowsNumber;
		// A zero or negative count keeps the previous rows array, which is null at first.
		if (rowsNumber > 0) {
			_rowsInfo = new InVoiceRowResult[rowsNumber];
			for (int i = 0; i < rowsNumber; i++) {
				_rowsInfo[i] = new InVoiceRowResult();
			}
		}
	}

}
