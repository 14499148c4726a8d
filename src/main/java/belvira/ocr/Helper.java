/*
 * Converts OCR data between the Java model types and the native LT-prefixed structures, and adds a
 * few small lookups. Most conversions come in pairs: one builds a Java object from a native struct
 * read back from the engine, and the other fills a native struct from a Java object before it goes
 * to the engine. Page characters hold lists of zones that each hold characters, so the page
 * converters loop over the zones and call the per-character converters for each entry. Zone
 * conversion runs in two steps: OcrZone to NativeOcrZone, where the type picks a fill method and
 * recognition module, then NativeOcrZone to LTOcrZone, where the fill method picks the type again.
 * Every method is static and the class has no fields.
 */
package belvira.ocr;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadRect;
import belvira.RasterColor;
import belvira.RasterException;
import belvira.RasterExceptionCode;

public class Helper {

	/**
	 * A whitespace-only string such as " " counts as non-empty here, because only null and length
	 * zero return true.
	 */
	public static boolean String_IsNullOrEmpty(String string) {
		if (string == null)
			return true;
		if (string.isEmpty())
			return true;
		return false;
	}

	/**
	 * Builds a Java character from a native one by copying it field by field. Character.toChars
	 * throws IllegalArgumentException for a value that is not a valid code point, and index 0
	 * keeps only the first char of the result.
	 */
	public static OcrCharacter convertCharacter(LTOcrCharacter chr) {
		OcrCharacter chars = new OcrCharacter();
		char code = Character.toChars(chr._Code)[0];
		chars.setCode(code);
		// The native first guess goes to setGuessCode2 and the second guess to setGuessCode3. The
		// reverse convertCharacter reads the same pair back, so a round trip keeps each guess in
		// its slot.
		char guessCode1 = Character.toChars(chr._GuessCode1)[0];
		chars.setGuessCode2(guessCode1);
		char guessCode2 = Character.toChars(chr._GuessCode2)[0];
		chars.setGuessCode3(guessCode2);
		// Native bounds are stored as four separate edges and are rebuilt here as a rectangle from
		// left, top, right and bottom.
		chars.setBounds(LeadRect.fromLTRB(chr._Bounds_left, chr._Bounds_top, chr._Bounds_right, chr._Bounds_bottom));
		chars.setBase(chr._Base);
		chars.setActualBase(chr._ActualBase);
		chars.setConfidence(chr._Confidence);
		chars.setGuessConfidence1(chr._GuessConfidence1);
		chars.setGuessConfidence2(chr._GuessConfidence2);
		chars.setLeadingSpaces(chr._LeadingSpaces);
		chars.setLeadingSpacesConfidence(chr._LeadingSpacesConfidence);
		chars.setPosition(chr._Positions);
		chars.setWordIsCertain(chr._WordIsCertain);
		chars.setColor(RasterColor.fromColorRef(chr._Color));
		chars.setBackgroundColor(RasterColor.fromColorRef(chr._BackgroundColor));
		// The stored size equals the native one. The reverse
		// conversion writes getFontSize back unchanged.
		chars.setFontSize(chr._FontSize);
		// The native language number becomes a name through the engine's language manager. The
		// second language is always cleared, because the native struct carries only one.
		chars.setLanguage1(getLanguageName(chr._Language));
		chars.setLanguage2(null);
		chars.setCellIndex(chr._CellIndex);
		chars.setFontStyle(chr._FontStyles);
		chars.setRotationAngle(chr._RotationAngle);

		return chars;
	}

