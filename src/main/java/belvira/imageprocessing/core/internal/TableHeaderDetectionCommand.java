/*
 * Turns a master table header and a list of OCR words into TABLEHEADER and TABLEOCRWORD
 * structures, passes them with a bitmap handle to ltimgcor.TableHeaderDetection, and copies each
 * returned header with positive confidence into a DetectedTableHeader. The constructor and setters
 * supply the inputs that runCommand reads. runCommand then stores the header list and count, which
 * callers read through the getters once it returns.
 */
package belvira.imageprocessing.core.internal;

import java.util.ArrayList;
import java.util.List;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.imageprocessing.core.ltimgcor;

public class TableHeaderDetectionCommand extends RasterCommand
{
	private ExtractedTableHeader _MasterHeader;
	private int _Flags;
	private int _DetectedHeadersCount;
	private List<DetectedTableHeader> _DetectedHeaders;

	private List<AttributeOcrWord> _OcrWords;
	/**
	 * Used as the loop bound over _OcrWords, so it must not exceed the list size or get(j) throws.
	 */
	private int _OcrWordsCount;

	public TableHeaderDetectionCommand(ExtractedTableHeader masterHeader, List<AttributeOcrWord> ocrWords, int nOcrWordsCount, int nFlags)
	{
		_MasterHeader = masterHeader;
		_OcrWords = ocrWords;
		_OcrWordsCount = nOcrWordsCount;
		_Flags = nFlags;
	}

	public List<DetectedTableHeader> getDetectedHeaders()
	{
		return _DetectedHeaders;
	}

	public void setDetectedHeaders(List<DetectedTableHeader> value)
	{
		_DetectedHeaders = value;
	}

	public int getDetectedHeadersCount()
	{
		return _DetectedHeadersCount;
	}

	public void setDetectedHeadersCount(int value)
	{
		_DetectedHeadersCount = value;
	}

	public int getFlags()
	{
		return _Flags;
	}

	public void setFlags(int value)
	{
		_Flags = value;
	}

	public ExtractedTableHeader getMasterHeader()
	{
		return _MasterHeader;
	}

	public void setMasterHeader(ExtractedTableHeader value)
	{
		_MasterHeader = value;
	}

	@Override
	public int runCommand(RasterImage image, long hBitmap, int[] pChangedFlag)
	{
		int nRet;
		int nSuccess = L_ERROR.SUCCESS.getValue();
		// One-element array acting as an out parameter that the detection call fills with the
		// number of entries it returned.
		int nDetectedCount[] = new int[1];

		ExtractedTableHeader net_MasterHeader = getMasterHeader();
		TABLEHEADER c_MasterHeader = new TABLEHEADER();
		nRet = TableTools.convertMasterHeaderToUnmanaged(c_MasterHeader, net_MasterHeader);
		if(nRet != nSuccess)
		{
			return nRet;
		}

		AttributeOcrWords OcrWords = new AttributeOcrWords();
		OcrWords.NET_OcrWords = _OcrWords;
		OcrWords.C_OcrWords = null;
		// With a count of zero or less, C_OcrWords stays null and null is what the detection call
		// receives.
		if(_OcrWordsCount > 0)
		{
			OcrWords.C_OcrWords = new TABLEOCRWORD[_OcrWordsCount];
			for(int j = 0; j < _OcrWordsCount; j++)
			{
				OcrWords.C_OcrWords[j] = new TABLEOCRWORD();
				nRet = TableTools.convertWordsToUnmanaged(OcrWords.C_OcrWords[j], OcrWords.NET_OcrWords.get(j));
				// A failed conversion returns its error before detection runs, so the DATA
				// changed-flag is not set on this path.
				if(nRet != L_ERROR.SUCCESS.getValue())
				{
					/* Clean up */
					for(int nClean = 0; nClean < j; nClean++)
					{
						OcrWords.C_OcrWords[nClean].pValue = null;
					}
					return nRet;
				}
			}
		}
		try
		{
			int pnError[] = new int[1];
			DETECTEDTABLEHEADERStruct detectedHeadersArray[] = ltimgcor.TableHeaderDetection(hBitmap, c_MasterHeader, nDetectedCount, OcrWords.C_OcrWords, _OcrWordsCount, getFlags(), pnError);
			nRet = pnError[0];
			if(nRet == nSuccess)
			{
				// The count is the raw number returned, not the list size: if 3 headers come back
				// and one has confidence 0, the count is 3 but the list holds 2.
				setDetectedHeadersCount(nDetectedCount[0]);
				setDetectedHeaders(new ArrayList<DetectedTableHeader>());
				for(int i = 0; i < nDetectedCount[0]; i++)
				{
					if(detectedHeadersArray[i].nConfidence > 0)
					{
						DetectedTableHeader header = new DetectedTableHeader();
						TableTools.convertDetectedHeadersToManaged(detectedHeadersArray[i], header);
						getDetectedHeaders().add(header);
					}
				}
			}
			else
			{
				// A detection error is reported to the caller as success with a header count of
				// zero.
				nRet = nSuccess;
				setDetectedHeadersCount(0);
			}
		}
		finally
		{
			// Set in finally so the image is marked as changed even when detection or conversion
			// throws.
			pChangedFlag[0] |= RasterImageChangedFlags.DATA;
		}
		return nRet;
	}

	@Override
	public String toString()
	{
		return "Table Header Detection";
	}
}
