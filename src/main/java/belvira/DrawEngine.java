package belvira;

import java.io.InputStream;

/**
 * Static wrappers over the native draw engine. Every native status goes to
 * RasterException.checkErrorCode and is never returned to the caller.
 */
public class DrawEngine{
	/**
	*Adds a user-defined font to the rich text document engine.
    *@param fileName The font file name.
    *@exception BelviraException fileName is null.
    **/
    	public static void addUserFont(String fileName){
	if(null == fileName){
		throw new ArgumentNullException("fileName");
	}
	int lernel_status = ltkrn_2.DrawAddUserFontFromFile( fileName );
		RasterException.checkErrorCode(lernel_status );
		return;
}
	/**
	*Removes all user-defined fonts from the rich text document engine.
    **/
    	public static void clearUserFonts(){
	int lernel_status = ltkrn_2.DrawClearUserFonts( );
		RasterException.checkErrorCode(lernel_status );
		return;
}
	/**
	*Gets the current options of the rich text document engine.
    *@return The current options of the rich text document engine.
    **/
    	public static DrawEngineOptions getOptions(){
		DrawEngineOptions options = new DrawEngineOptions();
		// The native call fills the new object's fields in place, so the options are returned only
		// after the status has been checked.
		int lernel_status = ltkrn_2.DrawGetEngineOptions(  options );
		RasterException.checkErrorCode(lernel_status );
		return options;
}
	/**
	*Sets the current options associated with the rich text document engine
    *@param options The value of EngineOptions.
    **/
    	public static void setOptions(DrawEngineOptions options){
		int lernel_status = ltkrn_2.DrawSetEngineOptions( options );
		RasterException.checkErrorCode(lernel_status );
		return;
}
	/**
	*Adds a user-defined font to the rich text document engine.
    *@param stream The LeadStream which contains the font data.
    *@exception BelviraException stream is null.
    *@see   DrawEngine#addUserFont(byte[], int, int)
    **/
    	public static void addUserFont(ILeadStream stream){
	if(null == stream){
		throw new ArgumentNullException("stream");
	}
	// A file stream passes its file name, so the font is loaded from the file instead of being
	// copied into memory.
	if(stream instanceof LeadFileStream ){
		addUserFont ( ((LeadFileStream)stream).getFileName() );
	}else if(stream instanceof LeadDynamicStream ){
		byte[] data = ((LeadDynamicStream)stream).toByteArray();
		// A null array still reaches the byte-array overload and is rejected there as "data".
		addUserFont ( data, 0, (data != null) ? data.length:0);
	}else{
		// Any other stream is cast to LeadStream and read fully into memory before the font is
		// added.
		InputStream istream = ((LeadStream)stream).getInputStream();
		if( null == istream ){
			throw new ArgumentNullException("Unknown stream type");
		}
		LeadDynamicStream dlds = new LeadDynamicStream( );
		try{
			// Reads 128 * 1024 = 131072 bytes at a time. The loop ends when read returns -1 at end
			// of stream.
			byte[] buffer = new byte[ 128*1024 ];
			int bytesRead = 0;
			do{
				bytesRead = istream.read( buffer, 0, buffer.length );
				if( bytesRead > 0 ){
					dlds.write( buffer, bytesRead );
				}
			}while( bytesRead > 0 );
			byte[] data = dlds.toByteArray();
			addUserFont ( data, 0, (data != null) ? data.length:0);
		}catch( Throwable th ){
			throw RasterException.fromThrowable( th );
		}
		finally{
			// Closes only the in-memory buffer, on success and on failure. The caller's input
			// stream stays open.
			dlds.close();
		}
	}
}
	/**
	*Adds a user-defined font to the rich text document engine.
    *@param data A byte array which contains the font data.
	*@param offset Start index of byte data
    *@param count Length of byte data
    *@exception BelviraException data is null.
    **/
    	public static void addUserFont(byte[] data, int offset, int count){
	if(null == data){
		throw new ArgumentNullException("data");
	}
	// Offset and count go to the native call as given. Only null data is rejected here.
	int lernel_status = ltkrn_2.DrawAddUserFontFromMemory( data, offset, count );
		RasterException.checkErrorCode(lernel_status );
		return;
}
	
}//end class