	/**
	 * Works in two modes. When commands is non-null, the single command is ignored and each list
	 * entry is ORed into one flag word by a recursive call with a null list. For example [DESKEW,
	 * INVERT] gives Deskew | Invert, and an empty list gives None. When commands is null, the
	 * single command is mapped, and null or an unmatched value gives None.
	 */
	public static int convertCommands(OcrAutoPreprocessPageCommand command, List<OcrAutoPreprocessPageCommand> commands) {
		if (commands != null) {
			int result = L_OcrAutoPreprocessPageCommands.None.getValue();
			for (OcrAutoPreprocessPageCommand c : commands)
				result |= convertCommands(c, null);
			return result;
		}
		if (command == OcrAutoPreprocessPageCommand.DESKEW)
			return L_OcrAutoPreprocessPageCommands.Deskew.getValue();
		else if (command == OcrAutoPreprocessPageCommand.ROTATE)
			return L_OcrAutoPreprocessPageCommands.Rotate.getValue();
		else if (command == OcrAutoPreprocessPageCommand.INVERT)
			return L_OcrAutoPreprocessPageCommands.Invert.getValue();
		else if (command == OcrAutoPreprocessPageCommand.ALL)
			return L_OcrAutoPreprocessPageCommands.All.getValue();

		return L_OcrAutoPreprocessPageCommands.None.getValue();
	}

	/**
	 * Rebuilds the Java page characters from the native result. There is one OcrZoneCharacters per
	 * native zone entry, created with its zone index i, and each of its characters passes through
	 * convertCharacter. A zone count of zero gives an empty list.
	 */
	public static OcrPageCharacters convertFromOcrPageCharacters(OcrPage page, LTOcrPageCharacters zoneCharacters) {
		ArrayList<OcrZoneCharacters> list = new ArrayList<OcrZoneCharacters>();
		int zoneCharacterCount = zoneCharacters._ZoneCharacterCount;
		for (int i = 0; i < zoneCharacterCount; i++) {
			OcrZoneCharacters oz = new OcrZoneCharacters(page, i);
			LTOcrZoneCharacters cz = zoneCharacters.getZoneChars(i);
			for (int j = 0; j < cz._CharacterCount; j++) {
				OcrCharacter c = convertCharacter(cz.getChar(j));
				oz.add(c);
			}
			list.add(oz);
		}
		return new OcrPageCharacters(page, list);
	}

	/**
	 * Copies the job settings into a native struct. The output format enum is stored as its
	 * numeric value.
	 */
	public static LTOcrAutoRecognizeJobData convertJobData(OcrAutoRecognizeJobData data) {
		LTOcrAutoRecognizeJobData result = new LTOcrAutoRecognizeJobData();
		result.ImageFileName = data.getImageFileName();
		result.FirstPageNumber = data.getFirstPageNumber();
		result.LastPageNumber = data.getLastPageNumber();
		result.DocumentFileName = data.getDocumentFileName();
		result.Format = data.getFormat().value();
		result.ZonesFileName = data.getZonesFileName();
		result.JobName = data.getJobName();
		return result;
	}

	/**
	 * The native error code is wrapped in a RasterException that is stored on the result, not
	 * thrown, so the caller can inspect each failed page.
	 */
	public static OcrAutoRecognizeManagerJobError convertJobError(LTOcrAutoRecognizeManagerJobError lterr) {
		OcrAutoRecognizeManagerJobError err = new OcrAutoRecognizeManagerJobError();
		err.setImagePageNumber(lterr.ImagePageNumber);

		OcrAutoRecognizeManagerJobOperation operation = convertJobOperation(lterr.Operation);
		err.setOperation(operation);

		err.setException(new RasterException(RasterExceptionCode.forValue(lterr.ErrorCode)));
		return err;
	}

	/**
	 * Maps the native job operation number to the Java enum. Any value outside 1 to 8, including 0
	 * or a negative number, becomes OTHER instead of failing.
	 */
	public static OcrAutoRecognizeManagerJobOperation convertJobOperation(int operation) {
		switch (operation) {
		case 1:
			return OcrAutoRecognizeManagerJobOperation.CREATE_DOCUMENT;
		case 2:
			return OcrAutoRecognizeManagerJobOperation.LOAD_PAGE;
		case 3:
			return OcrAutoRecognizeManagerJobOperation.PREPROCESS_PAGE;
		case 4:
			return OcrAutoRecognizeManagerJobOperation.ZONE_PAGE;
		case 5:
			return OcrAutoRecognizeManagerJobOperation.RECOGNIZE_PAGE;
		case 6:
			return OcrAutoRecognizeManagerJobOperation.SAVE_PAGE;
		case 7:
			return OcrAutoRecognizeManagerJobOperation.APPEND_LTD;
		case 8:
			return OcrAutoRecognizeManagerJobOperation.CONVERT_DOCUMENT;
		default:
			return OcrAutoRecognizeManagerJobOperation.OTHER;
		}
	}

