/*
 * Wraps one page image, optional OCR words and a header rectangle around a
 * ProcessingPageInfoCommand, and tracks the page-info handle and the success flag of each step.
 * Each constructor sets the LINES flag and adds TABLES on request; the first two also set
 * OCR_WORDS. Each then builds the command once. The collection run methods execute the command on
 * the image and store the handle it returns. The header extract and detect steps pass that stored
 * handle, and freeProcessingPage releases it.
 */
package belvira.forms.common.internal;

import java.util.List;

import belvira.LeadRect;
import belvira.RasterImage;
import belvira.imageprocessing.core.internal.AttributeOcrWord;
import belvira.imageprocessing.core.internal.DetectedTableHeader;
import belvira.imageprocessing.core.internal.ExtractedTableHeader;
import belvira.imageprocessing.core.internal.ProcessingPageInfoCommand;
import belvira.imageprocessing.core.internal.ProcessingPageInfoCommandFlags;
import belvira.imageprocessing.core.internal.TableID;

public class ProcessingPage
{
	private RasterImage pageImage;
	private List<AttributeOcrWord> ocrWords;
	private LeadRect userHeaderRect;
	private ProcessingPageInfoCommand pageInfoCommand;
	/**
	 * Zero means no handle is held; set from the command after each collection run and reset by
	 * freeProcessingPage.
	 */
	private long pageInfoHandle;
	private boolean collectInfoProcessed;
	private boolean extractHeaderProcessed;
	private boolean detectHeaderProcessed;
	/**
	 * Bitmask of ProcessingPageInfoCommandFlags values.
	 */
	private int commandFlags;
 
	public ProcessingPage(RasterImage image, List<AttributeOcrWord> ocr, LeadRect headerRect, boolean processTables)
	{
		this.pageImage = null;
		this.ocrWords = null;
		this.userHeaderRect = new LeadRect();
		this.collectInfoProcessed = false;
		this.extractHeaderProcessed = false;
		this.detectHeaderProcessed = false;
		this.pageInfoCommand = null;
		this.commandFlags = 0;
		this.pageImage = image;
		this.pageInfoHandle = 0;
		this.ocrWords = ocr;
		// headerRect must not be null; the clone keeps later caller changes out of this page and
		// its command.
		this.userHeaderRect = headerRect.clone();
		commandFlags = ProcessingPageInfoCommandFlags.OCR_WORDS.getValue() | ProcessingPageInfoCommandFlags.LINES.getValue();
		if(processTables)
			commandFlags |= ProcessingPageInfoCommandFlags.TABLES.getValue();
		
		// Null OCR words are passed to the command as null with a count of zero.
		if(this.ocrWords != null)
			pageInfoCommand = new ProcessingPageInfoCommand(this.ocrWords, this.ocrWords.size(), this.userHeaderRect, this.commandFlags);
		else
			pageInfoCommand = new ProcessingPageInfoCommand(null, 0, this.userHeaderRect, this.commandFlags);

	}
	
	public ProcessingPage(RasterImage image, List<AttributeOcrWord> ocr, boolean processTables)
	{
		this.pageImage = null;
		this.ocrWords = null;
		// With no header rectangle given, the command receives an empty LeadRect.
		this.userHeaderRect = new LeadRect();
		this.collectInfoProcessed = false;
		this.extractHeaderProcessed = false;
		this.detectHeaderProcessed = false;
		this.pageInfoCommand = null;
		this.commandFlags = 0;
		this.pageImage = image;
		this.pageInfoHandle = 0;
		this.ocrWords = ocr;
		this.commandFlags = ProcessingPageInfoCommandFlags.OCR_WORDS.getValue() | ProcessingPageInfoCommandFlags.LINES.getValue();
		if (processTables)
			this.commandFlags |= ProcessingPageInfoCommandFlags.TABLES.getValue();
		
		if(this.ocrWords != null)
			pageInfoCommand = new ProcessingPageInfoCommand(this.ocrWords, this.ocrWords.size(), this.userHeaderRect, this.commandFlags);
		else
			pageInfoCommand = new ProcessingPageInfoCommand(null, 0, this.userHeaderRect, this.commandFlags);
	}
	
	public ProcessingPage(RasterImage image, boolean processTables)
	{
		this.pageImage = null;
		this.ocrWords = null;
		this.userHeaderRect = new LeadRect();
		this.collectInfoProcessed = false;
		this.extractHeaderProcessed = false;
		this.detectHeaderProcessed = false;
		this.pageInfoCommand = null;
		this.commandFlags = 0;
		this.pageImage = image;
		this.pageInfoHandle = 0;
		// No OCR words are taken here, so ocrWords stays null and the command is built with null
		// and zero.
		this.commandFlags = ProcessingPageInfoCommandFlags.LINES.getValue();
		if (processTables)
			this.commandFlags |= ProcessingPageInfoCommandFlags.TABLES.getValue();
		
		if(this.ocrWords != null)
			pageInfoCommand = new ProcessingPageInfoCommand(this.ocrWords, this.ocrWords.size(), this.userHeaderRect, this.commandFlags);
		else
			pageInfoCommand = new ProcessingPageInfoCommand(null, 0, this.userHeaderRect, this.commandFlags);
	}

