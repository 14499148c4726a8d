/*
 * Holds the integer codes shared by the OCR classes: document formats, bit-flag groups and plain
 * enumerations for zones, languages, styles, settings, progress and job operations, plus the
 * negative ERROR_OCR_* codes. Flag groups use distinct powers of two, so callers combine them with
 * | and test them with &. Enumerations count up from zero, and several end with a _Last alias of
 * their final member; L_OcrZoneType_None also shares the value 6 with L_OcrZoneType_Last.
 * ErrorHelper.getString turns the error codes into text and ExceptionHelper.check turns them into
 * an OcrException, and a code with no case in those switches falls to their defaults.
 */
package belvira.ocr;

/**
 * Only static final int constants are declared, so every value is a compile-time constant that
 * switch statements, such as those in ErrorHelper and ExceptionHelper, can use as case labels.
 */
public class DefineConstants {
	// Document format
	public static final int DOCUMENTFORMAT_USER = -1;
	/**
	 * Formats count up from 0 with LD, and USER sits just below at -1, outside that range, so a
	 * non-negative check separates the built-in formats from USER.
	 */
	public static final int DOCUMENTFORMAT_LD = 0;
	public static final int DOCUMENTFORMAT_PDF = 1;
	public static final int DOCUMENTFORMAT_DOC = 2;
	public static final int DOCUMENTFORMAT_RTF = 3;
	public static final int DOCUMENTFORMAT_HTM = 4;
	public static final int DOCUMENTFORMAT_TXT = 5;
	public static final int DOCUMENTFORMAT_EMF = 6;
	public static final int DOCUMENTFORMAT_XPS = 7;
	public static final int DOCUMENTFORMAT_DOCX = 8;
	public static final int DOCUMENTFORMAT_XLS = 9;
	public static final int DOCUMENTFORMAT_EPUB = 10;
	public static final int DOCUMENTFORMAT_MOBI = 11;
	/**
	 * ALTOXML is declared before SVG but holds the higher value, so declaration order does not
	 * match numeric order: MOBI is 11, SVG is 12 and ALTOXML is 13.
	 */
	public static final int DOCUMENTFORMAT_ALTOXML = 13;
	public static final int DOCUMENTFORMAT_SVG = 12;

	// Maximum length of a word for the spell checker
	public static final int L_SpellChecker_MaximumWordLength = 256;
	
	// The number of suggestions to return per word
	public static final int L_SpellCheckerResult_SuggestionsCount = 20;

	/**
	 * Character filters are bit flags meant to be ORed, and the composite values are built from
	 * the single bits: Alpha is 0x0002|0x0004 = 0x0006, All is 0x0001|0x0006|0x0008|0x0010 =
	 * 0x001F, and Numbers is 0x0001|0x0020 = 0x0021. Plus (0x0020) lies outside All, so All & Plus
	 * is 0, and a filter that needs digits and the plus sign must use Numbers or add Plus itself.
	 * None is 0, so it can only be tested by equality, not with &.
	 */
	public static final int L_OcrZoneCharacterFilters_None = 0x0000
	, L_OcrZoneCharacterFilters_Digit = 0x0001
	, L_OcrZoneCharacterFilters_Uppercase = 0x0002
	, L_OcrZoneCharacterFilters_Lowercase =0x0004 //
	, L_OcrZoneCharacterFilters_Alpha = (L_OcrZoneCharacterFilters_Uppercase | L_OcrZoneCharacterFilters_Lowercase) //
	, L_OcrZoneCharacterFilters_Punctuation =0x0008 //
	, L_OcrZoneCharacterFilters_Miscellaneous =0x0010 //
	, L_OcrZoneCharacterFilters_All = (L_OcrZoneCharacterFilters_Digit | L_OcrZoneCharacterFilters_Alpha | L_OcrZoneCharacterFilters_Punctuation | L_OcrZoneCharacterFilters_Miscellaneous) //
	, L_OcrZoneCharacterFilters_Plus =0x0020 //
	, L_OcrZoneCharacterFilters_Numbers = (L_OcrZoneCharacterFilters_Digit | L_OcrZoneCharacterFilters_Plus)
	;