	public static OcrPageAutoPreprocessValues convertPreprocessValues(LTOcrPageAutoPreprocessValues ltval) {
		OcrPageAutoPreprocessValues val = new OcrPageAutoPreprocessValues();
		val.setInverted(ltval._IsInverted);
		val.setRotationAngle(ltval._RotationAngle);
		val.setDeskewAngle(ltval._DeskewAngle);
		return val;
	}

	public static OcrSettingDescriptor convertSettingDescriptor(LTOcrSettingDescriptor ltdescriptor) {
		return new OcrSettingDescriptor(ltdescriptor);
	}

	/**
	 * Only the three character and word counts come from the native statistic. Corrected words and
	 * the four timing fields keep the zero written just above.
	 */
	public static OcrStatistic convertStatistic(LTOcrRecognizeStatistic s) {
		OcrStatistic stat = new OcrStatistic();
		stat.setRecognizedCharacters(0);
		stat.setRecognizedWords(0);
		stat.setRejectedCharacters(0);
		stat.setCorrectedWords(0);
		stat.setRecognitionTime(0L);
		stat.setReadingTime(0L);
		stat.setImagePreprocessingTime(0L);
		stat.setDecompositionTime(0L);

		stat.setRecognizedCharacters(s._RecognizedCharacters);
		stat.setRecognizedWords(s._RecognizedWords);
		stat.setRejectedCharacters(s._RejectedCharacters);

		return stat;
	}

	/**
	 * Fills the caller's native page struct from the Java model. It always reports SUCCESS. When a
	 * count is zero, the matching array stays null, so an empty page or an empty zone sends a null
	 * array with a count of zero.
	 */
	public static int convertToOcrPageCharacters(OcrPageCharacters zoneCharacters, LTOcrPageCharacters pOcrZoneCharacters, int longParam1, int longParam2) {
		int zoneCharactersCount = zoneCharacters.size();
		pOcrZoneCharacters._ZoneCharacterCount = zoneCharactersCount;
		pOcrZoneCharacters._ZoneCharacters = null;
		if (zoneCharactersCount > 0) {
			// Each slot gets its own struct before the second loop runs, because that loop fetches
			// the slots through getZoneChars and writes their counts and arrays.
			pOcrZoneCharacters._ZoneCharacters = new LTOcrZoneCharacters[zoneCharactersCount];
			for (int i = 0; i < pOcrZoneCharacters._ZoneCharacters.length; i++) {
				pOcrZoneCharacters._ZoneCharacters[i] = new LTOcrZoneCharacters();
			}
		}

		for (int i = 0; i < pOcrZoneCharacters._ZoneCharacterCount; i++) {
			OcrZoneCharacters oz = zoneCharacters.get(i);
			LTOcrZoneCharacters cz = pOcrZoneCharacters.getZoneChars(i);
			int characterCount = oz.size();
			cz._CharacterCount = characterCount;
			cz._Characters = null;
			if (characterCount > 0) {
				cz._Characters = new LTOcrCharacter[characterCount];

				for (int j = 0; j < cz._CharacterCount; j++) {
					// This calls the OcrCharacter-to-native overload of convertCharacter, not the
					// one that converts the other way.
					cz._Characters[j] = convertCharacter(oz.get(j));
				}
			}
		}
		return L_ERROR.SUCCESS.getValue();
	}

