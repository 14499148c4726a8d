/*
 * Describes one attachment: file name, display name, description, number, length, a string
 * metadata map and two timestamps. Times are kept as whole seconds. Setters pass the Date through
 * DateTools.toLocalTime and divide the milliseconds by 1000. Getters multiply by 1000 and apply
 * DateTools.toUniversalTime. Sub-second parts are lost, so a converted time of 1500 ms is stored
 * as 1 and read back from 1000 ms.
 */
package belvira.codecs;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import belvira.internal.DateTools;

public class CodecsAttachment {
	private    String            _FileName;
	private    String            _DisplayName;
	private    String            _Description;
	/**
	 * Adding an existing key overwrites its value. getMetadata returns this same map, so changes
	 * through it change the attachment.
	 */
	private    HashMap<String, String>     _Metadata = new HashMap<String, String>();
	private    int                _AttachmentNumber;
	private    long                _FileLength;
	// times are stored in seconds
	private    long                _TimeCreated;
	private    long               _TimeModified;

    // interface
    public void addMetadata(String key, String value)
    {
    	_Metadata.put(key, value);
    }

    public String getFileName() 
    {
        return _FileName;
    }

    public String getDisplayName()
    {
        return _DisplayName;
    }

    public String getDescription() 
    {
        return _Description;
    }

    public Map<String, String> getMetadata() 
    {
        return _Metadata;
    }

    public int getAttachmentNumber() 
    {
        return _AttachmentNumber;
    }

    public long getFileLength() 
    {
        return _FileLength;
    }

    public Date getTimeCreated() 
    {
        // The multiplication is done in long, so large second counts do not overflow int
        // arithmetic.
        return DateTools.toUniversalTime(new Date(_TimeCreated * 1000L));
    }

    public Date getTimeModified() 
    {
        return DateTools.toUniversalTime(new Date(_TimeModified * 1000L));
    }

    public void setFileName(String value) 
    {
        _FileName = value;
    }

    public void setDisplayName(String value) 
    {
        _DisplayName = value;
    }

    public void setDescription(String value) 
    {
    	_Description = value;
    }

    public void setAttachmentNumber (int value) 
    {
        _AttachmentNumber = value;
    }

    public void setFileLength (long value) 
    {
        _FileLength = value;
    }

    public void setTimeCreated(Date value) 
    {
        // Integer division truncates, so sub-second precision is dropped on store.
        _TimeCreated = DateTools.toLocalTime(value).getTime() / 1000L;
    }

    public void setTimeModified(Date value) 
    {
        _TimeModified = DateTools.toLocalTime(value).getTime() / 1000L;
    }
}