	// Languages
	public static final int  L_OcrLanguage_None = 0 // No language information
	, L_OcrLanguage_EN = 1 // English
	, L_OcrLanguage_ES = 2 // Spanish
	, L_OcrLanguage_FR = 3 // French
	, L_OcrLanguage_DE = 4 // German
	, L_OcrLanguage_IT = 5 // Italian
	, L_OcrLanguage_BG = 6 // Bulgarian
	, L_OcrLanguage_CA = 7 // Catalan
	, L_OcrLanguage_CS = 8 // Czech
	, L_OcrLanguage_DA = 9 // Danish
	, L_OcrLanguage_EL = 10 // Greek
	, L_OcrLanguage_FI = 11 // Finnish
	, L_OcrLanguage_HU = 12 // Hungarian
	, L_OcrLanguage_ID = 13 // Indonesian
	, L_OcrLanguage_LT = 14 // Lithuanian
	, L_OcrLanguage_LV = 15 // Latvian
	, L_OcrLanguage_NL = 16 // Dutch (Netherlands)
	, L_OcrLanguage_NO = 17 // Norwegian
	, L_OcrLanguage_PL = 18 // Polish
	, L_OcrLanguage_PT = 19 // Portuguese (Portugal)
	, L_OcrLanguage_RO = 20 // Romanian
	, L_OcrLanguage_RU = 21 // Russian
	, L_OcrLanguage_SK = 22 // Slovak
	, L_OcrLanguage_SL = 23 // Slovenian
	, L_OcrLanguage_SR = 24 // Serbian
	, L_OcrLanguage_SV = 25 // Swedish
	, L_OcrLanguage_TR = 26 // Turkish
	, L_OcrLanguage_UK = 27 // Ukrainian
	, L_OcrLanguage_VI = 28 // Vietnamese
	, L_OcrLanguage_JA = 29 // Japanese
	, L_OcrLanguage_KO = 30 // Korean
	, L_OcrLanguage_ZH_HANS = 31 // Simplified Chinese
	, L_OcrLanguage_ZH_HANT = 32 // Traditional Chinese
	, L_OcrLanguage_AF = 33 // Afrikaans
	, L_OcrLanguage_AZ = 34 // Azeri
	, L_OcrLanguage_BE = 35 // Belarusian
	, L_OcrLanguage_ET = 36 // Estonian
	, L_OcrLanguage_EU = 37 // Basque
	, L_OcrLanguage_GL = 38 // Galician
	, L_OcrLanguage_HR = 39 // Croatian
	, L_OcrLanguage_IS = 40 // Icelandic
	, L_OcrLanguage_MK = 41 // FYROM
	, L_OcrLanguage_MT = 42 // Maltese
	, L_OcrLanguage_MS = 43 // Malay
	, L_OcrLanguage_SQ = 44 // Albanian
	, L_OcrLanguage_SW = 45 // Swahili
	, L_OcrLanguage_TH = 46 // Thai
	// OcrLanguage_Last is equal to the last recognition language
	, L_OcrLanguage_TE = 47 // Telugu
	, L_OcrLanguage_Last = L_OcrLanguage_TE
	;

	// Auto zoning page types
	public static final int L_OcrPageBitmapType_Original = 0, L_OcrPageBitmapType_Processing = 1;

	// Zoning types
	public static final int L_OcrZoneType_Text = 0,  L_OcrZoneType_Table = 1,  L_OcrZoneType_Graphic = 2,  L_OcrZoneType_OMR = 3,  L_OcrZoneType_Micr = 4,  L_OcrZoneType_Icr = 5,  L_OcrZoneType_Last = 6,  L_OcrZoneType_None = L_OcrZoneType_Last;

	// Text line and text word style
	public static final int L_OcrTextStyle_Normal = 0,  L_OcrTextStyle_Header = 1,  L_OcrTextStyle_Footer = 2,  L_OcrTextStyle_Heading = 3;

	// OCR engine type
	public static final int L_OcrEngineType_LEAD = 0;

	// Trace category
	public static final int L_OcrTraceCategory_Info  = 0x00000000, L_OcrTraceCategory_Warning = 0x00000001,  L_OcrTraceCategory_Error  = 0x00000002;


	// The value type of a setting
	public static final int L_OcrSettingValueType_BeginCategory = 0, L_OcrSettingValueType_EndCategory = 1;

	/**
	 * These value types continue the numbering of the two category markers above, so the markers
	 * and the five value kinds share one range without overlap, from 0 for BeginCategory to 6 for
	 * String.
	 */
	public static final int L_OcrSettingValueType_Integer = 2,  L_OcrSettingValueType_Enum = 3,  L_OcrSettingValueType_Double = 4,  L_OcrSettingValueType_Boolean = 5,  L_OcrSettingValueType_String = 6;


