/*
 * Character status within a zone. The values 0, 1 and 2 match the zoning status codes.
 */
package belvira.imageprocessing.core;

public enum BCTextLineQuality   {
    NORMAL(0),
    MERGED(1),
    DISCONNECTED(2);
	
	private int intValue;
	BCTextLineQuality(int intval)	{
		this.intValue = intval;
	}
	
	public int getValue(){
		return this.intValue;
	}
}
