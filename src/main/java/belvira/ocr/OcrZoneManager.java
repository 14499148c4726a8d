package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;
import belvira.ArgumentOutOfRangeException;
import belvira.Platform;
import belvira.RasterExceptionCode;

/** 
* Advanced OCR zone management.
* 
* <b>Remarks:</b><br/>
* Use the <b>Zones</b> property in an <b>OcrPage</b> object to manage zones.<br/>
* The OCR toolkit recognizes various types of zones automatically, but can not always do that properly depending on the content.<br/>
* Use the <b>OcrZoneManager</b> for complete and advanced control over zone management.
* 
* <b>Group</b>
* OCR
* 
* <b>See Also:</b><br/>
* <b>Methods:</b><br/>
* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getOmrOptions getOmrOptions}, {@link OcrZoneManager#getSupportedNativeFillMethods getSupportedNativeFillMethods}, {@link OcrZoneManager#getSupportedNativeRecognitionModules getSupportedNativeRecognitionModules}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isNativeFillMethodSupported isNativeFillMethodSupported}, {@link OcrZoneManager#isNativeRecognitionModuleSupported isNativeRecognitionModuleSupported}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}, {@link OcrZoneManager#setNativeZone setNativeZone}<br/>
* <b>Group</b>
* OCR<br/>
*/
public class OcrZoneManager {
	// the zone types that we can map to the native SDK
	private static final NativeOcrZoneType[] _supportedNativeZoneTypes = 	{ 	NativeOcrZoneType.TEXT, 
																			NativeOcrZoneType.TABLE, 
																			NativeOcrZoneType.GRAPHIC};
	// fields
	private NativeOcrZoneRecognitionModule[] _supportedRecognitionModules;
	private NativeOcrZoneRecognitionModule[] _additionalRecognitionModules;
	private NativeOcrZoneFillMethod[] _supportedFillMethods;
	private NativeOcrZoneFillMethod[] _additionalFillMethods;

	private OcrZoneType[] _supportedZoneTypes;
	private OcrOmrOptions _ocrOmrOptions;
	/**
	 * Stays zero until initialize stores the native zone manager handle.
	 */
	private long _ocrZoneManagerHandle;
	public OcrEngine _engine;

	/**
	* Create a default instance
	*/
	private OcrZoneManager() { }

	/**
	* Create a Manager
	* @param engine a OcrEngine
	*/
	public OcrZoneManager(OcrEngine engine) {
		_engine = engine;
	}

	/**
	 * The engine must be started. getOmrOptions and getOcrZoneManagerHandle skip this test.
	 */
	public void checkIfOk()
	{
		_engine.checkStarted(false);
	}

	/**
	 * Only the OMR options are dropped. The handle and the supported lists keep their values.
	 */
	public void deInitialize()
	{
		if (_ocrOmrOptions != null)
			_ocrOmrOptions = null;
	}

	/**
	* Gets zone fill methods that are not supported by your runtime and can be enabled by Belvira.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Some fill methods require additional runtime components that are not included as part of the generic runtime.<br/>
	* Call this method to query for BELVIRA supported fill methods that do not have runtime components.
	* 
	* @return An array of <b>NativeOcrZoneFillMethod</b> objects specifying currently unsupported fill methods.
	*/
	public NativeOcrZoneFillMethod[] getAdditionalNativeFillMethods() {
		checkIfOk();
		return _additionalFillMethods;
	}

	/**
	* Gets zone recognition modules that are not supported by your runtime and can be enabled by Belvira.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Some zone recognition modules require additional runtime components that are not included as part of the generic runtime.<br/>
	* Call this method to query for BELVIRA supported zone recognition modules that do not have runtime components.
	* 
	* @return An array of <b>NativeOcrZoneRecognitionModule</b> objects specifying currently unsupported modules.
	*/
	public NativeOcrZoneRecognitionModule[] getAdditionalNativeRecognitionModules() {
		checkIfOk();
		return _additionalRecognitionModules;
	}

