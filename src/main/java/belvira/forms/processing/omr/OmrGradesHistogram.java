package belvira.forms.processing.omr;

/**
 * Form counts per whole-percent grade; bucket i holds grades from i up to i+1.
 */
public class OmrGradesHistogram {

	public int[] _data;

	/***
	 * Returns array containing the number of forms for each grade percentage
	 * range
	 */

	public int[] getData() {
		return _data;
	}

	public void setData(int[] value) {
		_data = value;
	}

	public OmrGradesHistogram() {

	}

	@Override
	public OmrGradesHistogram clone() {
		OmrGradesHistogram item = new OmrGradesHistogram();
		// An empty array clones to null rather than to an empty array.
		if (_data != null && _data.length > 0) {
			item._data = new int[_data.length];
			System.arraycopy(_data, 0, item._data, 0, _data.length);
		} else {
			item._data = null;
		}

		return item;
	}
}
