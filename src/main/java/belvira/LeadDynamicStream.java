package belvira;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class LeadDynamicStream implements ILeadStream {
	
	private boolean 			_isStarted ;
	private SeekableByteArrayOutputStream		_sbaos ;
//Constructors
	public LeadDynamicStream(){
		this.init();
	}

	/**
	 * Copies the whole input into memory in 32 KB chunks, stopping at the first read that returns
	 * 0 or -1. It then rewinds to position 0 so the first read starts at the first byte. Any
	 * failure, including I/O errors, is rethrown through RasterException.fromThrowable. The input
	 * is closed only when closeStreamOnExit is set and the copy succeeds.
	 */
	public LeadDynamicStream(InputStream inputStream, boolean closeStreamOnExit){
		try{
			this.init();
			final int bufferSize = 32 * 1024 ;
			byte[] buffer = new byte[bufferSize] ;
			int count ;
			do{
				count = inputStream.read(buffer, 0, bufferSize) ;
				if(count > 0){
					this.write(buffer, count) ;
				}
			}while(count > 0) ;
			if(closeStreamOnExit)
				inputStream.close() ;
			this.seek(LeadSeekOrigin.BEGIN, 0) ;
		}catch(Throwable t){
			throw RasterException.fromThrowable(t) ;
		}
	}
	
//Utility methods
	private void init(){
		this._isStarted = false ;
		this._sbaos = new SeekableByteArrayOutputStream() ;
	}
	
//ILeadStream Members
	public boolean canRead() {
		return true ;
	}
	public boolean canSeek() {
		return true ;
	}
	public boolean canWrite() {
		return true ;
	}
	/**
	 * Only rewinds; the buffered bytes are kept, so the data can be read again after close.
	 */
	public void close() {
		this._sbaos.setSeekPosition(0) ;
	}
	public void closeFile() {
		this._sbaos.setSeekPosition(0) ;
	}
	public void dispose() {
		try{
			this.close() ;
		}catch(Throwable t){}
	}
	public String getFileName() {
		return "Stream" ;
	}
	public boolean isStarted() {
		return this._isStarted ;
	}
	/**
	 * A request of 0 returns before the buffer is touched. Larger requests are clamped to
	 * buffer.length and read from the current seek position.
	 */
	public int read(byte[] buffer, int bytesToRead) {
		if(bytesToRead == 0)
			return 0 ;
		int count = bytesToRead ;
		if(count > buffer.length)
			count = buffer.length ;
		return this._sbaos.readBytes(buffer, this._sbaos.getSeekPosition(), count) ;
	}
	public void reset() {
		this._sbaos.reset() ;
	}
	/**
	 * The offset is narrowed to int before use. Any throwable while repositioning yields -1
	 * instead of propagating.
	 */
	public long seek(LeadSeekOrigin origin, long offset) {
		//Returns -1 if the new position cannot be set
		try{
			if(origin == LeadSeekOrigin.CURRENT){
				this._sbaos.setSeekPosition(this._sbaos.getSeekPosition() + (int)offset) ;
			}else if(origin == LeadSeekOrigin.END){
				this._sbaos.setSeekPosition(this._sbaos.size() + (int)offset) ;
			}else{
				//BEGIN and any other origin are treated the same way
				this._sbaos.setSeekPosition((int)offset) ;
			}
			return this._sbaos.getSeekPosition() ;
		}catch(Throwable t){
			return -1 ;
		}
	}
	public boolean start() {
		this._isStarted = true ;
		return true ;
	}
	public void stop(boolean resetStream) {
		this._isStarted = false ;
		if(resetStream)
			this._sbaos.setSeekPosition(0) ;
	}
	public byte[] toByteArray(){
		return this._sbaos.toByteArray() ;
	}
	/**
	 * Returns a snapshot, so later writes to this stream do not show in it. The seek position is
	 * saved and restored around the copy.
	 */
	public InputStream toInputStream(){
		long currentOffset = 0 ;
		//First check if we can seek
		if(this.canSeek()){
			//Remember the current position so it can be restored
			currentOffset = this.seek(LeadSeekOrigin.CURRENT, 0) ;
			//Seek to the first position
			this.seek(LeadSeekOrigin.BEGIN, 0) ;
		}
		//Here we get the bytes
		byte[] data = this.toByteArray() ;
		
		if(this.canSeek()){
			this.seek(LeadSeekOrigin.BEGIN, currentOffset) ;
		}
		
		return new ByteArrayInputStream(data) ;		
	}
	public OutputStream toOutputStream(){
		long currentOffset = 0 ;
		//First check if we can seek
		if(this.canSeek()){
			//Remember the current position so it can be restored
			currentOffset = this.seek(LeadSeekOrigin.CURRENT, 0) ;
			//Seek to the first position
			this.seek(LeadSeekOrigin.BEGIN, 0) ;
		}
		//Here we get the bytes
		byte[] data = this.toByteArray() ;
		ByteArrayOutputStream stream = new ByteArrayOutputStream(data.length) ;
		stream.write(data, 0, data.length) ;
		if(this.canSeek()){
			this.seek(LeadSeekOrigin.BEGIN, currentOffset) ;
		}
				
		return stream ;
	}
	/**
	 * The count is clamped to the buffer, so bytesToWrite 100 with a 64-byte buffer writes and
	 * returns 64.
	 */
	public int write(byte[] buffer, int bytesToWrite) {
		int count = bytesToWrite ;
		if(count > buffer.length)
			count = buffer.length ;
		this._sbaos.write(buffer, 0, count) ;
		return count ;
	}
	
	/**
	 * No file is opened; every call reports success.
	 */
	public boolean openFile(String path, LeadStreamMode mode, LeadStreamAccess access, LeadStreamShare share) {
		//Always open here
		return true ;
	}
}