	/**
	* Gets a zone specified by an index in a specified OCR page.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method is used to get native zones specified by an index from an OCR page.
	* 
	* @param <i>page</i> <b>OcrPage</b> which contains the requested zone. 
	* @param <i>zoneIndex</i> The index of the requested zone.
	* 
	* @return The obtained native zone.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#setNativeZone setNativeZoneType}, {@link NativeOcrZone}<br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public NativeOcrZone getNativeZone(OcrPage page, int zoneIndex) {
		if (page == null)
			throw new ArgumentNullException("page");

		// Reading the zone count goes through the page's collection, which throws when the page is
		// no longer valid.
		int pageCount = page.getZones().size();
		if (zoneIndex < 0)
			throw new ArgumentOutOfRangeException("zoneIndex",  zoneIndex,  ZONE_INDEX_MUST_BE_VALUE_BETWEEN_0_AND + pageCount);
		if (zoneIndex >= pageCount)
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, ZONE_INDEX_MUST_BE_VALUE_BETWEEN_0_AND + pageCount);

		// The result is a new NativeOcrZone filled from this page zone by Helper.convertZone.
		OcrZone zone = page.getZones().get(zoneIndex);

		// Convert each field separately.
		NativeOcrZone nativeZone = new NativeOcrZone();
		Helper.convertZone(zone, nativeZone);

		return nativeZone;
	}

	

	/**
	* Gets the native zone manager handle associated with this instance.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method can be called by developers to access other functions outside the scope of this class but within the native SDK.
	* 
	* @return The native <b>HOCRZONEMANAGER</b> handle associated with this instance.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* <b>OcrEngine.Get...Manager()</b><br/>
	* Properties:<br/>
	* {@link OcrZoneManager#getOcrZoneManagerHandle OcrZoneManagerHandle}<br/>
	* Enumerations:<br/>
	* <b>HOCRZONEMANAGER</b>	 <br/>
	* <b>Group</b>
	* OCR
	*/
	public long getOcrZoneManagerHandle() {		
		return _ocrZoneManagerHandle;
	}
	

	/**
	* Gets the specified <b>OcrOmrOptions</b> object.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method returns an instance of an <b>OcrOmrOptions</b> object you could use to set some OMR options.
	* 
	* @return An <b>OcrOmrOptions</b> instance you could use to set some OMR options.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumeration:<br/>
	* {@link NativeOcrZoneType} <br/>
	* <b>Group</b>
	* OCR
	*/
	public OcrOmrOptions getOmrOptions() {
		return _ocrOmrOptions;
	}

	/**
	* Gets zone fill methods that are supported by your runtime, as well as by Belvira.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Some fill methods require additional runtime components that are not included as part of the generic runtime.<br/>
	* Call this method to query for BELVIRA supported fill methods that do have runtime components.<br/>
	* Note: This list will only contain OCR engine settable fill method.
	* 
	* @return An array of <b>NativeOcrZoneFillMethod</b> objects specifying currently supported fill methods.
	*/
	public NativeOcrZoneFillMethod[] getSupportedNativeFillMethods() {
		checkIfOk();
		return _supportedFillMethods;
	}

	/**
	* Gets zone recognition modules that are supported by your runtime, as well as by Belvira.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Some zone recognition modules require additional runtime components that are not included as part of the generic runtime.<br/>
	* Call this method to query for BELVIRA supported zone recognition modules that do have runtime components.<br/>
	* Note: This list will only contain OCR engine settable zone recognition modules.
	* 
	* @return An array of <b>NativeOcrZoneRecognitionModule</b> objects specifying currently supported modules.
	*/
	public NativeOcrZoneRecognitionModule[] getSupportedNativeRecognitionModules() {
		checkIfOk();
		return _supportedRecognitionModules;
	}

	/**
	* Gets OCR zone types that are supported as an <b>OcrNativeZone</b>.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method returns an array containing all the OCR zone types as <b>NativeOcrZone</b> that are supported.<br/>
	* This list will not vary, regardless of installed runtime components.
	* 
	* @return An array of <b>NativeOcrZoneType</b> objects specifying supported OCR zone types.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getOmrOptions getOmrOptions}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumeration:<br/>
	* {@link NativeOcrZoneType} <br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public NativeOcrZoneType[] getSupportedNativeZoneTypes() {
		checkIfOk();
		return _supportedNativeZoneTypes;
	}

	/**
	* Gets supported OCR zone types.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method returns an array containing all the supported OCR zone types and differs from {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}.<br/>
	* Zone support will vary based on the installed OCR runtime.
	* 
	* @return An array of <b>OcrZoneType</b> objects specifying supported OCR zone types.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getOmrOptions getOmrOptions}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumeration:<br/>
	* {@link OcrZoneType} <br/>
	* <b>Group</b>
	* OCR
	*/
	public OcrZoneType[] getSupportedZoneTypes() {
		checkIfOk();
		return _supportedZoneTypes;
	}

