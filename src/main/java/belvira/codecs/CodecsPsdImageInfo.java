package belvira.codecs;

public class CodecsPsdImageInfo {
	
	// [internal use only - do not call]
	public CodecsPsdImageInfo(FILEINFO fileInfo) {
		// Keeps the reference, so each getter reads the current field values.
		_fileInfo = fileInfo;
	}
	
	public int getChannels() {
		return _fileInfo.Channels;
	}
	
	public int getLayers() {
		return _fileInfo.Layers;
	}	
	
	private FILEINFO _fileInfo;
	
}