	// Bitmap sharing mode
	public static final int L_OcrBitmapSharingMode_None = 0,  L_OcrBitmapSharingMode_AutoFree = 1;


	// OCR documet font type
	public static final int L_OcrDocumentFontType_ProportionalSerif = 0,  L_OcrDocumentFontType_ProportionalSansSerif = 1,  L_OcrDocumentFontType_FixedSerif = 2,  L_OcrDocumentFontType_FixedSansSerif = 3,  L_OcrDocumentFontType_ICR = 4,  L_OcrDocumentFontType_MICR = 5,  L_OcrDocumentFontType_Last = L_OcrDocumentFontType_MICR;


	// The direction of a zone text
	public static final int L_OcrTextDirection_LeftToRight = 0,  L_OcrTextDirection_RightToLeft = 1,  L_OcrTextDirection_TopToBottom = 2,  L_OcrTextDirection_BottomToTop = 3;


	// The position of a character
	public static final int L_OcrCharacterPositions_None = 0
	, L_OcrCharacterPositions_EndOfLine = 0x00000001
	, L_OcrCharacterPositions_EndOfParagraph = 0x00000002
	, L_OcrCharacterPositions_EndOfWord = 0x00000004
	, L_OcrCharacterPositions_EndOfZone = 0x00000008
	, L_OcrCharacterPositions_EndOfPage = 0x00000010
	, L_OcrCharacterPositions_EndOfCell = 0x00000020;

	// The font styles of a character
	public static final int L_OcrCharacterFontStyles_Regular = 0x00000000
	, L_OcrCharacterFontStyles_Bold = 0x00000001
	, L_OcrCharacterFontStyles_Italic = 0x00000002
	, L_OcrCharacterFontStyles_Underline = 0x00000004
	, L_OcrCharacterFontStyles_SansSerif = 0x00000008
	, L_OcrCharacterFontStyles_Serif = 0x00000010
	, L_OcrCharacterFontStyles_Proportional = 0x00000020
	, L_OcrCharacterFontStyles_Superscript = 0x00000040
	, L_OcrCharacterFontStyles_Subscript = 0x00000080
	, L_OcrCharacterFontStyles_Strikeout = 0x00000100;


	// Supported types for the cell border line
	public static final int L_OcrBorderLineStyle_None = 0,  L_OcrBorderLineStyle_Solid = 1,  L_OcrBorderLineStyle_Double = 2,  L_OcrBorderLineStyle_Dashed = 3,  L_OcrBorderLineStyle_Dotted = 4,  L_OcrBorderLineStyle_Last = L_OcrBorderLineStyle_Dotted;


	// Base error
	public static final int ERROR_OCR_NOT_ENABLED  = -1760, ERROR_OCR_PDF_NOT_ENABLED  = -1761, ERROR_OCR_OMR_NOT_ENABLED  = -1762, ERROR_OCR_ENGINE_NOT_STARTED  = -1763, ERROR_OCR_LANGUAGE_NOT_SUPPORTED  = -1764, ERROR_OCR_COMPONENT_MISSING = -1765;

	// Setting errors
	public static final int ERROR_OCR_INVALID_SETTING_NAME = -1766, ERROR_OCR_INVALID_SETTING_TYPE = -1767, ERROR_OCR_INVALID_SETTING_VALUE = -1768;

	// Init and runtime errors
	public static final int ERROR_OCR_INVALID_ZONE_TYPE = -1769, ERROR_OCR_INIT = -1770, ERROR_OCR_ERROR = -1771, ERROR_OCR_SPELLCHECKER_NOT_FOUND = -1772, ERROR_OCR_MULTIPLE_ASIAN_LANGUAGES_NOT_ALLOWED  = -1774;

	// Spell-checking engine
	public static final int L_OcrSpellCheckEngine_None = 0,    L_OcrSpellCheckEngine_Native = 1,  L_OcrSpellCheckEngine_OS = 2,  L_OcrSpellCheckEngine_Hunspell = 3;

	/**
	 * Progress operations are a plain enumeration from 0 (LoadImage) to 9 (RecognizeOMR). Last is
	 * an alias of RecognizeOMR, not a separate value, so a range check written as value <= Last
	 * includes RecognizeOMR and covers a new member only if Last is moved with it.
	 */
	public static final int L_OcrProgressOperation_LoadImage = 0,  L_OcrProgressOperation_SaveImage = 1,  L_OcrProgressOperation_PreprocessImage = 2,  L_OcrProgressOperation_AutoZone = 3,  L_OcrProgressOperation_Recognize = 4,  L_OcrProgressOperation_SaveDocumentPrepare = 5,  L_OcrProgressOperation_SaveDocument = 6,  L_OcrProgressOperation_SaveDocumentConvertImage = 7,  L_OcrProgressOperation_Formatting = 8,  L_OcrProgressOperation_RecognizeOMR = 9,  L_OcrProgressOperation_Last = L_OcrProgressOperation_RecognizeOMR;

