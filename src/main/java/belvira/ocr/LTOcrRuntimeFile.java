package belvira.ocr;

/**
 * Mode takes one of DefineConstants' L_OcrRuntimeFileMode values: Exists (0), Open (1) or Close
 * (2).
 */
public class LTOcrRuntimeFile {
	
	/** The name of the file. (just the file name, no path). */
	public String FileName;
	
	/** The full path and file name to the file. */
	public String FullPath;
	
	/** The Guid of the resource to the file. */
	public String Guid;
	
	/** A value indicating if the component should open the file, or close the file, or just verify if it exists */
	public int Mode;
}
