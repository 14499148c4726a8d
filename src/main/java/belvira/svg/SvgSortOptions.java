package belvira.svg;

/**
 * Define the SVG sort options to enumerate the strings in document.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgSortOptions {
    private int _SortFlags;
    private int _ExtractText;
    
    /**
     * Constructs an SvgSortOptions object.
     */
    public SvgSortOptions() {
        // 0 means left to right and top to bottom together.
        _SortFlags = SvgSortFlags.DEFAULT.getValue();
        // CHARACTER is 0; setExtractText stores any int, for example LINE | EXACT_BOUNDS = 6.
        _ExtractText = SvgExtractText.CHARACTER.getValue();
    }

    /**
     * Define how we extract the text elements from the SVG document.
     * @return The text extraction mode.
     */
    public int getExtractText() {
        return _ExtractText;
    }

    /**
     * Define the string sort mode.
     * @return The sort flags.
     */
    public int getSortFlags() {
        return _SortFlags;
    }
    
    /**
     * Define how we extract the text elements from the SVG document.
     * @param value The text extraction mode.
     */
    public void setExtractText(int value) {
        _ExtractText = value;
    }

    /**
     * Define the string sort mode.
     * @param value The sort flags.
     */
    public void setSortFlags(int value) {
        _SortFlags = value;
    }
}
