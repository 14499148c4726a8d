/*
 * A typed native hatch brush handle; all its behavior comes from DrwBrush.
 */
package belvira.drawing.internal;

public class DrwHatchBrush extends DrwBrush {

	public DrwHatchBrush(DrwEngine engine, long handle) {
		super(engine, handle);		
	}
}
