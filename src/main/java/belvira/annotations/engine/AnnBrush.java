/*
 * Base for annotation brushes whose clone simply returns a fresh createBrush result.
 */
package belvira.annotations.engine;

public abstract class AnnBrush {
	public abstract AnnBrush createBrush();

	@Override
	public AnnBrush clone() {
		return createBrush();
	}
}
