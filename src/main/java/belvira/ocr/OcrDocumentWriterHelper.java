/*
 * Passes the source writer's options for each supported document format except USER to the target
 * writer, format by format.
 */
package belvira.ocr;

import belvira.document.writer.DocumentFormat;
import belvira.document.writer.DocumentWriter;

public class OcrDocumentWriterHelper
{
	public static void copyDocumentWriterOptions(DocumentWriter documentWriterFrom, DocumentWriter documentWriterTo)
	{
		for(DocumentFormat documentFormat : DocumentWriter.getSupportedFormats())
		{
			if(documentFormat != DocumentFormat.USER)
			{
				documentWriterTo.setOptions(documentFormat, documentWriterFrom.getOptions(documentFormat));
			}
		}
	}		
}
