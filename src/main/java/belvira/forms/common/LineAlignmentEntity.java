/*
 * Pairs a master OcrLineInfo with a filled one. Neither is checked for null, yet
 * LineAlignmentEntityList calls getIndex on both.
 */
package belvira.forms.common;

import java.io.Serializable;

public class LineAlignmentEntity  implements Serializable {
	private static final long serialVersionUID = 1L;
	private OcrLineInfo _MasterLine;
	private OcrLineInfo _FilledLine; 

	public LineAlignmentEntity(OcrLineInfo masterLine, OcrLineInfo filledLine) {
		this._MasterLine = masterLine;
		this._FilledLine = filledLine;
	}

	public OcrLineInfo getFilledLine() {
		return this._FilledLine;
	}

	public OcrLineInfo getMasterLine() {
		return this._MasterLine;
	}

	public void setFilledLine(OcrLineInfo value) {
		this._FilledLine = value;
	}

	public void setMasterLine(OcrLineInfo value) {
		this._MasterLine = value;
	}
} // end of LineAlignmentEntity
