/*
 * Wraps a native font handle held through DrwDisposable and reads its family name, height,
 * metrics, point size, style and availability through ltdrawing calls on the inherited _handle.
 * Calls that return a status code pass it to RasterException.checkErrorCode, which throws on
 * failure.
 */
package belvira.drawing.internal;

import belvira.RasterException;

import tallalin.FontMetrics;
import tallalin.ltdrawing;

public class DrwFont extends DrwDisposable {

	public DrwFont(DrwEngine engine, long handle) {
		super(engine, handle);
	}

	public String getFamilyName() {
		
		// The native call returns the name directly and writes its status into this one-element
		// array, so the status can only be checked after the call.
		int[] errorCode = new int[1];
		String familyName = ltdrawing.L_Drw_FontGetFamilyNameA(_handle, errorCode);
		RasterException.checkErrorCode(errorCode[0]);
		
		return familyName;
	}
	
	public double getHeight(double dpi) {
		return ltdrawing.L_Drw_Font_GetHeight(_handle, dpi);
	}
	
	public DrwFontMetrics getMetrics(DrwEngine engine, double dpi) {
		// The native struct is filled by the call and copied into a plain Java object. The finally
		// block frees it even when checkErrorCode throws.
		FontMetrics fontMetrics = new FontMetrics();
		try {
			RasterException.checkErrorCode(ltdrawing.L_Drw_Font_GetMetrics(_handle, DrwDisposable.getHandle(engine), dpi, fontMetrics));
			
			return DrwFontMetrics.fromUnmanaged(fontMetrics);
		} finally {
			fontMetrics.delete();
		}
	}
	
	public double getPointSize() {
		return ltdrawing.L_Drw_Font_GetPointSize(_handle);
	}
	
	public int getStyle() {
		return (int)ltdrawing.L_Drw_Font_GetStyle(_handle);
	}
	
	public boolean isAvailable() {
		// A nonzero native result means the font is available.
		return ltdrawing.L_Drw_Font_IsAvailable(_handle) != 0;		
	}
}
