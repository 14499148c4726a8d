package belvira.drawing.internal;

/**
 * Base of the brushes an engine makes to fill shapes and text.
 */
public class DrwBrush extends DrwDisposable {

	public DrwBrush(DrwEngine engine, long handle) {
		super(engine, handle);
	}
}
