package belvira.annotations.engine;

/**
 * Linear gradient brush that adds a direction mode on top of AnnGradientBrush, with DIAGONAL as
 * the default mode.
 */
public class AnnLinearGradientBrush extends AnnGradientBrush {

	private AnnLinearGradientMode linearGradientMode = AnnLinearGradientMode.DIAGONAL;

	public AnnLinearGradientBrush() {
	}

	public AnnLinearGradientBrush(AnnLinearGradientMode linearMode) {
		super();

		setLinearGradientMode(linearMode);
	}

	public static AnnBrush create(AnnLinearGradientMode linearMode) {
		return new AnnLinearGradientBrush(linearMode);
	}

	@Override
	public AnnBrush createBrush() {
		// The new instance keeps the default mode, not this brush's mode.
		return new AnnLinearGradientBrush();
	}

	public AnnLinearGradientMode getLinearGradientMode() {
		return linearGradientMode;
	}

	public void setLinearGradientMode(AnnLinearGradientMode value) {
		linearGradientMode = value;
	}

	public AnnBrush clone() {
		AnnBrush element = super.clone();		
		// When super.clone returns some other brush type, the cast gives null and null is
		// returned. Otherwise the mode is copied onto the clone.
		AnnLinearGradientBrush clone = (element instanceof AnnLinearGradientBrush) ? (AnnLinearGradientBrush)element : null;
		if (clone != null)
		{
			clone.setLinearGradientMode(linearGradientMode);
		}

		return clone;
	}
}