	/**
	 * Appends to the caller's list without clearing it, so repeated calls collect words. A null
	 * struct, a null array or a word count of zero adds nothing. The loop trusts _WordCount to
	 * stay within the length of _Words.
	 */
	public static void convertWords(LTOcrWords ltwords, List<OcrWord> words) {
		if (ltwords != null && ltwords._Words != null && ltwords._WordCount != 0) {
			for (int i = 0; i < ltwords._WordCount; i++) {
				LTOcrWord word = ltwords._Words[i];
				String value = word._Value;
				OcrWord w = new OcrWord();
				w.setValue(value);
				w.setBounds(LeadRect.fromLTRB(word._Bounds_left, word._Bounds_top, word._Bounds_right, word._Bounds_bottom));
				w.setFirstCharacterIndex(word._FirstCharacterIndex);
				w.setLastCharacterIndex(word._LastCharacterIndex);
				// The actual baseline is stored as two separate coordinates per end and is rebuilt
				// here as start and end points.
				w.setActualBaseStartPoint(new LeadPoint(word._ActualBaseStartPoint_x, word._ActualBaseStartPoint_y));
				w.setActualBaseEndPoint(new LeadPoint(word._ActualBaseEndPoint_x, word._ActualBaseEndPoint_y));

				words.add(w);
			}
		}
	}

	/**
	 * A null options object passes through as null instead of a default struct. The formatted flag
	 * becomes 1 for true and 0 for false.
	 */
	public static LTOcrWriteXmlOptions convertWriteXmlOptions(OcrWriteXmlOptions options) {
		if (options == null)
			return null;
		LTOcrWriteXmlOptions o = new LTOcrWriteXmlOptions();
		o._Encoding = options.getEncoding().getValue();
		o._Formatted = options.isFormatted() ? 1 : 0;
		o._Indent = options.getIndent();
		return o;
	}

	/**
	 * Turns the Java XML output option bits into the native layout: CHARACTERS sets bit 1 and
	 * CHARACTER_ATTRIBUTES sets bit 2, and every other bit is dropped. For example, a value
	 * holding both options gives 3, and 0 gives 0.
	 */
	public static int convertXmlOutputOptions(int value) {
		int result = 0;
		if ((value & OcrXmlOutputOptions.CHARACTERS.getValue()) == OcrXmlOutputOptions.CHARACTERS.getValue())
			result |= 1;
		if ((value & OcrXmlOutputOptions.CHARACTER_ATTRIBUTES.getValue()) == OcrXmlOutputOptions.CHARACTER_ATTRIBUTES.getValue())
			result |= 2;
		return result;
	}

	/**
	 * The defaults must be set before convertZoneType runs, because that call overwrites the fill
	 * method and recognition module only for the special zone types. TEXT, TABLE and GRAPHIC keep
	 * DEFAULT and AUTO.
	 */
	public static void convertZone(OcrZone zone, NativeOcrZone newZone) {
		newZone.setId(zone.getId());
		newZone.setName(zone.getName());
		newZone.setBounds(zone.getBounds());
		// Defaults:
		newZone.setFillMethod(NativeOcrZoneFillMethod.DEFAULT);
		newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);

		convertZoneType(zone.getZoneType(), newZone);

