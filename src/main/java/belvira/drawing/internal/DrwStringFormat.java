/*
 * Wraps a native string format handle that holds the horizontal alignment, the line alignment and
 * the format flags passed to DrwGraphicsPath.addString. Alignments map through DrwAlignment. Flags
 * stay a raw int in both directions, not a DrwStringFormatFlags constant.
 */
package belvira.drawing.internal;

import belvira.RasterException;

import tallalin.ltdrawing;

public class DrwStringFormat extends DrwDisposable {

	public DrwStringFormat(DrwEngine engine, long handle) {
		super(engine, handle);
	}
	
	public DrwAlignment getAlignment() {
		return DrwAlignment.forValue(ltdrawing.L_Drw_StringFormat_GetAlignment(_handle));		
	}

	public int getFormatFlags() {
		// The native result is narrowed to int as is. Use DrwStringFormatFlags.forValue only if a
		// single listed value is expected.
		return (int)ltdrawing.L_Drw_StringFormat_GetFormatFlags(_handle);		
	}
	
	public DrwAlignment getLineAlignment() {
		return DrwAlignment.forValue(ltdrawing.L_Drw_StringFormat_GetLineAlignment(_handle));		
	}
	
	public void setAlignment(DrwAlignment alignment) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_StringFormat_SetAlignment(_handle, alignment.value()));
	}
	
	public void setFormatFlags(int flags) {
		// Takes the raw native int; DrwStringFormatFlags.getValue supplies the value for one named
		// flag.
		RasterException.checkErrorCode(ltdrawing.L_Drw_StringFormat_SetFormatFlags(_handle, flags));
	}
	
	public void setLineAlignment(DrwAlignment lineAlignment) {
		RasterException.checkErrorCode(ltdrawing.L_Drw_StringFormat_SetLineAlignment(_handle, lineAlignment.value()));
	}
}