	public void freeProcessingPage()
	{
		// Zeroing the handle after freeing makes a second call a no-op instead of freeing it
		// twice.
		if(pageInfoHandle != 0)
		{
			pageInfoCommand.free(pageInfoHandle);
			pageInfoHandle = 0;
		}
	}
	
	public boolean getCollectInfoProcessed()
	{
		return collectInfoProcessed;
	}
	
	public int getCommandFlags()
	{
		return commandFlags;
	}
	
	public boolean getDetectHeaderProcessed()
	{
		return detectHeaderProcessed;
	}
	
	public DetectedTableHeader getDetectedTableHeader()
	{
		return pageInfoCommand.getDetectedHeader();
	}
	
	public int getEndOfTable()
	{
		return pageInfoCommand.getEndOfTable();
	}
	
	public boolean getExtractHeaderProcessed()
	{
		return extractHeaderProcessed;
	}
	
	public ExtractedTableHeader getExtractedTableHeader()
	{
		// Returns null unless the last extraction reported success, even if the command still
		// holds a header object.
		if (pageInfoCommand.getHeaderExtractionResult())
			return pageInfoCommand.getTableHeader();
		else
			return null;
	}
	
	public TableID getExtractedTableID()
	{
		return pageInfoCommand.getExtractedTableID();
	}
	
	public List<AttributeOcrWord> getOcrWords()
	{
		return ocrWords;
	}
	
	public RasterImage getPageImage()
	{
		return pageImage;
	}
	
	public long getPageInfoHandle()
	{
		return pageInfoHandle;
	}
	
	public LeadRect getUserHeaderRect()
	{
		// Returns a copy, so callers cannot change the stored rectangle.
		return userHeaderRect.clone();
	}
	
	public void run_CollectInfoCommand()
	{
		// Sends the current handle and flags before running, so a setCommandFlags call takes
		// effect here; the command may allocate a new handle, which is read back afterwards.
		pageInfoCommand.setPageInfoHandle(pageInfoHandle);
		pageInfoCommand.setFlags(commandFlags);
		pageInfoCommand.run(pageImage);
		pageInfoHandle = pageInfoCommand.getPageInfoHandle();
		collectInfoProcessed = pageInfoCommand.getCollectInfoResult();
	}

	public void run_DetectTableHeaderCommand(ExtractedTableHeader header)
	{
		// Works on the handle from an earlier collection run; the result flag is read from the
		// command after it returns.
		pageInfoCommand.detectTableHeader(header, pageInfoHandle);
		detectHeaderProcessed = pageInfoCommand.getHeaderDetectionResult();
	}

	public void run_ExtractTableHeaderCommand(LeadRect headerRect)
	{
		// A previous header is freed through the handle and its success flags are cleared first.
		// That way a failed new extraction cannot leave the old result marked successful.
		if(pageInfoCommand.getTableHeader() != null)
		{
			pageInfoCommand.freeExtractedHeader(pageInfoHandle);
			pageInfoCommand.setHeaderExtractionResult(false);
			extractHeaderProcessed = false;
		}
		
		pageInfoCommand.extractTableHeader(headerRect, pageInfoHandle);
		extractHeaderProcessed = pageInfoCommand.getHeaderExtractionResult();
	}

	public void run_LineColectionAndRemoval()
	{
		// Unlike run_CollectInfoCommand, flags are not resent, so the command keeps whatever flags
		// it last received.
		pageInfoCommand.setPageInfoHandle(pageInfoHandle);
		pageInfoCommand.run(pageImage);
		pageInfoHandle = pageInfoCommand.getPageInfoHandle();
		collectInfoProcessed = pageInfoCommand.getCollectInfoResult();
	}
	
	public void setCommandFlags(int flags)
	{
		commandFlags = flags;
	}

	public void setExtractedTableID(TableID id)
	{
		pageInfoCommand.setExtractedTableID(id);
	}
	
	public void setOcrWords(List<AttributeOcrWord> words)
	{
		// Only the field changes; the command keeps the word list it was built with.
		ocrWords = words;
	}
	
	public void setPageImage(RasterImage image)
	{
		// Takes effect at the next run call, which reads this field.
		pageImage = image;
	}
	
	public void setUserHeaderRect(LeadRect rect)
	{
		// The command is not given the new rectangle; it keeps the one passed at construction.
		userHeaderRect = rect.clone();
	}
}
