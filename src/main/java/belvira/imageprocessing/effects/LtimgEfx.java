package belvira.imageprocessing.effects;

import belvira.LeadPoint;

/**
 * Static entry points into the native effects library. Every method returns an int status that
 * callers compare with L_ERROR.SUCCESS. Bitmaps are passed as long handles, and the commands here
 * pass 0 where an optional image is absent. Single-element int arrays, such as the x, y, angle and
 * roundness arrays of GetObjectInfo, receive outputs. SpatialFilter and StatisticsInfo objects,
 * and caller-allocated matrices, are filled by the native side. Every command shown passes 0 for
 * flags. Calling any method before the native library is loaded throws UnsatisfiedLinkError.
 */
public class LtimgEfx {
	/**
	 * The private constructor keeps this static-only class from being instantiated.
	 */
	private LtimgEfx() {
	}
	
	/**
	 * Applies noise to an image.
	 * 
	 * @param bitmap [in] Image to apply the noise on.
	 * @param percentage [in] Percentage to apply.
	 * @param flags [in] Flags.
	 * @param fnc [in] Additional option.
	 */
	static public native int AddBitmapNoise(long bitmap, int percentage, int flags, int fnc);

	/**
	 * Does an alpha blend.
	 * 
	 * @param destBitmap The destination image handle.
	 * @param left The destination rectangle left-offset.
	 * @param top The destination rectangle top-offset.
	 * @param width The destination rectangle width.
	 * @param height The destination rectangle height.
	 * @param sourceBitmap The source image handle.
	 * @param sourceX The source image left-offset.
	 * @param sourceY The source image top-offset.
	 * @param alpha The alpha value.
	 * @param flags Flags.
	 * @return Status code.
	 */
	static native public int AlphaBlendBitmap(long destBitmap, int left, int top, int width, int height, long sourceBitmap, int sourceX, int sourceY,
			int alpha, int flags);

	/**
	 * Applies anti-aliasing to an image.
	 * @param bitmapHandle [in] Handle to an image.
	 * @param left [in] Left offset of the region to apply filter on.
	 * @param top [in] Top offset of the region to apply filter on.
	 * @param width [in] Width of the region to apply filter on.
	 * @param height [in] Height of the region to apply filter on.
	 * 
	 */
	static native public int AntiAliasBitmap(long bitmapHandle, int left, int top, int width, int height);

	/**
	 * Applies average blur to an image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param radius Radius of the blur.
	 * @param flags Flags.
	 */
	static native public int AverageFilterBitmap(long bitmap, int radius, int flags);

	/**
	 * Applies a user-defined binary filter to an image.
	 * 
	 * @param bitmap [in] Bitmap handle to an image.
	 * @param filter [in] Filter to use.
	 * @param matrix [in] Matrix to use.
	 * @param flags [in] Flags.
	 */
	static native public int BinaryFilterBitmap(long bitmap, BinaryFilter filter, int[] matrix, int flags);

	/**
	 * Applies color halftone to an image.
	 * 
	 * @param bitmap [in] Bitmap handle to an image.
	 * @param left [in] Left position of region to apply the effect on.
	 * @param top [in] Top position of region to apply the effect on.
	 * @param width [in] Width of region to apply the effect on.
	 * @param height [in] Height of the region to apply the effect on.
	 * @param angle [in] Angle to apply the effect.
	 * @param flags [in] Flags.
	 * 
	 */
	static native public int ColorHalfToneBitmap(long bitmap, int left, int top, int width, int height, int angle, int flags);

	/**
	 * Combines two images.
	 * 
	 * @param destBitmap Destination image handle.
	 * @param destLeft Destination rectangle left offset.
	 * @param destTop Destination rectangle top offset.
	 * @param destWidth Destination rectangle width.
	 * @param destHeight Destination rectangle height.
	 * @param sourceBitmap Source image handle.
	 * @param sourceX Source point X offset.
	 * @param sourceY Source point Y offset.
	 * @param operation Combine operation.
	 * @param flags Flags.
	 */
	static native public int CombineBitmap(long destBitmap, int destLeft, int destTop, int destWidth, int destHeight, long sourceBitmap, int sourceX,
			int sourceY, int operation, int flags);

	/**
	 * Performs deinterlacing on an image.
	 * 
	 * @param bitmap Image to deinterlace.
	 * @param flags Flags.
	 */	 
	static native public int DeinterlaceBitmap(long bitmap, int flags);

	/**
	 * Calculates edge direction based values to an image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param left Left offset of the region to apply filter on.
	 * @param top Top offset of the region to apply filter on.
	 * @param width Width of the region to apply filter on.
	 * @param height Height of the region to apply filter on.
	 * @param flag Flag.
	 * @param dblPercent Percentage.
	 */
	static native public int DirectionEdgeStatisticalBitmap(long bitmap, int left, int top, int width, int height, int flag, int dblPercent);

