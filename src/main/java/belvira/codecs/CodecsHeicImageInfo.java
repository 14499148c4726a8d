package belvira.codecs;

public class CodecsHeicImageInfo {
	
	private FILEINFO _fileInfo;
	
	/**
	 * Keeps the given file info as is; hasStamp reads its flags on each call.
	 */
	public CodecsHeicImageInfo(FILEINFO fileInfo) {
		_fileInfo = fileInfo;
	}
	
	public boolean hasStamp() {
		// bit 4 of FILEINFO.Flags marks an embedded stamp
		return Tools.isFlagged(_fileInfo.Flags, 4);
	}

}