	/**
	 * XML output options are flags, so Characters and CharacterAttributes combine to 0x00000003,
	 * while None (0) means neither bit is set.
	 */
	public static final int L_OcrXmlOutputOptions_None = 0x00000000
	, L_OcrXmlOutputOptions_Characters = 0x00000001
	, L_OcrXmlOutputOptions_CharacterAttributes = 0x00000002;

	// XML Encoding
	public static final int L_OcrXmlEncoding_UTF8 = 0,  L_OcrXmlEncoding_UTF16 = 1;

	/**
	 * Preprocess commands are flags, but All is 0x000000FF, which sets every bit of the low byte
	 * rather than just the four named ones: Deskew|Rotate|Invert|Internal is only 0x0000000F. A
	 * value compared with == All therefore never matches a combination built from the named flags
	 * alone.
	 */
	public static final int L_OcrAutoPreprocessPageCommands_None = 0x00000000
	, L_OcrAutoPreprocessPageCommands_Deskew = 0x00000001
	, L_OcrAutoPreprocessPageCommands_Rotate = 0x00000002
	, L_OcrAutoPreprocessPageCommands_Invert = 0x00000004
	, L_OcrAutoPreprocessPageCommands_Internal = 0x00000008
	, L_OcrAutoPreprocessPageCommands_All = 0x000000FF;

	/**
	 * Job operations are consecutive values from 0 (Other) to 8 (ConvertDocument), not flags, so
	 * they must not be combined with |: CreateDocument|LoadPage gives 1|2 = 3, which is
	 * PreprocessPage.
	 */
	public static final int L_OcrAutoRecognizeManagerJobOperation_Other = 0,          L_OcrAutoRecognizeManagerJobOperation_CreateDocument = 1,  L_OcrAutoRecognizeManagerJobOperation_LoadPage = 2,  L_OcrAutoRecognizeManagerJobOperation_PreprocessPage = 3,  L_OcrAutoRecognizeManagerJobOperation_ZonePage = 4,  L_OcrAutoRecognizeManagerJobOperation_RecognizePage = 5,  L_OcrAutoRecognizeManagerJobOperation_SavePage = 6,  L_OcrAutoRecognizeManagerJobOperation_Append = 7,  L_OcrAutoRecognizeManagerJobOperation_ConvertDocument = 8;

	// The job error mode
	public static final int L_OcrAutoRecognizeManagerJobErrorMode_Abort = 0,  L_OcrAutoRecognizeManagerJobErrorMode_Continue = 1;

	/**
	 * Runtime file modes are consecutive values 0, 1 and 2, each selecting one action (check
	 * existence, open or close), as the Mode field of LTOcrRuntimeFile describes; they are not
	 * flags, so Open|Close gives 3, which names no mode.
	 */
	public static final int L_OcrRuntimeFileMode_Exists = 0,  L_OcrRuntimeFileMode_Open = 1,  L_OcrRuntimeFileMode_Close = 2;

	// The OMR frame detection method
	public static final int L_OcrOMRFrameDetectionMethod_Auto = 0,  L_OcrOMRFrameDetectionMethod_WithoutFrame = 1,  L_OcrOMRFrameDetectionMethod_WithFrame = 2,  L_OcrOMRFrameDetectionMethod_Last = L_OcrOMRFrameDetectionMethod_WithFrame;

	// OMR recognition sensitivity
	public static final int L_OcrOMRSensitivity_Highest = 0,  L_OcrOMRSensitivity_High = 1,  L_OcrOMRSensitivity_Low = 2,  L_OcrOMRSensitivity_Lowest = 3,  L_OcrOMRSensitivity_Last = L_OcrOMRSensitivity_Lowest;

	// Option to control how to open or create a document.
	public static final int L_OcrCreateDocumentOptions_None = 0x00000000,  L_OcrCreateDocumentOptions_InMemory = 0x00000001,  L_OcrCreateDocumentOptions_AutoDeleteFile = 0x00000002,  L_OcrCreateDocumentOptions_LoadExisting = 0x00000004;

}
