/*
 * Engine and thunk handles come from a synchronized counter that starts at 1 and never reuses a
 * value; each is written to index 0 of the caller's array. Every destroy, free and shutdown call
 * answers success without looking at its handle. Language names come from the enum constant names:
 * the prefix is cut off and the rest is lower-cased. The reverse lookup turns hyphens into
 * underscores and compares ignoring case. An unknown or null name still returns success, with the
 * None value.
 */
package belvira.ocr;

import belvira.L_ERROR;
import belvira.LeadPoint;

/**
 * Stand-in for the SDK's native OCR engine binding, which is not part of this tree. OCR is a
 * licensed feature of the engine and no licence exists here, so the engine refuses to start and
 * refuses every page, recognition, document and job operation with ERROR_OCR_NOT_ENABLED, as the
 * engine does without a licence. Creating and destroying an engine handle, thunks and language
 * names answer plainly; queries of an engine that never started answer with nothing.
 */
public final class Ltocr {
	/** The engine's answer to any OCR operation without a licence. */
	private static final int NOT_ENABLED = DefineConstants.ERROR_OCR_NOT_ENABLED;
	private static final int SUCCESS = L_ERROR.SUCCESS.getValue();
	private static final String LANGUAGE_PREFIX = "L_OcrLanguage_";

	private static long _nextHandle = 0;

	private Ltocr() {
	}

	private static synchronized long newHandle() {
		return ++_nextHandle;
	}

	// Thunks and managed callbacks

	public static int AllocThunkHandle(Object target, long[] thunk) {
		thunk[0] = newHandle();
		return SUCCESS;
	}

	public static int FreeThunkHandle(long thunk) {
		return SUCCESS;
	}

	public static Object ManagedCallbacksAutoRecognizeJobGetObject(long callbacks, long job) {
		return null;
	}

	public static int ManagedCallbacksAutoRecognizeSetObject(long callbacks, long job, Object target, int add) {
		return SUCCESS;
	}

	// Engine

	public static int OcrEngineManagerCreateEngine(int engineType, long[] engine) {
		engine[0] = newHandle();
		return SUCCESS;
	}

	public static int OcrEngineStartup(long engine, String engineDirectory, String workDirectory) {
		return NOT_ENABLED;
	}

	public static int OcrEngineIsStarted(long engine) {
		return 0;
	}

	public static int OcrEngineShutdown(long engine) {
		return SUCCESS;
	}

	public static int OcrEngineDestroy(long engine) {
		return SUCCESS;
	}

	public static String OcrEngineGetEngineDirectory(long engine) {
		return null;
	}

	public static String OcrEngineGetWorkDirectory(long engine) {
		return null;
	}

	public static String OcrEngineGetEngineFile(String directory, boolean fullPath, String languageTemplate, String component) {
		return null;
	}

	public static long OcrEngineGetManagedCallbacks(long engine) {
		return 0L;
	}

	public static int OcrEngineGetDefaultLanguage(long engine, int[] language) {
		return NOT_ENABLED;
	}

	public static int OcrEngineSetRuntimeFileCallback(long engine, long thunk) {
		return SUCCESS;
	}

	public static int OcrEngineGetAutoRecognizeManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	public static int OcrEngineGetDocumentManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	public static int OcrEngineGetLanguageManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	public static int OcrEngineGetSettingManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	public static int OcrEngineGetSpellCheckManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	public static int OcrEngineGetZoneManager(long engine, long[] manager) {
		return NOT_ENABLED;
	}

	// Languages: the names are the lower-case codes of L_OcrLanguage ("en", "fr"...)

	public static String OcrLanguageManagerGetLanguageName(int language) {
		L_OcrLanguage value = L_OcrLanguage.forValue(language);
		if (value == null || value == L_OcrLanguage.L_OcrLanguage_None) {
			return null;
		}
		return value.name().substring(LANGUAGE_PREFIX.length()).toLowerCase(java.util.Locale.US);
	}

	public static int OcrLanguageManagerGetLanguageValue(String name, int[] language) {
		language[0] = L_OcrLanguage.L_OcrLanguage_None.getValue();
		if (name == null) {
			return SUCCESS;
		}
		for (L_OcrLanguage value : L_OcrLanguage.values()) {
			if (value.name().equalsIgnoreCase(LANGUAGE_PREFIX + name.replace('-', '_'))) {
				language[0] = value.getValue();
			}
		}
		return SUCCESS;
	}

	public static int OcrLanguageManagerDetectLanguage(long manager, long page, int[] languages, int[] confidences, int flags, int[] count) {
		return NOT_ENABLED;
	}

	public static int OcrLanguageManagerEnableLanguages(long manager, int[] languages) {
		return NOT_ENABLED;
	}

	public static int[] OcrLanguageManagerGetAdditionalLanguages(long manager) {
		return new int[0];
	}

	public static int[] OcrLanguageManagerGetEnabledLanguages(long manager) {
		return new int[0];
	}

	public static int[] OcrLanguageManagerGetSupportedLanguages(long manager) {
		return new int[0];
	}

