/*
 * Fills with a hatch pattern described by a style plus foreground and background colors,
 * defaulting to black on white with no style until one is set.
 */
package belvira.annotations.engine;

public class AnnHatchBrush extends AnnBrush {
    private AnnHatchStyle hatchStyle;
    private String  foregroundColor;
    private String backgroundColor;

    public AnnHatchBrush()
    {
        foregroundColor = "#000000";
        backgroundColor = "#FFFFFF";
    }

    /**
     * Sets only the style and leaves the default colors.
     */
    public static AnnHatchBrush create(AnnHatchStyle style)
    {
        AnnHatchBrush brush = new AnnHatchBrush();
        brush.setHatchStyle(style);

        return brush;
    }

    @Override
    public AnnBrush createBrush()
    {
        // Returns a fresh default brush; unlike clone it copies none of this brush's settings.
        return new AnnHatchBrush();
    }

    /// <summary>
    /// The color of the background to fill with
    /// </summary>
    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    /// <summary>
    /// The color of the foreground to fill with.
    /// </summary>
    public String getForegroundColor()
    {
        return foregroundColor;
    }

    /// <summary>
    /// The Style of the hatch to use.
    /// </summary>
    public AnnHatchStyle getHatchStyle()
    {
        return hatchStyle;
    }

    public void setBackgroundColor(String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setForegroundColor(String foregroundColor)
    {
        this.foregroundColor = foregroundColor;
    }

    public void setHatchStyle(AnnHatchStyle hatchStyle)
    {
        this.hatchStyle = hatchStyle;
    }

    @Override
    public AnnBrush clone()
    {
        // Copies the two colors and the style onto the brush from the base clone, which must be an
        // AnnHatchBrush for the cast to succeed.
        AnnHatchBrush mixed = (AnnHatchBrush)super.clone();
        mixed.setForegroundColor(getForegroundColor());
        mixed.setBackgroundColor(getBackgroundColor());
        mixed.setHatchStyle(getHatchStyle());
        return mixed;
    }
}
