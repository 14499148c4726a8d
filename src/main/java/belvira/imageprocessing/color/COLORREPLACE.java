/*
 * Plain holder of two public int values, _crColor and _uFuzziness, both starting at 0.
 */
package belvira.imageprocessing.color;

public class COLORREPLACE
{
	public int _crColor;
	public int _uFuzziness;
	
	public COLORREPLACE()
	{
		_crColor = 0;
		_uFuzziness = 0;
	}
}
