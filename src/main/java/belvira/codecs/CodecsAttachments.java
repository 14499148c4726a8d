/*
 * A collection of attachments that also records the raster format they came from. The format is
 * kept as its integer value, starting at 0.
 */
package belvira.codecs;

import belvira.LeadCollection;
import belvira.RasterImageFormat;

/// <summary>
/// A collection of Attachment objects.
/// </summary>
public class CodecsAttachments extends LeadCollection<CodecsAttachment>
{
    // fields
    private int _OriginalFormat = 0;

    // methods
    public void addAttachment(CodecsAttachment Attachment)
    {
       // Null attachments are skipped silently rather than added.
       if (Attachment == null)
          return;

       add(Attachment);
    }

    public RasterImageFormat getOriginalFormat()
    {
       // The stored integer maps back through forValue, so an instance never set reads as whatever
       // format value 0 gives.
       return RasterImageFormat.forValue(_OriginalFormat);
    }

    public void setOriginalFormat(RasterImageFormat value)
    {
       // A null format throws a NullPointerException here, because getValue is called on it.
       _OriginalFormat = value.getValue();
    }
}