	public static int OcrLanguageManagerIsLanguageSupported(long manager, int language) {
		return 0;
	}

	// Settings

	public static int OcrSettingManagerGetBooleanValue(long manager, String name, boolean[] value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerGetDoubleValue(long manager, String name, double[] value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerGetEnumValue(long manager, String name, int[] value) {
		return NOT_ENABLED;
	}

	public static String OcrSettingManagerGetEnumValueAsString(long manager, String name) {
		return null;
	}

	public static int OcrSettingManagerGetIntegerValue(long manager, String name, int[] value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerGetSettingCount(long manager, int[] count) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerGetSettingDescriptor(long manager, String name, LTOcrSettingDescriptor descriptor) {
		return NOT_ENABLED;
	}

	public static String OcrSettingManagerGetSettingName(long manager, int index) {
		return null;
	}

	public static int OcrSettingManagerGetSettingValueType(long manager, String name, int[] valueType) {
		return NOT_ENABLED;
	}

	public static String OcrSettingManagerGetStringValue(long manager, String name) {
		return null;
	}

	public static String OcrSettingManagerGetValue(long manager, String name) {
		return null;
	}

	public static int OcrSettingManagerIsSettingNameSupported(long manager, String name) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetBooleanValue(long manager, String name, boolean value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetDoubleValue(long manager, String name, double value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetEnumValue(long manager, String name, int value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetEnumValueAsString(long manager, String name, String value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetIntegerValue(long manager, String name, int value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetStringValue(long manager, String name, String value) {
		return NOT_ENABLED;
	}

	public static int OcrSettingManagerSetValue(long manager, String name, String value) {
		return NOT_ENABLED;
	}

	// Spell checking and zones

	public static int OcrSpellCheckManagerAddUserWords(long manager, int language, String words) {
		return NOT_ENABLED;
	}

	public static int OcrSpellCheckManagerGetSpellCheckEngine(long manager, int[] engine) {
		return NOT_ENABLED;
	}

	public static int OcrSpellCheckManagerSetSpellCheckEngine(long manager, int engine) {
		return NOT_ENABLED;
	}

	public static int[] OcrSpellCheckManagerGetSupportedLanguages(long manager) {
		return new int[0];
	}

	public static int OcrZoneManagerGetOMROptions(long manager, LTOcrOMROptions options) {
		return NOT_ENABLED;
	}

	public static int OcrZoneManagerSetOMROptions(long manager, LTOcrOMROptions options) {
		return NOT_ENABLED;
	}

	// Pages

	public static int OcrPageFromBitmap(long engine, long[] page, long bitmap, int flags, ProgressCallbackHelper progress) {
		return NOT_ENABLED;
	}

	public static int OcrPageCopy(long page, long[] copy) {
		return NOT_ENABLED;
	}

	public static int OcrPageDestroy(long page) {
		return SUCCESS;
	}

	public static Object OcrPageGetManagedObject(long page) {
		return null;
	}

	public static int OcrPageSetManagedObject(long page, Object target) {
		return SUCCESS;
	}

	public static int OcrPageGetBitmap(long page, int bitmapType, long bitmap) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetBitmap(long page, long bitmap, int flags) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetBitmapSharingMode(long page) {
		return 0;
	}

	public static int OcrPageSetBitmapSharingMode(long page, int mode) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetPageImageSharingMode(long page, int mode) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetBitmapChangedCallback(long page, long thunk) {
		return SUCCESS;
	}

	public static int OcrPageSetOverlayBitmap(long page, long bitmap) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetWidth(long page) {
		return 0;
	}

	public static int OcrPageGetHeight(long page) {
		return 0;
	}

	public static int OcrPageGetDpiX(long page) {
		return 0;
	}

	public static int OcrPageGetDpiY(long page) {
		return 0;
	}

	public static int OcrPageGetBitsPerPixel(long page) {
		return 0;
	}

	public static int OcrPageGetBytesPerLine(long page) {
		return 0;
	}

	public static int OcrPageGetOriginalFormat(long page) {
		return 0;
	}

	public static int OcrPageAutoPreprocess(long page, int commands, ProgressCallbackHelper progress) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetAutoPreprocessValues(long page, LTOcrPageAutoPreprocessValues values) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetDeskewAngle(long page, int[] angle) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetRotateAngle(long page, int[] angle, int[] confidence) {
		return NOT_ENABLED;
	}

	public static int OcrPageIsInverted(long page, boolean[] inverted) {
		return NOT_ENABLED;
	}

	public static int OcrPageDetectLanguages(long page, int[] languages, LTOcrDetectedLanguages detected) {
		return NOT_ENABLED;
	}

	public static Object OcrPageGetAreaOptions(long page, int[] errorCode) {
		errorCode[0] = NOT_ENABLED;
		return null;
	}

	public static int OcrPageSetAreaOptions(long page, OcrPageAreaOptions options) {
		return NOT_ENABLED;
	}

	public static int OcrPageAutoZone(long page, ProgressCallbackHelper progress) {
		return NOT_ENABLED;
	}

	public static int OcrPageRecognize(long page, ProgressCallbackHelper progress) {
		return NOT_ENABLED;
	}

	public static boolean OcrPageIsRecognized(long page) {
		return false;
	}

	public static int OcrPageUnrecognize(long page) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetRecognizedCharacters(long page, LTOcrPageCharacters characters) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetRecognizedCharacters(long page, LTOcrPageCharacters characters) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetRecognizeStatistics(long page, LTOcrRecognizeStatistic statistic) {
		return NOT_ENABLED;
	}

	public static String OcrPageGetText(long page, int zoneIndex) {
		return null;
	}

	public static int OcrPageSaveSvg(long page, String fileName) {
		return NOT_ENABLED;
	}

	public static int OcrPageSaveXml(long page, String fileName, int pageNumber, LTOcrWriteXmlOptions options, int outputOptions) {
		return NOT_ENABLED;
	}

	public static int OcrPageSaveZonesFile(long page, String fileName, int pageNumber, LTOcrWriteXmlOptions options) {
		return NOT_ENABLED;
	}

	public static int OcrPageLoadZonesFile(long page, String fileName, int pageNumber) {
		return NOT_ENABLED;
	}

	public static int[] OcrPageGetSortedZonesIndexMap(long page, LTOcrPageSortedZonesIndexMapOptions options, int[] errorCode) {
		errorCode[0] = NOT_ENABLED;
		return null;
	}

	public static int OcrPageGetZoneCount(long page, int[] count) {
		count[0] = 0;
		return NOT_ENABLED;
	}

	public static int OcrPageGetZoneAt(long page, int index, LTOcrZone zone) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetZoneAt(long page, int index, LTOcrZone zone) {
		return NOT_ENABLED;
	}

	public static int OcrPageAddZone(long page, LTOcrZone zone) {
		return NOT_ENABLED;
	}

	public static int OcrPageInsertZone(long page, int index, LTOcrZone zone) {
		return NOT_ENABLED;
	}

	public static int OcrPageRemoveZone(long page, LTOcrZone zone) {
		return NOT_ENABLED;
	}

	public static int OcrPageRemoveZoneAt(long page, int index) {
		return NOT_ENABLED;
	}

	public static int OcrPageClearZones(long page) {
		return NOT_ENABLED;
	}

	public static int OcrPageIndexOfZone(long page, LTOcrZone zone, int[] index) {
		return NOT_ENABLED;
	}

	public static int OcrPageHitTestZone(long page, LeadPoint point, int[] zoneIndex) {
		return NOT_ENABLED;
	}

	public static LTOcrZoneCell[] OcrPageGetZoneCells(long page, int zoneIndex, int[] errorCode) {
		errorCode[0] = NOT_ENABLED;
		return null;
	}

	public static int OcrPageSetZoneCells(long page, int zoneIndex, LTOcrZoneCell[] cells) {
		return NOT_ENABLED;
	}

	public static int OcrPageGetZoneCustomData(long page, int zoneIndex, long[] data) {
		return NOT_ENABLED;
	}

	public static int OcrPageSetZoneCustomData(long page, int zoneIndex, long data) {
		return NOT_ENABLED;
	}

	// Documents

	public static int OcrDocumentManagerCreateDocument(long manager, long[] document, int options, String fileName) {
		return NOT_ENABLED;
	}

	public static int OcrDocumentInsertPage(long document, int index, long page) {
		return NOT_ENABLED;
	}

	public static int OcrDocumentSave(long document, String fileName, int format, ProgressCallbackHelper progress) {
		return NOT_ENABLED;
	}

	public static int OcrDocumentDestroy(long document) {
		return SUCCESS;
	}

	public static Object OcrDocumentGetManagedObject(long document) {
		return null;
	}

	public static int OcrDocumentSetManagedObject(long document, Object target) {
		return SUCCESS;
	}

	// Auto-recognize jobs

	public static int OcrAutoRecognizeManagerGetOptions(long manager, LTOcrAutoRecognizeManagerOptions options) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeManagerSetOptions(long manager, LTOcrAutoRecognizeManagerOptions options) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeManagerCreateJob(long manager, long[] job, LTOcrAutoRecognizeJobData jobData) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeManagerRunJob(long manager, long job) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeManagerRunJobAsync(long manager, long job) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeManagerAbortAllJobs(long manager) {
		return NOT_ENABLED;
	}

	public static long OcrAutoRecognizeManagerSetJobOperationCallback(long manager, Object target, long thunk) {
		return 0L;
	}

	public static long OcrAutoRecognizeManagerSetRunJobCallback(long manager, Object target, long thunk) {
		return 0L;
	}

	public static long OcrAutoRecognizeManagerSetTraceWriteCallback(Object target, long thunk) {
		return 0L;
	}

	public static int OcrAutoRecognizeJobGetJobData(long job, LTOcrAutoRecognizeJobData jobData) {
		return NOT_ENABLED;
	}

	public static int OcrAutoRecognizeJobDestroy(long job) {
		return SUCCESS;
	}

	public static int OcrAutoRecognizeJobSetAfterRunAsyncCleanupFunction(long job) {
		return SUCCESS;
	}
}
