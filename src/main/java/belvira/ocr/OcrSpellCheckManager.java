/*
 * Tracks the spell-check engine and the spell languages of an OcrEngine through a native
 * spell-check manager handle. initialize fetches the handle and calls updateAll, which caches the
 * current engine and two language lists. Most getters return those cached values after the
 * engine's started check. setSpellCheckEngine changes the native engine and refreshes the cache.
 * initialize must run before the getters, since they read lists it creates.
 */
package belvira.ocr;

import java.util.ArrayList;

public class OcrSpellCheckManager 
{
	private long _ocrSpellCheckManagerHandle;	
	private OcrEngine _engine;
	
	private OcrSpellCheckEngine _spellCheckEngine;
	private ArrayList<String> _supportedSpellLanguages;
	private ArrayList<String> _additionalSpellLanguages;
	private String _spellLanguage;
	
	
	public OcrSpellCheckManager(){
	}
	
	public OcrSpellCheckManager (OcrEngine ocrEngine){
		_engine = ocrEngine;		
	}
	
	/**
	 * Joins the words into one string, each followed by a space: {"foo","bar"} becomes "foo bar ".
	 * A null or empty array sends an empty string. The language name is converted to a numeric
	 * value with Helper.getLanguageValue before the native call.
	 */
	public void addUserWords(String lang, String[] words)
	{
		checkIfOk();				
				
		int language = Helper.getLanguageValue(lang);
		
		int length = words != null ? words.length : 0;
		String allWordsString = "";
		if (length > 0)
		{
			for(int i = 0; i < words.length; i++) 
			{
				allWordsString += words[i] + " ";
			}		
		}
		
		int status = Ltocr.OcrSpellCheckManagerAddUserWords(_ocrSpellCheckManagerHandle, language, allWordsString);
		ExceptionHelper.check(status);
	}
	
	/**
	 * Uses the engine's started check with true, unlike OcrSettingManager, which passes false.
	 */
	public void checkIfOk()
	{
		_engine.checkStarted(true);
	}
	
	/**
	 * Returns a new array built from the cached list.
	 */
	public String[] getAdditionalSpellLanguages()
	{
		checkIfOk();
		return _additionalSpellLanguages.toArray(new String[0]);
	}
	
	
	public OcrSpellCheckEngine getSpellCheckEngine(){
		checkIfOk();
		return _spellCheckEngine;
	}
	
	public String getSpellLanguage(){
		checkIfOk();
		return _spellLanguage;
	}
	
	/**
	 * A new two-entry array of NONE and NATIVE is built on each call; no native query is made.
	 */
	public OcrSpellCheckEngine[] getSupportedSpellCheckEngines(){
		checkIfOk();
		OcrSpellCheckEngine[] result = new OcrSpellCheckEngine[2];
		result[0] = OcrSpellCheckEngine.NONE;
		result[1] = OcrSpellCheckEngine.NATIVE;
		return result;
	}
	
	public String[] getSupportedSpellLanguages()
	{
		checkIfOk();
		return _supportedSpellLanguages.toArray(new String[0]);
	}
	
	public void initialize(){
		_spellCheckEngine = OcrSpellCheckEngine.NONE;
		_spellLanguage = null;
		_supportedSpellLanguages = new ArrayList<String>();
		_additionalSpellLanguages = new ArrayList<String>();
		
		long [] hndl = new long[1];
		int status = Ltocr.OcrEngineGetSpellCheckManager(_engine.getOcrEngineHandle(), hndl);
		ExceptionHelper.check(status);		
		_ocrSpellCheckManagerHandle = hndl[0];
		
		updateAll();
	}
	
	/**
	 * Linear scan of the fixed list from getSupportedSpellCheckEngines.
	 */
	public boolean isSpellCheckEngineSupported(OcrSpellCheckEngine value)
	{		
		checkIfOk();
		OcrSpellCheckEngine[] supportedEngines = getSupportedSpellCheckEngines();
		boolean found = false;
		for (OcrSpellCheckEngine supportedEngine : supportedEngines)
		{
			if (supportedEngine == value)
			{
				found = true;
				break;
			}
		}
		return found;
	}
	
	/**
	 * Null and "none" always count as supported. Any other name must exactly equal
	 * (case-sensitive) an entry in the cached list filled by updateAll.
	 */
	public boolean isSpellLanguageSupported(String language)
	{	
		checkIfOk();		
		if (language == null || language.compareTo("none") == 0)
		{			
			return true;
		}		
		else
		{
			int langIndex = _supportedSpellLanguages.indexOf(language);
			return langIndex != -1;
		}
	}
	
	/**
	 * Does nothing if the value matches the cached engine. An unsupported value throws before the
	 * native call. updateAll runs before the status is checked, so the cache is refreshed even
	 * when the native set reports failure.
	 */
	public void setSpellCheckEngine(OcrSpellCheckEngine value)
	{
		checkIfOk();				
		if (value != _spellCheckEngine)
		{
			if (!isSpellCheckEngineSupported(value))
				throw new IllegalArgumentException("Unsupported spell check engine: " + value.toString());
			
			int status = Ltocr.OcrSpellCheckManagerSetSpellCheckEngine(_ocrSpellCheckManagerHandle, value.getValue());
			updateAll();
			ExceptionHelper.check(status);			
		}
	}
	
	public void setSpellLanguage(String value){		
		checkIfOk();
	}
	
	/**
	 * Resets all three cached fields first, so an exception part way through leaves NONE and empty
	 * lists. It then reads the current engine and turns each supported language code into a name.
	 * Every name for codes 1 through 47 that is not in the supported list goes into the additional
	 * list.
	 */
	private void updateAll()
	{		
		_spellCheckEngine = OcrSpellCheckEngine.NONE;
		_supportedSpellLanguages = new ArrayList<String>(0);
		_additionalSpellLanguages = new ArrayList<String>(0);
		
		int[] engine = new int[1];
		int status = Ltocr.OcrSpellCheckManagerGetSpellCheckEngine(_ocrSpellCheckManagerHandle, engine);
		ExceptionHelper.check(status);
		_spellCheckEngine = OcrSpellCheckEngine.forValue(engine[0]);			

		int[] spellLangs = Ltocr.OcrSpellCheckManagerGetSupportedLanguages(_ocrSpellCheckManagerHandle);
		if (spellLangs.length > 0)
		{
			_supportedSpellLanguages = new ArrayList<String>(spellLangs.length);			
			for (int i = 0; i < spellLangs.length; i++)
			{
				_supportedSpellLanguages.add(Helper.getLanguageName(spellLangs[i]));
			}
		}
		
		ArrayList<String> additionalSpellLangs = new ArrayList<String>();
		// For example, if the supported list held the names for codes 1 and 2, the additional list
		// would get the names for codes 3 through 47.
		for (int i = 1; i <= 47; i++)
		{
			String langName = Helper.getLanguageName(i);
			int langIndex = _supportedSpellLanguages.indexOf(langName);
			if (langIndex == -1)
			{
				additionalSpellLangs.add(langName);
			}
		}
		_additionalSpellLanguages = additionalSpellLangs;
	}

	/**
	 * Does nothing; the handle and cached lists are kept.
	 */
	public void deInitialize(){
		
	}
}
