/*
 * Event describing a document load: a file name, a source stream, optional in-memory bytes with
 * their size, an offset, and a cancel flag that listeners can set. init1 must run before init2,
 * because init2 reads the file name and stream to decide whether to copy bytes.
 */
package belvira.codecs;

import java.util.Arrays;

import belvira.ILeadStream;
import belvira.LeadEvent;

public class InternalCodecsDocumentDataEvent extends LeadEvent {


	private static final long serialVersionUID = 4397208455665398574L;
	private String _fileName;
	private byte[] _data;
	private long _dataSize;
	private boolean _cancel;
	private ILeadStream _stream;
	private long _offset;

	public InternalCodecsDocumentDataEvent(Object source) {
		super(source);
	}

	public boolean getCancel() {
		return _cancel;
	}

	public byte[] getData() {
		return _data;
	}

	public long getDataSize() {
		return _dataSize;
	}
	
	public String getFileName() {
		return _fileName;
	}

	public ILeadStream getStream() {
		return _stream;
	}

	public void init1(String fileName, ILeadStream stream) {
		_fileName = fileName;
		_stream = stream;
		_cancel = false;
	}

	/**
	 * The copy length comes from uDataSize, not the array length. For example, with 10 bytes in
	 * data and uDataSize 4, _data gets the first 4 bytes, and a size larger than the array pads
	 * the copy with zero bytes.
	 */
	public void init2(LOADDOCUMENTOPTION loadOptions) {
		// Data is only copied when loading from memory (no file name and no stream)
		if (_fileName == null && _stream == null && loadOptions.data != null) {
			_data = Arrays.copyOf(loadOptions.data, (int)loadOptions.uDataSize);
		}
		else {
			_data = null;
		}
		_dataSize = loadOptions.uDataSize;
		_offset = loadOptions.uDstOffset;
	}
	
	public void setCancel(boolean cancel) {
		_cancel = cancel;
	}

	

}
