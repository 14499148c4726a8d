package belvira.svg;

import belvira.LeadRectD;

/**
 * Holds the information about a text. We use this to:
 * 1. Set the characters and other information of a TSPAN or TEXT.
 * 2. Get the information of a text that are enumerated.
 * Supported only through BELVIRA SVG toolkit support.
 */
public class SvgTextData {
    /**
     * The array setters store the passed arrays without copying; changes made to them afterwards
     * show through the getters.
     */
    private LeadRectD[] _Bounds;
    /**
     * Each entry is an int of SvgTextCharacterFlags bits, for example END_OF_WORD | LINE_BREAK =
     * 5.
     */
    private int[] _CharacterFlags;
    private SvgCharacterDirection[] _Directions;
    private int _OcrCharacterIndex;
    private int _OcrZoneIndex;
    private String _Text;

    /**
     * Constructs a SvgTextData object.
     */
    public SvgTextData() {
        // All arrays start null, _Directions included through its default, so callers must handle
        // null before indexing.
        _Text = null;
        _Bounds = null;
        _CharacterFlags = null;
        // Both OCR indices start at 0.
        _OcrZoneIndex = 0;
        _OcrCharacterIndex = 0;
    }

    /**
     * The bounds of the characters in the pixel coordinates of the document.
     * @return The bounds of the characters in the pixel coordinates of the document.
     */
    public LeadRectD[] getBounds() {
        return _Bounds;
    }

    /**
     * The character flags.
     * @return The character flags.
     */
    public int[] getCharacterFlags() {
        return _CharacterFlags;
    }

    /**
     * The directions for the characters inside the bounds rectangle.
     * @return The directions for the characters.
     */
    public SvgCharacterDirection[] getDirections() {
        return _Directions;
    }

    /**
     * If the character is from the OCR, this define the character index in the zone,
     * and the zone is defined in the getOcrZoneIndex.
     * @return The character index.
     */
    public int getOcrCharacterIndex() {
        return _OcrCharacterIndex;
    }

    /**
     * If the character is from the OCR, this define the zone index in the 
     * ocr engine.
     * @return The zone index.
     */
    public int getOcrZoneIndex() {
        return _OcrZoneIndex;
    }

    /**
     * The character string.
     * @return The character string.
     */
    public String getText() {
        return _Text;
    }

    /**
     * The bounds of the characters in the pixel coordinates of the document.
     * @param value The bounds of the characters in the pixel coordinates of the document.
     */
    public void setBounds(LeadRectD[] value) {
        _Bounds = value;
    }

    /**
     * The character flags.
     * @param value The character flags.
     */
    public void setCharacterFlags(int[] value) {
        _CharacterFlags = value;
    }

    /**
     * The directions for the characters inside the bounds rectangle.
     * @param value The directions for the characters.
     */
    public void setDirections(SvgCharacterDirection[] value) {
        _Directions = value;
    }

    /**
     * If the character is from the OCR, this define the character index in the zone,
     * and the zone is defined in the getOcrZoneIndex.
     * @param value The character index.
     */
    public void setOcrCharacterIndex(int value) {
        _OcrCharacterIndex = value;
    }

    /**
     * If the character is from the OCR, this define the zone index in the 
     * ocr engine.
     * @param value The zone index.
     */
    public void setOcrZoneIndex(int value) {
        _OcrZoneIndex = value;
    }

    /**
     * The character string.
     * @param value The character string.
     */
    public void setText(String value) {
        _Text = value;
    }
}
