/*
 * Struct with public fields that SelectiveColorCommand fills from its data objects and passes to
 * LtimgColor.SelectiveColorBitmap.
 */
package belvira.imageprocessing.color;

public class SelectiveColorInfoStruct
{
	public int _cCyan ;
	public int _cMagenta ;
	public int _cYellow ;
	public int _cBlack ;
	
	public SelectiveColorInfoStruct()
	{
		_cCyan = 0 ;
		_cMagenta = 0 ;
		_cYellow = 0 ;
		_cBlack = 0 ;		
	}
}