	/**
	 * The handle is fetched first. If check throws, no list is assigned, and the supported and
	 * additional getters return null afterward.
	 */
	public void initialize() {
		long[] ocrZoneManagerHandle = new long[1];
		int resultCode = Ltocr.OcrEngineGetZoneManager(_engine.getOcrEngineHandle(), ocrZoneManagerHandle);
		ExceptionHelper.check(resultCode);

		_ocrZoneManagerHandle = ocrZoneManagerHandle[0];

		ArrayList<OcrZoneType> zoneTypes = new ArrayList<OcrZoneType>();
		ArrayList<NativeOcrZoneRecognitionModule> recognitionModules = new ArrayList<NativeOcrZoneRecognitionModule>();
		ArrayList<NativeOcrZoneRecognitionModule> additionalRecognitionModules = new ArrayList<NativeOcrZoneRecognitionModule>();
		// Recognition modules are fixed at AUTO and OMR, and no additional recognition modules are
		// ever listed.
		recognitionModules.add(NativeOcrZoneRecognitionModule.AUTO);
		recognitionModules.add(NativeOcrZoneRecognitionModule.OMR);

		_supportedRecognitionModules = recognitionModules.toArray(new NativeOcrZoneRecognitionModule[0]);
		_additionalRecognitionModules = additionalRecognitionModules.toArray(new NativeOcrZoneRecognitionModule[0]);
		
		ArrayList<NativeOcrZoneFillMethod> fillMethods = new ArrayList<NativeOcrZoneFillMethod>();
		ArrayList<NativeOcrZoneFillMethod> additionalFillMethods = new ArrayList<NativeOcrZoneFillMethod>();
		
		fillMethods.add(NativeOcrZoneFillMethod.DEFAULT);
		fillMethods.add(NativeOcrZoneFillMethod.OMR);

		zoneTypes.add(OcrZoneType.TEXT);
		zoneTypes.add(OcrZoneType.TABLE);
		zoneTypes.add(OcrZoneType.GRAPHIC);
		// ICR is offered only on 64-bit Windows.
		if (Platform.isWindows() && Platform.is64Bit())
		{
			zoneTypes.add(OcrZoneType.ICR);
		}
		zoneTypes.add(OcrZoneType.OMR);

		zoneTypes.add(OcrZoneType.BARCODE);

		// Check for the Micr, Cmc7, Mrz and Field runtimes
		boolean hasMicrRuntime, hasCmc7Runtime, hasMrzRuntime, hasFieldDataRuntime;
		String languageTemplate = OcrSettingManager.getDefaultLanguageTemplate();

		// A registered runtime-file callback decides whether each runtime exists. It is asked in
		// EXISTS mode for the Micr, Cmc7, Mrz and Field files, and only a SUCCESS reply counts as
		// present. File names here are built without a directory.
		OcrRuntimeFileCallbackListener callback = _engine.getRuntimeFileCallback();
		if (callback != null)
		{
			String fileName = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Micr");
			OcrRuntimeFile runtimeFile = new OcrRuntimeFile(fileName, null, OcrRuntimeFileMode.EXISTS);
			RasterExceptionCode exceptionCode = callback.onCallback(_engine, runtimeFile);
			hasMicrRuntime = (exceptionCode == RasterExceptionCode.SUCCESS);

			fileName = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Cmc7");
			runtimeFile = new OcrRuntimeFile(fileName, null, OcrRuntimeFileMode.EXISTS);
			exceptionCode = callback.onCallback(_engine, runtimeFile);
			hasCmc7Runtime = (exceptionCode == RasterExceptionCode.SUCCESS);

			fileName = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Mrz");
			runtimeFile = new OcrRuntimeFile(fileName, null, OcrRuntimeFileMode.EXISTS);
			exceptionCode = callback.onCallback(_engine, runtimeFile);
			hasMrzRuntime = (exceptionCode == RasterExceptionCode.SUCCESS);

			fileName = Ltocr.OcrEngineGetEngineFile(null, false, languageTemplate, "Field");
			runtimeFile = new OcrRuntimeFile(fileName, null, OcrRuntimeFileMode.EXISTS);
			exceptionCode = callback.onCallback(_engine, runtimeFile);
			hasFieldDataRuntime = (exceptionCode == RasterExceptionCode.SUCCESS);

		}
		else
		{
			// Without a callback, the same four runtimes are looked up as files in the engine
			// directory, named through the default language template.
			String path = _engine.getEngineDirectory();

			hasMicrRuntime = Helper.isFileExists(Ltocr.OcrEngineGetEngineFile(path, true, languageTemplate, "Micr"));
			hasCmc7Runtime = Helper.isFileExists(Ltocr.OcrEngineGetEngineFile(path, true, languageTemplate, "Cmc7"));
			hasMrzRuntime = Helper.isFileExists(Ltocr.OcrEngineGetEngineFile(path, true, languageTemplate, "Mrz"));
			hasFieldDataRuntime = Helper.isFileExists(Ltocr.OcrEngineGetEngineFile(path, true, languageTemplate, "Field"));
		
		}

		// A single MICR runtime enables both MICR and OCR_A, as zone types and as fill methods.
		// Without it, both fill methods go to the additional list instead.
		if (hasMicrRuntime)
		{
			// if we have MICR runtime, we support MICR and OCR-A
			zoneTypes.add(OcrZoneType.MICR);
			fillMethods.add(NativeOcrZoneFillMethod.MICR);
			zoneTypes.add(OcrZoneType.OCR_A);
			fillMethods.add(NativeOcrZoneFillMethod.OCR_A);
		}
		else
		{
			additionalFillMethods.add(NativeOcrZoneFillMethod.MICR);
			additionalFillMethods.add(NativeOcrZoneFillMethod.OCR_A);
		}

		if (hasCmc7Runtime)
		{
			zoneTypes.add(OcrZoneType.CMC7);
			fillMethods.add(NativeOcrZoneFillMethod.CMC7);
		}
		else
		{
			additionalFillMethods.add(NativeOcrZoneFillMethod.CMC7);
		}

		// MRZ and field-data runtimes add only zone types. They add no fill method and never
		// appear in the additional list.
		if (hasMrzRuntime)
			zoneTypes.add(OcrZoneType.MRZ);
		if (hasFieldDataRuntime)
			zoneTypes.add(OcrZoneType.FIELD_DATA);
		// The supported and additional arrays are fixed here. Later calls to the getters return
		// these same arrays.
		_supportedZoneTypes = zoneTypes.toArray(new OcrZoneType[0]);
		_supportedFillMethods = fillMethods.toArray(new NativeOcrZoneFillMethod[0]);
		_additionalFillMethods = additionalFillMethods.toArray(new NativeOcrZoneFillMethod[0]);

		// create the option object
		_ocrOmrOptions = new OcrOmrOptions(this);
	}

