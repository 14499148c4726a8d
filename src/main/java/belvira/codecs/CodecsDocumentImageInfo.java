package belvira.codecs;

/**
 * Represents the settings of document files.
 *
 */
public class CodecsDocumentImageInfo
{
	private FILEINFO _fileInfo;

	public CodecsDocumentImageInfo(FILEINFO fileInfo)
	{
		// The FILEINFO is referenced, not copied, so the getters reflect any later change to it.
		_fileInfo = fileInfo;
	}

	/**
	 * The height in document units of the current page.
	 */
	public double getPageHeight()
	{
		return _fileInfo.dDocPageHeight;
	}

	/**
	 * The width in document units of the current page.
	 */
	public double getPageWidth()
	{
		return _fileInfo.dDocPageWidth;
	}

	/**
	 * Describes the size units of the current page.
	 */
	public CodecsRasterizeDocumentUnit getUnit()
	{
		// The unit is mapped across enum types through its integer value, so both enums must use
		// the same numbering.
		return CodecsRasterizeDocumentUnit.forValue(_fileInfo.uDocUnit.getValue());
	}

	/**
	 * Indicates if the current file is a document file.
	 */
	public boolean isDocumentFile()
	{
		return _fileInfo.bIsDocFile ? true : false;
	}

}
