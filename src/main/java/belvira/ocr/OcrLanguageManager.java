package belvira.ocr;

import java.util.ArrayList;

import belvira.ArgumentNullException;

/**
 * Provides support for languages used by the recognition engine
 */
public class OcrLanguageManager
{
	private long _ocrLanguageManagerHandle;
	private OcrEngine _engine;

	/**
	 * Throws InvalidOperationException unless the engine is started.
	 */
	private void checkIfOk()
	{
		_engine.checkStarted(true);
	}

	/**
	 * Detects the recognition language(s) used on an image part or the whole image
	 * @param page	The OcrPage object for which you want to detect the language
	 * @param languages	The candidate languages; must not be null
	 * @param confidencesIndex	Optional confidences array; must be null or have the same length as languages
	 * @param flags	The detection flags
	 *
	 */
	public int detectLanguage(OcrPage page, String[] languages, int[] confidencesIndex, int flags)
	{
		if(page == null) {throw new ArgumentNullException("page");}
		if(languages == null) {throw new ArgumentNullException("languages");}
		// confidencesIndex may be null. Otherwise it needs exactly one entry per candidate
		// language.
		if(confidencesIndex != null)
		{
			if(languages.length != confidencesIndex.length)
			{
				throw new IllegalArgumentException("'confidences' must be null or have the same length as 'languages'");
			}
		}

		int[] languageValue = new int[languages.length];
		for(int i=0; i<languages.length; i++)
		{
			languageValue[i] = Helper.getLanguageValue(languages[i]);
		}

		int[] pRecognizedLanguagesCount = new int[1];

		ExceptionHelper.check(Ltocr.OcrLanguageManagerDetectLanguage(_ocrLanguageManagerHandle, page.getOcrPageHandle(), languageValue, confidencesIndex, flags, pRecognizedLanguagesCount));
		
		// Returns the count of recognized languages written by the native call.
		return pRecognizedLanguagesCount[0];
	}

	/**
	 * Enables only the specified recognition languages. In other words, it disables the languages currently engaged in recognition and enables the new languages
	 * @param names	The names of the languages to be enabled
		
	 */
	public void enableLanguages(String[] names)
	{
		checkIfOk();

		if(names == null)
		{
			throw new ArgumentNullException("names");
		}
		
		// An empty array is rejected; at least one language must be enabled.
		if(names.length < 1)
		{
			throw new IllegalArgumentException("Must have a length of at least 1. LEAD OCR supports enabling one language at a time", new Throwable("names"));
		}

		int[] languageValues = new int[names.length];

		for(int i = 0; i < names.length; i++)
		{
			languageValues[i] = Helper.getLanguageValue(names[i]);
		}
		
		Ltocr.OcrLanguageManagerEnableLanguages(_ocrLanguageManagerHandle, languageValues);
	}
	
	/**
	 * Gets an array of the additional languages available for the recognition
	 */
	public String[] getAdditionalLanguages()
	{
		checkIfOk();

		String[] narray = null;

		int[] n = Ltocr.OcrLanguageManagerGetAdditionalLanguages(_ocrLanguageManagerHandle);
		// Returns null, not an empty array, when no additional languages exist.
		if(n.length > 0)
		{
			int nLength = n.length;

			narray = new String[nLength];

			for(int i = 0; i < nLength; i++)
			{
				narray[i] = Ltocr.OcrLanguageManagerGetLanguageName(n[i]);
			}
		}

		return narray;
	}

	/**
	 * Gets an array of the enabled recognition languages
	 */	
	public String[] getEnabledLanguages()
	{
		checkIfOk();

		String[] narray = null;

		int[] n = Ltocr.OcrLanguageManagerGetEnabledLanguages(_ocrLanguageManagerHandle);
		// Both a null and an empty native result are returned as null.
		if(n == null)
		{
			return null;
		}

		if(n.length == 0)
		{
			return null;
		}

		int nLength = n.length;

		narray = new String[nLength];

		for(int i = 0; i < n.length; i++)
		{
			narray[i] = Ltocr.OcrLanguageManagerGetLanguageName(n[i]);
		}

		return narray;
	}

	/**
	 * Gets an array whose values are the names of the languages supported by the recognition engine
	 */
	public ArrayList<String> getSupportedLanguages()
	{
		checkIfOk();

		ArrayList<String> sa = null;

		int[] n = Ltocr.OcrLanguageManagerGetSupportedLanguages(_ocrLanguageManagerHandle);

		// A null native result gives a null list rather than an empty one.
		if(n != null)
		{

			sa = new ArrayList<String>(n.length);
			for(int i = 0; i < n.length; i++)
			{
				sa.add(Helper.getLanguageName(n[i]));
			}
		}
		
		return sa;
	}
	
	public OcrLanguageManager()
	{
		
	}

	public OcrLanguageManager(OcrEngine engine)
	{
		_engine = engine;
		_ocrLanguageManagerHandle = 0;			
	}

	public void deInitialize()
	{

	}

	/**
	 * Must run after the engine has started, because it fetches the language manager handle from
	 * the engine.
	 */
	public void initialize()
	{
		long[] hLanguageManager = new long[]{0};

		ExceptionHelper.check(Ltocr.OcrEngineGetLanguageManager(_engine.getOcrEngineHandle(), hLanguageManager));

		_ocrLanguageManagerHandle = hLanguageManager[0];
	}

	/**
	 * Gets whether or not the specified language is supported
	 * @param name	The name of the language to check
	 *
	 */
	public boolean isLanguageSupported(String name)
	{
		// The null check comes before the started check, so a null name throws
		// ArgumentNullException even while the engine is stopped.
		if(name == null) {throw new ArgumentNullException("name");}

		checkIfOk();

		int[] lval = new int[1];
		Ltocr.OcrLanguageManagerGetLanguageValue(name, lval);
		return Ltocr.OcrLanguageManagerIsLanguageSupported(_ocrLanguageManagerHandle, lval[0]) == 1;
	}

	public boolean isSupportsEnablingMultipleLanguages()
	{
		return true;
	}
}
