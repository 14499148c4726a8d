/*
 * Formats a date with a SimpleDateFormat pattern, in the default zone for LOCAL and in GMT for any
 * other kind; a null date gives an empty string.
 */
package belvira.annotations.batesstamp;

public class DateTimeHelper
{	
	public static String asString(java.util.Date date, AnnDateTimeKind kind, String format)
	{	
		if(date == null)
		{			
			return "";
		}
	
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(format);
	    if (kind == AnnDateTimeKind.LOCAL)
	    {  	
	    	return  f.format(date);
	    }
	    else
	    { 		
	    	f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));	    	
	    	return  f.format(date);
	    	
	    }	
	}
}
