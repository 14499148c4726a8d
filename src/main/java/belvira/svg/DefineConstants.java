/*
 * Holds the integer codes shared with the native SVG layer: element types, text directions,
 * encodings, enumeration and extraction modes, file formats, versions, and groups of bit flags for
 * dropping, loading, rendering, sorting and marking characters. The values are plain static ints,
 * so they can be passed straight to the native methods, and the character-direction enum takes its
 * codes from here. Flag groups use distinct powers of two so they combine with bitwise OR, while
 * mode groups are sequential values used one at a time.
 */
package belvira.svg;

public final class DefineConstants {
    /**
     * Text direction codes: 0 is left-to-right and 1 is right-to-left, and the character-direction
     * enum maps each of these values to one constant.
     */
    public static final int L_SvgCharacterDirection_LeftToRight = 0;
    public static final int L_SvgCharacterDirection_RightToLeft = 1;
    /**
     * Drop flags are single bits that combine with OR; for example Shapes | Text gives 0x1 | 0x4 =
     * 0x5, and None (0) sets no bit.
     */
    public static final int L_SvgDropFlags_None = 0x00000000;
    public static final int L_SvgDropFlags_Shapes = 0x00000001;
    public static final int L_SvgDropFlags_Images = 0x00000002;
    public static final int L_SvgDropFlags_Text = 0x00000004;
    /**
     * The two LeadTextPath bits are 0x10 and 0x100, away from the low three bits, so they never
     * overlap Shapes, Images or Text when combined.
     */
    public static final int L_SvgDropFlags_LeadTextPath_Text = 0x00000010;
    public static final int L_SvgDropFlags_LeadTextPath_Path = 0x00000100;
    /**
     * Element type codes run consecutively from 0 (Unknown) to 45 (Anchor), one value for each
     * kind.
     */
    public static final int L_SvgElementType_Unknown = 0;
    public static final int L_SvgElementType_Doc = 1;
    public static final int L_SvgElementType_Svg = 2;
    public static final int L_SvgElementType_G = 3;
    public static final int L_SvgElementType_Defs = 4;
    public static final int L_SvgElementType_Desc = 5;
    public static final int L_SvgElementType_Title = 6;
    public static final int L_SvgElementType_Symbol = 7;
    public static final int L_SvgElementType_Use = 8;
    public static final int L_SvgElementType_Image = 9;
    public static final int L_SvgElementType_Switch = 10;
    public static final int L_SvgElementType_Style = 11;
    public static final int L_SvgElementType_Path = 12;
    public static final int L_SvgElementType_Rect = 13;
    public static final int L_SvgElementType_Circle = 14;
    public static final int L_SvgElementType_Ellipse = 15;
    public static final int L_SvgElementType_Line = 16;
    public static final int L_SvgElementType_Polyline = 17;
    public static final int L_SvgElementType_Polygon = 18;
    public static final int L_SvgElementType_Text = 19;
    public static final int L_SvgElementType_TSpan = 20;
    public static final int L_SvgElementType_TRef = 21;
    public static final int L_SvgElementType_TextPath = 22;
    public static final int L_SvgElementType_AltGlyph = 23;
    public static final int L_SvgElementType_AltGlyphDef = 24;
    public static final int L_SvgElementType_AltGlyphItem = 25;
    public static final int L_SvgElementType_GlyphRef = 26;
    public static final int L_SvgElementType_Marker = 27;
    public static final int L_SvgElementType_ColorProfile = 28;
    public static final int L_SvgElementType_LinearGradient = 29;
    public static final int L_SvgElementType_RadialGradient = 30;
    public static final int L_SvgElementType_Stop = 31;
    public static final int L_SvgElementType_Pattern = 32;
    public static final int L_SvgElementType_ClipPath = 33;
    public static final int L_SvgElementType_Font = 34;
    public static final int L_SvgElementType_Glyph = 35;
    public static final int L_SvgElementType_MissingGlyph = 36;
    public static final int L_SvgElementType_HKern = 37;
    public static final int L_SvgElementType_VKern = 38;
    public static final int L_SvgElementType_FontFace = 39;
    public static final int L_SvgElementType_FontFaceSrc = 40;
    public static final int L_SvgElementType_FontFaceUri = 41;
    public static final int L_SvgElementType_FontFaceFormat = 42;
    public static final int L_SvgElementType_FontFaceName = 43;
    public static final int L_SvgElementType_DefinitionSrc = 44;
    public static final int L_SvgElementType_Anchor = 45;
    public static final int L_SvgEncoding_UTF8 = 0;
    public static final int L_SvgEncoding_UTF16 = 1;
    public static final int L_SvgEnumerateDirection_Top = 0;
    public static final int L_SvgEnumerateDirection_TopToBottom = 1;
    public static final int L_SvgEnumerateDirection_BottomToTop = 2;
    public static final int L_SvgExtractText_Character = 0;
    public static final int L_SvgExtractText_Word = 1;
    public static final int L_SvgExtractText_Line = 2;
    /**
     * ExactBounds is 4, a bit that overlaps neither Word (1) nor Line (2); for example Word |
     * ExactBounds gives 5.
     */
    public static final int L_SvgExtractText_ExactBounds = 4;
    public static final int L_SvgFormat_Svg = 0;
    public static final int L_SvgFormat_Svgz = 1;
    public static final int L_SvgLoadFlags_Default = 0;
    /**
     * The first three load flags use the same bit values as the matching drop flags (0x1, 0x2,
     * 0x4), and 0x8 is a separate fourth bit.
     */
    public static final int L_SvgLoadFlags_DropShapes = 0x00000001;
    public static final int L_SvgLoadFlags_DropImages = 0x00000002;
    public static final int L_SvgLoadFlags_DropText = 0x00000004;
    public static final int L_SvgLoadFlags_IgnoreXmlParsingErrors = 0x00000008;
    public static final int L_SvgRenderFlags_Default = 0;
    public static final int L_SvgRenderFlags_EnhanceThinLines = 0x00000001;
    public static final int L_SvgSortFlags_Default = 0;
    /**
     * LeftToRight and TopToBottom are both 0, the same as Default, so they mean the RightToLeft
     * (0x1) and BottomToTop (0x2) bits are clear; OR-ing them in changes nothing.
     */
    public static final int L_SvgSortFlags_LeftToRight = 0x0000;
    public static final int L_SvgSortFlags_TopToBottom = 0x0000;
    public static final int L_SvgSortFlags_RightToLeft = 0x0001;
    public static final int L_SvgSortFlags_BottomToTop = 0x0002;
    public static final int L_SvgTextCharacterFlags_None = 0;
    /**
     * Character flags are the bits 1, 2, 4 and 8, so one character can carry several; for example
     * EndOfWord | EndOfLine gives 3.
     */
    public static final int L_SvgTextCharacterFlags_EndOfWord = 1;
    public static final int L_SvgTextCharacterFlags_EndOfLine = 2;
    public static final int L_SvgTextCharacterFlags_LineBreak = 4;
    public static final int L_SvgTextCharacterFlags_FromOcr = 8;
    /**
     * Version code 0 means unspecified, and the numbered versions start at 1.
     */
    public static final int L_SvgVersion_Unspecified = 0;
    public static final int L_SvgVersion_1_0 = 1;
    public static final int L_SvgVersion_1_1 = 2;
}
