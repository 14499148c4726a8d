package belvira;

import java.io.Serializable;

/**
 * A color with alpha, red, green and blue components of 0 to 255. A COLORREF value holds red in the low
 * byte, then green, then blue (0x00BBGGRR).
 */
public class RasterColor implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Opaque black.
     */
    public static final RasterColor BLACK = new RasterColor(0, 0, 0);

    /**
     * Opaque white.
     */
    public static final RasterColor WHITE = new RasterColor(255, 255, 255);

    private int _a;
    private int _r;
    private int _g;
    private int _b;

    /**
     * Constructs transparent black (all components 0).
     */
    public RasterColor() {
    }

    /**
     * Constructs an opaque color.
     */
    public RasterColor(int r, int g, int b) {
        this(255, r, g, b);
    }

    /**
     * Constructs a color from alpha, red, green and blue.
     */
    public RasterColor(int a, int r, int g, int b) {
        _a = a & 0xFF;
        _r = r & 0xFF;
        _g = g & 0xFF;
        _b = b & 0xFF;
    }

    /**
     * Creates an opaque color from a COLORREF value (0x00BBGGRR).
     */
    public static RasterColor fromColorRef(int colorRef) {
        return new RasterColor(colorRef & 0xFF, (colorRef >> 8) & 0xFF, (colorRef >> 16) & 0xFF);
    }

    /**
     * Creates a color from a 32-bit ARGB value (0xAARRGGBB).
     */
    public static RasterColor fromArgb(int argb) {
        return new RasterColor((argb >>> 24) & 0xFF, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
    }

    /**
     * Creates a color from a known color value, which is its ARGB value (for example -1 for white).
     */
    public static RasterColor fromKnownColor(long knownColor) {
        return fromArgb((int) knownColor);
    }

    /**
     * Creates a color from an HTML color: "#RGB", "#RRGGBB", "#AARRGGBB", "transparent" or a color name.
     *
     * @throws IllegalArgumentException if the text is not a color.
     */
    public static RasterColor fromHtml(String html) {
        if (html == null) {
            throw new ArgumentNullException("html");
        }
        String text = html.trim();
        if (text.equalsIgnoreCase("transparent")) {
            return new RasterColor(0, 255, 255, 255);
        }
        if (text.startsWith("#") && text.length() == 4) {
            int r = Integer.parseInt(text.substring(1, 2), 16);
            int g = Integer.parseInt(text.substring(2, 3), 16);
            int b = Integer.parseInt(text.substring(3, 4), 16);
            return new RasterColor(r * 17, g * 17, b * 17);
        }
        return fromArgb(android.graphics.Color.parseColor(text));
    }

    /**
     * Returns the colors of a native palette of RGBQUAD entries (blue, green, red, reserved bytes).
     */
    public static RasterColor[] convert(long palette, int count) {
        if (palette == 0 || count <= 0) {
            return null;
        }
        byte[] quads = new byte[count * 4];
        ltkrn_2.Memcpy2(quads, palette, quads.length);
        RasterColor[] colors = new RasterColor[count];
        for (int i = 0; i < count; i++) {
            colors[i] = new RasterColor(quads[i * 4 + 2], quads[i * 4 + 1], quads[i * 4]);
        }
        return colors;
    }

    /**
     * Gets the alpha component.
     */
    public int a() {
        return _a;
    }

    public void a(int value) {
        _a = value & 0xFF;
    }

    /**
     * Gets the red component.
     */
    public int r() {
        return _r;
    }

    public void r(int value) {
        _r = value & 0xFF;
    }

    /**
     * Gets the green component.
     */
    public int g() {
        return _g;
    }

    public void g(int value) {
        _g = value & 0xFF;
    }

    /**
     * Gets the blue component.
     */
    public int b() {
        return _b;
    }

    public void b(int value) {
        _b = value & 0xFF;
    }

    /**
     * Gets the COLORREF value (0x00BBGGRR).
     */
    public int getColorRef() {
        return _r | (_g << 8) | (_b << 16);
    }

    /**
     * Gets the RGB value in COLORREF order (0x00BBGGRR), as the engine takes it.
     */
    public int toRgb() {
        return getColorRef();
    }

    /**
     * Gets the 32-bit ARGB value (0xAARRGGBB).
     */
    public int toArgb() {
        return (_a << 24) | (_r << 16) | (_g << 8) | _b;
    }

    @Override
    public RasterColor clone() {
        return new RasterColor(_a, _r, _g, _b);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RasterColor)) {
            return false;
        }
        return ((RasterColor) other).toArgb() == toArgb();
    }

    @Override
    public int hashCode() {
        return toArgb();
    }

    @Override
    public String toString() {
        return "A=" + _a + ", R=" + _r + ", G=" + _g + ", B=" + _b;
    }
}
