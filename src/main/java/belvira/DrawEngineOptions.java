package belvira;

/**
 * Plain holder whose int fields native code reads and writes. Both start at 0, which maps to
 * DEFAULT_ENGINE and AUTO.
 */
public class DrawEngineOptions{
	//NOTE: do not change the field names, since the native functions access it by field names.
	private int _EngineType;
	private int _ShadowFontMode;
	public DrawEngineOptions(){
	}
	/**
	*Gets the draw engine type to be used by the rich text document engine.<br><br>The default is {@link DrawEngineType#DEFAULT_ENGINE}
    *@return Specifies the draw engine type to be used by the rich text document engine.
    **/
    	public DrawEngineType getEngineType(){
	// forValue returns null for an int that matches no constant.
	return DrawEngineType.forValue( _EngineType ) ;
}
	/**
	*Gets the how shadow fonts are to be used.
    *@return The shadow fonts mode
    **/
    	public DrawShadowFontMode getShadowFontMode(){
	return DrawShadowFontMode.forValue( _ShadowFontMode ) ;
}
	/**
	*Sets the draw engine type to be used by the rich text document engine.<br><br>The default is {@link DrawEngineType#DEFAULT_ENGINE}
    *@param value The value of EngineType.
    **/
    	public void setEngineType( DrawEngineType value ){
 	// A null value throws NullPointerException here.
 	this._EngineType = value.getValue();
}
	/**
	*Sets the how shadow fonts are to be used.
    *@param value The shadow fonts mode to set
    **/
    	public void setShadowFontMode( DrawShadowFontMode value ){
 	this._ShadowFontMode = value.getValue();
}
	
}//end of class