		newZone.setCharacterFilters(zone.getCharacterFilters());
		newZone.setLanguage(zone.getLanguage());
		newZone.setIsEngineZone(zone.isEngineZone());
	}

	/**
	 * Builds a Java table cell from a native one. Each native color reference becomes a
	 * RasterColor, and each numeric style goes through the matching enum's forValue.
	 */
	public static OcrZoneCell convertZoneCell(LTOcrZoneCell cell) {
		OcrZoneCell zoneCell = new OcrZoneCell();
		zoneCell.setCellType(OcrZoneType.forValue(cell._CellType));
		zoneCell.setBounds(cell._Bounds);
		zoneCell.setBackgroundColor(RasterColor.fromColorRef(cell._BackgroundColor));
		zoneCell.setLeftBorderColor(RasterColor.fromColorRef(cell._LeftBorderColor));
		zoneCell.setTopBorderColor(RasterColor.fromColorRef(cell._TopBorderColor));
		zoneCell.setRightBorderColor(RasterColor.fromColorRef(cell._RightBorderColor));
		zoneCell.setBottomBorderColor(RasterColor.fromColorRef(cell._BottomBorderColor));
		zoneCell.setLeftBorderStyle(OcrCellBorderLineStyle.forValue(cell._LeftBorderStyle));
		zoneCell.setTopBorderStyle(OcrCellBorderLineStyle.forValue(cell._TopBorderStyle));
		zoneCell.setRightBorderStyle(OcrCellBorderLineStyle.forValue(cell._RightBorderStyle));
		zoneCell.setBottomBorderStyle(OcrCellBorderLineStyle.forValue(cell._BottomBorderStyle));
		zoneCell.setLeftBorderWidth(cell._LeftBorderWidth);
		zoneCell.setTopBorderWidth(cell._TopBorderWidth);
		zoneCell.setRightBorderWidth(cell._RightBorderWidth);
		zoneCell.setBottomBorderWidth(cell._BottomBorderWidth);
		zoneCell.setBackgroundFillStyle(OcrBackgroundFillStyle.forValue(cell._BackgroundFillStyle));
		return zoneCell;
	}

	/**
	 * TEXT, TABLE and GRAPHIC set only the native zone type. Every other case sets only the fill
	 * method and recognition module, so the native zone type keeps whatever value it already had.
	 * OMR uses the OMR module and ICR uses ICR_CHARACTER; every other case uses AUTO.
	 */
	public static void convertZoneType(OcrZoneType zoneType, NativeOcrZone newZone) {
		switch (zoneType) {
		case TEXT:
			newZone.setZoneType(NativeOcrZoneType.TEXT);
			break;
		case TABLE:
			newZone.setZoneType(NativeOcrZoneType.TABLE);
			break;
		case GRAPHIC:
			newZone.setZoneType(NativeOcrZoneType.GRAPHIC);
			break;

		case OMR:
			newZone.setFillMethod(NativeOcrZoneFillMethod.OMR);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.OMR);
			break;
		case MICR:
			newZone.setFillMethod(NativeOcrZoneFillMethod.MICR);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		case OCR_A:
			// OCR_A zones are given the OCR_A fill method.
			newZone.setFillMethod(NativeOcrZoneFillMethod.OCR_A);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		case CMC7:
			newZone.setFillMethod(NativeOcrZoneFillMethod.CMC7);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		case ICR:
			newZone.setFillMethod(NativeOcrZoneFillMethod.ICR);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.ICR_CHARACTER);
			break;
		case NONE:
			newZone.setFillMethod(NativeOcrZoneFillMethod.NO_RECOGNITION);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		case FIELD_DATA:
			newZone.setFillMethod(NativeOcrZoneFillMethod.FIELD_DATA);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		// Any type without its own case falls back to the same pairing as NONE: no recognition
		// with the AUTO module.
		default:
			newZone.setFillMethod(NativeOcrZoneFillMethod.NO_RECOGNITION);
			newZone.setRecognitionModule(NativeOcrZoneRecognitionModule.AUTO);
			break;
		}
	}

	/**
	 * Asks the native language manager for the name of a language number.
	 */
	public static String getLanguageName(int engine) {
		return Ltocr.OcrLanguageManagerGetLanguageName(engine);
	}

	/**
	 * The native call returns the value through a one-element array, and slot 0 is read back after
	 * the call.
	 */
	public static int getLanguageValue(String ocrLanguageName) {
		int[] retVal = new int[1];
		Ltocr.OcrLanguageManagerGetLanguageValue(ocrLanguageName, retVal);
		return retVal[0];
	}

	public static boolean isFileExists(String fileName) {

		// A null or empty name returns false before any File is created.
		if (fileName == null || fileName.length() == 0) {
			return false;
		}
		
		File file  = new File(fileName);
		return file.exists();
	}

	/**
	 * Maps a native progress operation to the Java enum. An unmatched value falls through to
	 * LOAD_IMAGE, the same result as a real LoadImage, so callers cannot tell the two apart.
	 */
	public static OcrProgressOperation mapOcrProgressOperation(int operation) {
		if (operation == L_OcrProgressOperation.SaveImage.getValue())
			return OcrProgressOperation.SAVE_IMAGE;
		else if (operation == L_OcrProgressOperation.PreprocessImage.getValue())
			return OcrProgressOperation.PROCESS_IMAGE;
		else if (operation == L_OcrProgressOperation.AutoZone.getValue())
			return OcrProgressOperation.FIND_ZONES;
		else if (operation == L_OcrProgressOperation.Recognize.getValue())
			return OcrProgressOperation.RECOGNIZE_FIRST_PASS;
		else if (operation == L_OcrProgressOperation.SaveDocumentPrepare.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT_PREPARE;
		else if (operation == L_OcrProgressOperation.SaveDocument.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT;
		else if (operation == L_OcrProgressOperation.SaveDocumentConvertImage.getValue())
			return OcrProgressOperation.SAVE_DOCUMENT_CONVERT_IMAGE;
		else if (operation == L_OcrProgressOperation.Formatting.getValue())
			return OcrProgressOperation.FORMATTING;
		else if (operation == L_OcrProgressOperation.RecognizeOMR.getValue())
			return OcrProgressOperation.RECOGNIZE_OMR;
		else if (operation == L_OcrProgressOperation.LoadImage.getValue())
			return OcrProgressOperation.LOAD_IMAGE;
		return OcrProgressOperation.LOAD_IMAGE;
	}

	/**
	 * Unlike the progress mapping, an unknown runtime file mode is not mapped to a default. It
	 * throws IllegalStateException.
	 */
	public static OcrRuntimeFileMode mapOcrRuntimeFileMode(int mode) {
		if (mode == L_OcrRuntimeFileMode.Exists.getValue())
			return OcrRuntimeFileMode.EXISTS;
		if (mode == L_OcrRuntimeFileMode.Open.getValue())
			return OcrRuntimeFileMode.OPEN;
		if (mode == L_OcrRuntimeFileMode.Close.getValue())
			return OcrRuntimeFileMode.CLOSE;
		throw new IllegalStateException("Invalid runtime file mode");
	}

	/**
	 * Second step of zone conversion: it copies a native zone into the struct handed to the
	 * engine. The type set first is only the starting value, because the fill-method switch below
	 * may replace it. For example, an OMR zone from convertZoneType has fill method OMR and comes
	 * out here with type OMR.
	 */
	public static void convertZone(NativeOcrZone zone, LTOcrZone newZone) {
		newZone._Name = zone.getName();
		newZone._Bounds = zone.getBounds();
		newZone._ZoneType = zone.getZoneType().getValue();

		// Recognition fill methods set their matching type, no recognition yields NONE, and any
		// other fill method, including the default, keeps the zone's own type.
		switch (zone.getFillMethod()) {
		case OMR:
			newZone._ZoneType = OcrZoneType.OMR.getValue();
			break;
		case MICR:
			newZone._ZoneType = OcrZoneType.MICR.getValue();
			break;
		case OCR_A:
			newZone._ZoneType = OcrZoneType.OCR_A.getValue();
			break;
		case ICR:
			newZone._ZoneType = OcrZoneType.ICR.getValue();
			break;
		case CMC7:
			newZone._ZoneType = OcrZoneType.CMC7.getValue();
			break;
		case FIELD_DATA:
			newZone._ZoneType = OcrZoneType.FIELD_DATA.getValue();
			break;
		case NO_RECOGNITION:
			newZone._ZoneType = OcrZoneType.NONE.getValue();
			break;
		default:
			break;
		}

		newZone._CharacterFilters = zone.getCharacterFilters();
		newZone._Language = zone.getLanguage().getValue();
		newZone._IsEngineZone = zone.isEngineZone();
	}

	/**
	 * Clears the list, then adds one command for each flag group that is fully present in the
	 * flags. Because ALL is tested the same way, a flags value equal to All adds ALL plus each
	 * single command whose bits it contains.
	 */
	public static void convertCommands(List<OcrAutoPreprocessPageCommand> commands, L_OcrAutoPreprocessPageCommands flags) {
		commands.clear();
		if ((flags.getValue() & L_OcrAutoPreprocessPageCommands.Deskew.getValue()) == L_OcrAutoPreprocessPageCommands.Deskew.getValue())
			commands.add(OcrAutoPreprocessPageCommand.DESKEW);

		if ((flags.getValue() & L_OcrAutoPreprocessPageCommands.Rotate.getValue()) == L_OcrAutoPreprocessPageCommands.Rotate.getValue())
			commands.add(OcrAutoPreprocessPageCommand.ROTATE);

		if ((flags.getValue() & L_OcrAutoPreprocessPageCommands.Invert.getValue()) == L_OcrAutoPreprocessPageCommands.Invert.getValue())
			commands.add(OcrAutoPreprocessPageCommand.INVERT);

		if ((flags.getValue() & L_OcrAutoPreprocessPageCommands.All.getValue()) == L_OcrAutoPreprocessPageCommands.All.getValue())
			commands.add(OcrAutoPreprocessPageCommand.ALL);
	}

	/**
	 * A null cell returns a freshly constructed native cell with no field copied, instead of null.
	 */
	public static LTOcrZoneCell convertZoneCell(OcrZoneCell zoneCell, int longParam1, int longParam2) {
		LTOcrZoneCell ltZoneCell = new LTOcrZoneCell();
		if (zoneCell != null) {
			ltZoneCell._CellType = zoneCell.getCellType().getValue();
			// The bounds are cloned, so the native struct does not share its rectangle with the
			// Java cell.
			ltZoneCell._Bounds = zoneCell.getBounds().clone();
			ltZoneCell._BackgroundColor = zoneCell.getBackgroundColor().getColorRef();
			ltZoneCell._LeftBorderColor = zoneCell.getLeftBorderColor().getColorRef();
			ltZoneCell._TopBorderColor = zoneCell.getTopBorderColor().getColorRef();
			ltZoneCell._RightBorderColor = zoneCell.getRightBorderColor().getColorRef();
			ltZoneCell._BottomBorderColor = zoneCell.getBottomBorderColor().getColorRef();
			ltZoneCell._LeftBorderStyle = zoneCell.getLeftBorderStyle().getValue();
			ltZoneCell._TopBorderStyle = zoneCell.getTopBorderStyle().getValue();
			ltZoneCell._RightBorderStyle = zoneCell.getRightBorderStyle().getValue();
			ltZoneCell._BottomBorderStyle = zoneCell.getBottomBorderStyle().getValue();
			ltZoneCell._LeftBorderWidth = zoneCell.getLeftBorderWidth();
			ltZoneCell._TopBorderWidth = zoneCell.getTopBorderWidth();
			ltZoneCell._RightBorderWidth = zoneCell.getRightBorderWidth();
			ltZoneCell._BottomBorderWidth = zoneCell.getBottomBorderWidth();
			ltZoneCell._BackgroundFillStyle = zoneCell.getBackgroundFillStyle().getValue();
		}
		return ltZoneCell;
	}

	/**
	 * Same as the overload that takes an L_OcrAutoPreprocessPageCommands, but it reads a raw int.
	 * The list is cleared first, so a flags value of 0 leaves it empty.
	 */
	public static void convertCommands(List<OcrAutoPreprocessPageCommand> commands, int flags) {
		commands.clear();
		if ((L_OcrAutoPreprocessPageCommands.Deskew.getValue() & flags) == L_OcrAutoPreprocessPageCommands.Deskew.getValue()) {
			commands.add(OcrAutoPreprocessPageCommand.DESKEW);
		}
		if ((L_OcrAutoPreprocessPageCommands.Rotate.getValue() & flags) == L_OcrAutoPreprocessPageCommands.Rotate.getValue()) {
			commands.add(OcrAutoPreprocessPageCommand.ROTATE);
		}
		if ((L_OcrAutoPreprocessPageCommands.Invert.getValue() & flags) == L_OcrAutoPreprocessPageCommands.Invert.getValue()) {
			commands.add(OcrAutoPreprocessPageCommand.INVERT);
		}
		if ((flags & L_OcrAutoPreprocessPageCommands.All.getValue()) == L_OcrAutoPreprocessPageCommands.All.getValue()) {
			commands.add(OcrAutoPreprocessPageCommand.ALL);
		}
	}

	/**
	 * Reads zone number index from the native page handle. The native status goes into result[0],
	 * so the caller must pass an array with at least one slot. On failure the method returns null
	 * and the caller reads the code from result[0].
	 */
	public static OcrZone convertZone(long ocrPage, int index, int[] result) {
		LTOcrZone pzone = new LTOcrZone();
		result[0] = Ltocr.OcrPageGetZoneAt(ocrPage, index, pzone);
		if (result[0] == L_ERROR.SUCCESS.getValue()) {
			OcrZone zone = new OcrZone();
			// The zone copies its fields from the native struct through internalClone, and the
			// struct is not kept after this method returns.
			zone.internalClone(pzone);
			return zone;
		} else {
			return null;
		}
	}

	/**
	 * Reverse of the native-to-Java convertCharacter. Guess codes 2 and 3 go back to native
	 * guesses 1 and 2, and the language name becomes a number through getLanguageValue.
	 */
	public static LTOcrCharacter convertCharacter(OcrCharacter chr) {
		LTOcrCharacter lTOcrCharacter = new LTOcrCharacter();
		lTOcrCharacter._Code = chr.getCode();
		lTOcrCharacter._GuessCode1 = chr.getGuessCode2();
		lTOcrCharacter._GuessCode2 = chr.getGuessCode3();
		lTOcrCharacter._Confidence = chr.getConfidence();
		lTOcrCharacter._GuessConfidence1 = chr.getGuessConfidence1();
		lTOcrCharacter._GuessConfidence2 = chr.getGuessConfidence2();
		lTOcrCharacter._WordIsCertain = chr.getWordIsCertain();
		// The rectangle is split back into the four separate edge fields that the native struct
		// uses.
		lTOcrCharacter._Bounds_left = chr.getBounds().getLeft();
		lTOcrCharacter._Bounds_top = chr.getBounds().getTop();
		lTOcrCharacter._Bounds_right = chr.getBounds().getRight();
		lTOcrCharacter._Bounds_bottom = chr.getBounds().getBottom();
		lTOcrCharacter._Positions = chr.getPosition();
		lTOcrCharacter._Base = chr.getBase();
		lTOcrCharacter._ActualBase = chr.getActualBase();
		lTOcrCharacter._CellIndex = chr.getCellIndex();
		lTOcrCharacter._LeadingSpaces = chr.getLeadingSpaces();
		lTOcrCharacter._LeadingSpacesConfidence = chr.getLeadingSpacesConfidence();
		lTOcrCharacter._FontSize = chr.getFontSize();
		lTOcrCharacter._FontStyles = chr.getFontStyle();
		lTOcrCharacter._Color = chr.getColor().getColorRef();
		lTOcrCharacter._BackgroundColor = chr.getBackgroundColor().getColorRef();
		lTOcrCharacter._Language = getLanguageValue(chr.getLanguage1());
		lTOcrCharacter._RotationAngle = chr.getRotationAngle();
		return lTOcrCharacter;
	}

	/**
	 * Builds the native struct for a Java zone directly, without the NativeOcrZone step. The type
	 * is copied as is, with no change based on a fill method, and the bounds are cloned so the
	 * struct does not share the zone's rectangle.
	 */
	public static LTOcrZone convertZone(OcrZone zone, int reservedParam1, int reservedParam2) {
		LTOcrZone ltzone = new LTOcrZone();
		ltzone._Id = zone.getId();
		ltzone._Name = zone.getName();
		ltzone._Bounds = zone.getBounds().clone();
		ltzone._ZoneType = zone.getZoneType().getValue();
		ltzone._CharacterFilters = zone.getCharacterFilters();
		ltzone._Language = zone.getLanguage().getValue();
		ltzone._IsEngineZone = zone.isEngineZone();
		ltzone._ForeColor = zone.getForeColor().getColorRef();
		ltzone._BackColor = zone.getBackColor().getColorRef();
		ltzone._ViewPerspective = zone.getViewPerspective().getValue();
		ltzone._TextDirection = zone.getTextDirection().getValue();
		ltzone._TextStyle = zone.getTextStyle().getValue();
		ltzone._FontRatio = zone.getFontRatio();
		return ltzone;
	}

}