	/**
	* Specifies whether the fill method type is supported.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Not all types of OCR zone fill methods are supported in all installs.<br/>
	* This method lets you determine whether a specified fill method type is supported.
	* 
	* @param <i>nativeFillMethod</i> <b>NativeOcrZoneFillMethod</b> to be checked for support.
	* 
	* @return <b>True</b> if the specified fill method is supported, otherwise <b>false</b>.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getSupportedNativeFillMethods getSupportedNativeFillMethods}, {@link OcrZoneManager#getSupportedNativeRecognitionModules getSupportedNativeRecognitionModules}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumerations:<br/>
	* <b>NativeOcrZoneRecognitionModule</b><br/>
	* <b>NativeOcrZoneFillMethod</b><br/>
	* <b>NativeOcrZoneType</b><br/>
	* <b>OcrZoneType</b><br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public boolean isNativeFillMethodSupported(NativeOcrZoneFillMethod nativeFillMethod) {
		checkIfOk();

		// Fill methods are compared by getValue, so a null argument throws NullPointerException.
		// Before initialize the list is null, and this also throws.
		for(int i = 0; i < _supportedFillMethods.length; i++)
			if (nativeFillMethod.getValue() == _supportedFillMethods[i].getValue())
			{
				return true;
			}

		return false;
	}

	/**
	* Specifies whether the zone recognition module is supported.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Not all types of OCR zone recognition modules are supported in all installs.<br/>
	* This method lets you determine whether a specified recognition module is supported.
	* 
	* @param <i>nativeRecognitionModule</i> <b>NativeOcrZoneRecognitionModule</b> to be checked for support.
	* 
	* @return <b>True</b> if the specified recognition module is supported, otherwise <b>false</b>.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getSupportedNativeFillMethods getSupportedNativeFillMethods}, {@link OcrZoneManager#getSupportedNativeRecognitionModules getSupportedNativeRecognitionModules}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isNativeFillMethodSupported isNativeFillMethodSupported}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumerations:<br/>
	* <b>NativeOcrZoneRecognitionModule</b><br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public boolean isNativeRecognitionModuleSupported(NativeOcrZoneRecognitionModule nativeRecognitionModule) {
		checkIfOk();

		// Recognition modules are compared by getValue against the fixed AUTO and OMR list. A null
		// argument throws NullPointerException.
		for(int i = 0; i < _supportedRecognitionModules.length; i++)
			if (nativeRecognitionModule.getValue() == _supportedRecognitionModules[i].getValue())
			{
				return true;
			}

		return false;
	}

	/**
	* Specifies whether the native OCR zone type is supported.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Not all types of OCR zone are supported in all installs.<br/>
	* This method lets you determine whether a native OCR zone type is supported.
	* 
	* @param <i>nativeZoneType</i> <b>NativeOcrZoneType</b> to be checked for support.
	* 
	* @return <b>True</b> if the specified native OCR zone type is supported, otherwise <b>false</b>.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}<br/>
	* Enumerations:<br/>
	* <b>NativeOcrZoneType</b><br/>
	* <b>OcrZoneType</b><br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public boolean isNativeZoneTypeSupported(NativeOcrZoneType nativeZoneType) {
		checkIfOk();

		// The native zone types are the static TEXT, TABLE and GRAPHIC set, so the answer does not
		// depend on installed runtimes.
		for(int i = 0; i < _supportedNativeZoneTypes.length; i++)
			if (nativeZoneType.getValue() == _supportedNativeZoneTypes[i].getValue())
			{
				return true;
			}

		return false;
	}

	/**
	* Specifies whether the OCR zone type is supported.<br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* Not all types of OCR zone are supported in all installs.<br/>
	* This method lets you determine whether a OCR zone type is supported.
	* 
	* @param <i>zoneType</i> <b>OcrZoneType</b> to be checked for support.
	* 
	* @return <b>True</b> if the specified OCR zone type is supported, otherwise <b>false</b>.
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#getSupportedNativeZoneTypes getSupportedNativeZoneTypes}, {@link OcrZoneManager#getSupportedZoneTypes getSupportedZoneTypes}, {@link OcrZoneManager#isNativeZoneTypeSupported isNativeZoneTypeSupported}<br/>
	* Enumerations:<br/>
	* <b>NativeOcrZoneType</b><br/>
	* <b>OcrZoneType</b><br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public boolean isZoneTypeSupported(OcrZoneType zoneType) {
		checkIfOk();

		// Zone types are compared by getValue against the list built in initialize, which depends
		// on platform and runtimes.
		for(int i = 0; i < _supportedZoneTypes.length; i++)
			if (zoneType.getValue() == _supportedZoneTypes[i].getValue())
			{
				return true;
			}

		return false;
	}

	/**
	* Set the specified native zone using the specified index. <br/>OCR
	* 
	* <b>Remarks:</b><br/>
	* This method allows you to set a particular zone using the specified index on a given page that you previously added.
	* 
	* @param <i>page</i> <b>OcrPage</b> which contains the requested zone. 
	* @param <i>zoneIndex</i> The index of the requested zone.
	* @param <i>zone</i> a <b>NativeOcrZone</b> that specifies the zone parameters.
	* 
	* 
	* <b>See Also:</b><br/>
	* Methods:<br/>
	* {@link OcrZoneManager#getNativeZone getNativeZone}, {@link OcrZoneManager#isZoneTypeSupported isZoneTypeSupported}, {@link OcrZoneManager#setNativeZone setNativeZoneType}, {@link NativeOcrZone}<br/>
	* Enumerations:<br/>
	* <b>NativeOcrZoneType</b><br/>
	* <b>OcrZoneType</b><br/>
	* Classes:<br/>
	* <b>OcrZone</b><br/>
	* <b>NativeOcrZone</b><br/>
	* <b>Group</b>
	* OCR<br/>
	*/
	public void setNativeZone(OcrPage page, int zoneIndex, NativeOcrZone zone) {
		if (page == null)
			throw new ArgumentNullException("page");
		// The upper bound test rejects a zoneIndex equal to the zone count before get. The error
		// message reports the count as the limit.
		int pageCount = page.getZones().size();
		if (zoneIndex < 0)
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, ZONE_INDEX_MUST_BE_VALUE_BETWEEN_0_AND + pageCount);
		if (zoneIndex >= pageCount)
			throw new ArgumentOutOfRangeException("zoneIndex", zoneIndex, ZONE_INDEX_MUST_BE_VALUE_BETWEEN_0_AND + pageCount);

		// The zone comes from the page's native list. The converted fields reach the page only
		// when it is stored back with set below, which converts again using the page's DPI.
		OcrZone ocrZone = page.getZones().get(zoneIndex);
		// Convert each field separately.
		Helper.convertZone(zone, ocrZone._zone);

		page.getZones().set(zoneIndex, ocrZone);
	}

	/**
	 * The zone count is appended to this message.
	 */
	private static final String ZONE_INDEX_MUST_BE_VALUE_BETWEEN_0_AND = "Must be a value between 0 and ";
}
