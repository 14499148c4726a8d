package belvira.ocr;

/**
 * A runtime file the engine asks an OcrRuntimeFileCallbackListener about.
 */
public class OcrRuntimeFile {
	private final String _fileName;
	private final String _guid;
	private final OcrRuntimeFileMode _mode;

	/**
	 * @param fileName The name of the file, without a directory
	 * @param guid The id of the resource holding the file, or null
	 * @param mode Whether the file is checked for, opened or closed
	 */
	public OcrRuntimeFile(String fileName, String guid, OcrRuntimeFileMode mode) {
		_fileName = fileName;
		_guid = guid;
		_mode = mode;
	}

	/**
	 * Gets the name of the file, without a directory.
	 */
	public String getFileName() {
		return _fileName;
	}

	/**
	 * Gets the id of the resource holding the file, or null.
	 */
	public String getGuid() {
		return _guid;
	}

	/**
	 * Gets whether the file is checked for, opened or closed.
	 */
	public OcrRuntimeFileMode getMode() {
		return _mode;
	}
}