	/**
	 * Adds bumpy effect to an image.
	 * 
	 * @param bitmap Bitmap handle to an image to use.
	 * @param mapBitmap Bitmap handle to an image to use.
	 * @param offsetX Offset on the x-axis.
	 * @param offsetY Offset on the y-axis.
	 * @param type Type of the command.
	 * @param startPosition Starting position.
	 */
	static native public int DisplaceMapBitmap(long bitmap, long mapBitmap, int offsetX, int offsetY, int type, int startPosition);

	/**
	 * Applies an edge detect effect to an image.
	 * 
	 * @param bitmap Bitmap handle to an image to use.
	 * @param threshold Threshold.
	 * @param type Type of the command.
	 * @param startPosition Starting position.
	 */
	static native public int EdgeDetectEffectBitmap(long bitmap, int threshold, int type, int startPosition);

	/**
	 * Calculates edge detection based values to an image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param left Left offset of the region to apply filter on.
	 * @param top Top offset of the region to apply filter on.
	 * @param width Width of the region to apply filter on.
	 * @param height Height of the region to apply filter on.
	 * @param dblPercent Percentage.
	 */
	static native public int EdgeDetectStatisticalBitmap(long bitmap, int left, int top, int width, int height, int dblPercent);

	/**
	 * Enhances specific line properties of the image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param threshold Threshold of the filter.
	 * @param type Type of the filter.
	 * @param flags Reserved, 0.
	 */
	static native public int EdgeDetectorBitmap(long bitmap, int threshold, int type, int flags);

	/**
	 * Applies emboss effect to an image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param depth Depth of the effect.
	 * @param type Type of the effect.
	 * @param flags Flags.
	 */
	static native public int EmbossBitmap(long bitmap, int depth, int type, int flags);

	/**
	 * Works with a source image in a similar way as masking. This function tries to blend the edges of an image with the destination.
	 * 
	 * @param destBitmap [in] Image that destination will be blended in.
	 * @param destLeft [in] Left offset of the destination rectangle.
	 * @param destTop [in] Top offset of the destination rectangle.
	 * @param destWidth [in] Width of the destination rectangle.
	 * @param destHeight [in] Height of the destination rectangle.
	 * @param sourceBitmap [in] Source image to blend within the destination image.
	 * @param sourceX [in] Source point X.
	 * @param sourceY [in] Source point Y.
	 * @param maskSourceBitmap [in] Handle to mask bitmap.
	 * @param maskSourceX [in] Mask X-coordinate.
	 * @param maskSourceY [in] Mask Y-coordinate.
	 * @param flags Flags.
	 */
	static native public int FeatherAlphaBlendBitmap(long destBitmap, int destLeft, int destTop, int destWidth, int destHeight, long sourceBitmap,
			int sourceX, int sourceY, long maskSourceBitmap, int maskSourceX, int maskSourceY, int flags);

	/**
	 * Applies Gaussian blur to an image.
	 * 
	 * @param bitmap Image to apply the blur to.
	 * @param radius Radius of the blur.
	 * @param flags Flags.
	 */
	static native public int GaussianFilterBitmap(long bitmap, int radius, int flags);

	/**
	 * Retrieves the statistics of an image.
	 * 
	 * @param bitmap Bitmap handle to an image.
	 * @param info Receives the statistics.
	 * @param channel Color channel.
	 * @param start Start of the range.
	 * @param end End of the range.
	 * @param flags Flags.
	 */ 
	static native public int GetBitmapStatisticsInfo(long bitmap, StatisticsInfo info, int channel, int start, int end, int flags);

	/**
	 * Gets curve points.
	 * 
	 * @param xValues x-coordinates curve points.
	 * @param curvePoints Curve points.
	 * @param curveLen Curve length.
	 * @param yValues y-coordinates curve points.
	 * @param count Count.
	 */
	static native public int GetCurvePoints(int[] xValues, LeadPoint[] curvePoints, int curveLen, int[] yValues, int count);

	/**
	 *  Gets lookup table for a predefined RasterCommandInputLookupTableFunction.
	 * 
	 * @param lookUpTable LookUpTable data.
	 * @param rlutDefined Predefined function.
	 * @param predfDefnBegin Used to determine the lookup table division.
	 * @param predfDefnEnd Used to determine the lookup table division.
	 * @param inverseMode Specifies whether or not to Inverse the LUT table.
	 * @param predfDefnCount Count.
	 */ 
	static native public int GetFunctionalLookupTable(int[] lookUpTable, int rlutDefined, int predfDefnBegin, int predfDefnEnd, int inverseMode,
			int predfDefnCount);

