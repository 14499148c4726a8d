package belvira.annotations.engine;

/**
 * This class is used to fill an object with a gradient.
 */
public abstract class AnnGradientBrush extends AnnBrush {
    private AnnGradientStopCollection  gradientStops;

    public AnnGradientBrush()
    {
        // Every brush starts with an empty, non-null stop collection.
        gradientStops =  new AnnGradientStopCollection();
    }

    /**
     * Represents a list of gradient stops.
     */
    public AnnGradientStopCollection getGradientStops()
    {
        return gradientStops;
    }

    @Override
    public AnnBrush clone()
    {
        AnnBrush clonedBrush = super.clone();
        // Returns null when the base clone is not a gradient brush.
        AnnBrush brush = clonedBrush instanceof AnnGradientBrush ? (AnnGradientBrush)clonedBrush : null;
        if (brush != null)
        {
            // Each stop is cloned before it is added.
            for (AnnGradientStop item : getGradientStops())
            {
                ((AnnGradientBrush)brush).getGradientStops().add(item.clone());
            }
        }
        return brush;
    }
}
