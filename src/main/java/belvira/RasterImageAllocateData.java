package belvira;

import belvira.internal.ALLOCATEBITMAPCALLBACKDATA;

/**
 * Provides image data allocation information to the callback methods for Loading or cloning.
 * <p><b>See Also:</b><br/>
 * {@link belvira.RasterImageDataAllocateCallback}<br/>
 */
public class RasterImageAllocateData {

	private int _Memory;
	private int _Width;
	private int _Height;
	private int _BitsPerPixel;
	private int _Order;
	private long _Size;
	private int _BytesPerLine;
	private int _ViewPerspective;
	private long _Palette;
	
	/**
	 * Copies every field out of the native struct once. Later edits to the struct are not seen
	 * here, and only the memory flags go back through copyTo.
	 */
	public RasterImageAllocateData(ALLOCATEBITMAPCALLBACKDATA data) {
		_Memory = data.Memory;
		_Width = data.Width;
		_Height = data.Height;
		_BitsPerPixel = data.BitsPerPixel;
		_Order = data.Order;
		_Size = data.Size;
		_BytesPerLine = data.BytesPerLine;
		_ViewPerspective = data.ViewPerspective;
		_Palette = data.Palette;
	}
	
	// Only the memory flags are written back
	public void copyTo(ALLOCATEBITMAPCALLBACKDATA data) {		
		data.Memory = _Memory;
	}

	/**
	 * Gets the number of bits per pixel.
	 * @return The number of bits per pixel.
	 */
	public int getBitsPerPixel(){
		return _BitsPerPixel;
	}

	/**
	 * Gets the number of bytes per line.
	 * @return The number of bytes per line.
	 */
	public int getBytesPerLine(){
		return _BytesPerLine;
	}

	/**
	 * Gets the image height.
	 * @return The image height.
	 */
	public int getHeight(){
		return _Height;
	}

	/**
	 * Gets the flags of the requested memory.
	 * @return The flags of the requested memory.
	 */
	public int getMemoryFlags(){
		return _Memory;
	}

	/**
	 * Gets the byte order for the pixels.
	 * @return The byte order for the pixels.
	 */
	public RasterByteOrder getOrder() {
		return RasterByteOrder.forValue(_Order);
	}

	/**
	 * Gets the image palette.
	 * @return The image palette or null.
	 */
	public RasterColor[] getPalette() {
		// A zero palette handle means there is no palette, so null is returned.
		if (_Palette != 0) {
			// The entry count is 2 to the power of the bit depth, e.g. 8 bits per pixel gives 1 <<
			// 8 = 256 colors and 1 bit gives 2.
			return RasterColor.convert(_Palette, 1 << _BitsPerPixel );
		}
		
		return null;
	}

	/**
	 * Gets the required memory size.
	 * @return The required memory size.
	 */
	public long getSize(){
		return _Size;
	}

	/**
	 * Gets the view perspective of this image.
	 * @return The view perspective of this image.
	 */
	public RasterViewPerspective getViewPerspective() {
		return RasterViewPerspective.forValue(_ViewPerspective);
	}

	/**
	 * Gets the image width.
	 * @return The image width.
	 */
	public int getWidth(){
		return _Width;
	}

	/**
	 * Sets the flags of the allocated memory.
	 * @param allocatedMemory The flags of the allocated memory.
	 */
	public void setMemoryFlags(int allocatedMemory) {
		// This is the only value that copyTo writes back into the native struct.
		_Memory = allocatedMemory;
	}
}