	/**
	 * Gets object information.
	 * 
	 * @param bitmap Bitmap handle to the image.
	 * @param x X-coordinate of the center point.
	 * @param y y-coordinate of the center point.
	 * @param angle Angle of the object image.
	 * @param roundness Roudness of the object.
	 * @param weight Weight used to calculate the center of mass.
	 * @param enumAnalysis Image analysis should run on.
	 */
	static native public int GetObjectInfo(long bitmap, int[] x, int[] y, int[] angle, int[] roundness, boolean weight, int enumAnalysis);

	/*
	 * Retrieves a binary filter.
	 *
	 * @param predefined The predefined filter to retrieve.
	 * @param filter Filter structure
	 * @param matrix The internal matrix
	 */
	static native public int GetPredefinedBinaryFilter(int predefined, BinaryFilter filter, int[] matrix);
	
	
	/**
	 * Retrieves a spatial filter.
	 * 
	 * @param predefined The predefined filter to retrieve.
	 * @param spatialFilter Filter structure.
	 * @param matrix The internal matrix.
	 * 
	 */
	static native public int GetPredefinedSpatialFilter(int predefined, SpatialFilter spatialFilter, int[] matrix);

	/**
	 * Gets the lookup table of a curve.
	 * 
	 * @param lookUpTable The generated lookup table.
	 * @param pointCount Number of points.
	 * @param curvePoints Curve points.
	 * @param flags Flags.
	 * @param inputArray The input values.
	 * @param inverseMode Inverse mode.
	 */
	static native public int GetUserLookUpTable(int[] lookUpTable, int pointCount, LeadPoint[] curvePoints, int flags, int[] inputArray,
			int inverseMode);

	/*
	 * Applies a high pass filter to an image.
	 * 
	 * @param bitmap Handle to an image.
	 * @param radius Radius of the filter.
	 * @param opacity Opacity of the effect.
	 * @param flags Flags.
	 */
	static native public int HighPassFilterBitmap(long bitmap, int radius, int opacity, int flags);
		
		
	/**
	 * Perfoms maskconvolution on the image.
	 * 
	 * @param bitmapHandle  Handle to the image
	 * @param angle Angle value.
	 * @param level Level.
	 * @param threshold Threshold value.
	 * @param type maskconvolution type.
	 */
	static native public int MaskConvolutionBitmap(long bitmapHandle, int angle, int level, int threshold, int type);

	/**
	 * Offsets an image.
	 * 
	 * @param bitmap Bitmap handle to the image.
	 * @param horizontalShift Horizontal shift.
	 * @param verticalShift Vertical shift.
	 * @param rgbBackFill Fill color.
	 * @param options Options.
	 * 
	 */
	static native public int OffsetBitmap(long bitmap, int horizontalShift, int verticalShift, int rgbBackFill, int options);

	/**
	 * Sharpens an image.
	 * 
	 * @param bitmap Handle to an image to sharpen.
	 * @param sharpness Value that defines the level of sharpness.
	 * @param flags Flags.
	 */
	static native public int SharpenBitmap(long bitmap, int sharpness, int flags);

	/**
	 * Smooths the edges of an image.
	 * 
	 * @param bitmap [in] Image to smooth.
	 * @param quality [in] Amount of smoothing.
	 * @param clearEdges [in] Threshold of smoothing.
	 * @param flags Flags.
	 */
	static native public int SmoothEdgesBitmap(long bitmap, int quality, int clearEdges, int flags);

	/**
	 * Applies a spatial filter to an image.
	 * 
	 * @param bitmap Bitmap handle to an image.
	 * @param filter Filter structure
	 * @param matrix Transformation matrix.
	 * @param flags Flags.
	 * 
	 */
	static native public int SpatialFilterBitmap(long bitmap, SpatialFilter filter, int[] matrix, int flags);

	/**
	 * Applies an unsharp mask to an image.
	 * 
	 * @param bitmap Bitmap handle to an image to apply the filter on.
	 * @param amount Amount.
	 * @param threshold Threshold.
	 * @param radius Radius.
	 * @param flags Flags.
	 * 
	 */
	static native public int UnsharpMaskBitmap(long bitmap, int amount, int threshold, int radius, int flags);
	
	/**
	 * Applies a user-defined filter to an image.
	 * 
	 * @param bitmap Bitmap handle to an image.
	 * @param filter Filter structure.
	 * @param matrix Matrix for the filter.
	 * @param flags Flags.
	 * 
	 */
	static native public int UserFilterBitmap(long bitmap, UserFilter filter, int[] matrix, int flags);	
}
