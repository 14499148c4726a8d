/*
 * Groups a zone's index, type, location and text and table data.
 */
package belvira.imageprocessing.core;

import belvira.LeadRect;

public class LEADZONEDATA 
{
	public  int _index;
	public  int _zoneType;
	public  LeadRect _location;
	public  TEXTZONEDATA _textZoneData;
	public  TABLEZONEDATA _tableZoneData;
	public LEADZONEDATA() 
	{
		_index = 0;
		_zoneType = 0;
		// Location and both data objects start non-null.
		_location = new LeadRect(0, 0, 0, 0);
		_textZoneData = new TEXTZONEDATA();
		_tableZoneData = new TABLEZONEDATA();
	};
}
