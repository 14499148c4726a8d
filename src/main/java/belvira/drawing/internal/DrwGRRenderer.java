/*
 * Owns a native renderer built from a driver, mode, handle and size, and creates drawing engines
 * from it. The constructor stores the native handle, and createEngine and setSize use it. dispose
 * destroys the handle once and zeroes it, so any later dispose call, including the one from
 * finalize, does nothing.
 */
package belvira.drawing.internal;

import belvira.LeadSizeD;
import belvira.RasterException;
import belvira.internal.PrimitivesConverter;

import tallalin.ltdrawing;

import ltkrn.L_SIZED;

public class DrwGRRenderer {

	private long _renderer;
	
	public DrwGRRenderer(int grDriver, int grMode, long grHandle,  LeadSizeD size) {
		L_SIZED sz = PrimitivesConverter.convert(size);
		
		// The native creator writes the new renderer into this array. If creation fails,
		// checkErrorCode throws before anything is stored.
		long[] renderer = new long[1];
		RasterException.checkErrorCode(ltdrawing.L_Drw_GRCreateRenderer(renderer, grDriver, grMode, grHandle, sz));
		_renderer = renderer[0];
	}
	
	public DrwEngine createEngine() {
		long[] engine = new long[1];
		// Each call creates a new native engine and wraps it in a DrwEngine.
		RasterException.checkErrorCode(ltdrawing.L_Drw_GRRenderer_CreateEngine(_renderer, engine));
		
		return new DrwEngine(engine[0]);
	}
	
	/**
	 * synchronized makes the check and the zeroing atomic, so the finalizer and another thread
	 * cannot both destroy the handle.
	 */
	public synchronized void dispose() {		
		long rendrer = _renderer;
		if(rendrer != 0) {			
			RasterException.checkErrorCode(ltdrawing.L_Drw_GRDestroyRenderer(_renderer));			
			_renderer = 0;			
		}
	}
	
	@Override
	public void finalize() {
		dispose();
	}
	
	public void setSize(LeadSizeD size) {
		L_SIZED sz = PrimitivesConverter.convert(size);
		RasterException.checkErrorCode(ltdrawing.L_Drw_GRRenderer_SetSize(_renderer, sz));		
	}
}
