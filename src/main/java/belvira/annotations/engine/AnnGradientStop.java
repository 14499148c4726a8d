package belvira.annotations.engine;

import belvira.LeadDoubleTools;

/**
 * Represents a gradient stop in a gradient brush.
 */
public class AnnGradientStop {
    private String color;
    private double offset;

    public AnnGradientStop() {
        color = "";
        offset  = 0;
    }

    public AnnGradientStop(String color, double offset) {
        // This constructor accepts any offset; only setOffset enforces the 0 to 1 range.
        this.offset = offset;
        this.color = color;
    }

    @Override
    public AnnGradientStop clone()
    {
        // Goes through the constructor, which does not check the offset range.
        return new AnnGradientStop(this.color, this.offset);
    }

    public String getColor() {
        return color;
    }

    public double getOffset() {
        return offset;
    }

    /**
     * Color of the gradient stop.
     */
    public void setColor(String value) {
        color = value;
    }

    /**
     * Offset location in the gradient of the gradient stop.
     */
    public void setOffset(double value) {
        // Both bounds are inclusive: 0 and 1 pass, 1.2 or -0.1 are reported as out of range.
        if (LeadDoubleTools.lessThan(value, 0) || LeadDoubleTools.greaterThan(value, 1)) {
            ExceptionHelper.argumentOutOfRangeException("Offset", value, "Must be a value greater than or equals to 0 and less than or equals to 1");
        }
        offset = value;
    }
}
