/*
 * A typed native linear gradient brush handle; all its behavior comes from DrwBrush.
 */
package belvira.drawing.internal;

public class DrwLinearGradientBrush extends DrwBrush {

	public DrwLinearGradientBrush(DrwEngine engine, long handle) {
		super(engine, handle);		
	}
}
