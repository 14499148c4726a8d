/*
 * Groups the native image-processing entry points that the color commands call, plus two clamp
 * helpers. Nearly every native method takes a long image handle first, followed by scalars, arrays
 * or small structure objects. Each returns an int status, which the commands hand back unchanged
 * from runCommand. Calling a native method before a library supplying it is loaded makes the JVM
 * throw UnsatisfiedLinkError.
 */
package belvira.imageprocessing.color;

import belvira.LeadPoint;
import belvira.RasterColor;

public class LtimgColor {

	/**
	 * The private constructor blocks instances, so every member is used statically.
	 */
	private LtimgColor() {
	}

	/**
	 * Clamps to the 16-bit range [0, 65535]; for example -5 gives 0, 70000 gives 65535 and 300
	 * stays 300.
	 */
	public static int KeepInRange16(int value) {
		return Math.min(Math.max(value, 0), 65535);
	}

	/**
	 * Clamps to the 8-bit range [0, 255]; for example 300 gives 255 and -1 gives 0.
	 */
	public static int KeepInRange8(int value) {
		return Math.min(Math.max(value, 0), 255);
	}

	public static native int AdaptiveContrastBitmap(long handle, int nKernelSize, int nThreshold, int nFlags);

	public static native int AddBitmaps(long handle, long handle2, int nFlags);

	public static native int AddWeightedBitmaps(long handle, long handle2, int[] nWeight, int nFlags);

	public static native int AdjustBitmapTint(long handle, int nAngle, int nSaturation, int nFlags);

	public static native int ApplyMathLogicBitmap(long handle, int nLogicOp, int nFlags);

	public static native int AutoBinaryBitmap(long handle, int nFlags);

	public static native int AutoColorLevelBitmap(long handle, LVLCLR pLvlClr, int nSubSampling, int nX, int nY);

	public static native int BalanceColors(long handle, BALANCING pRed, BALANCING pGreen, BALANCING pBlue, int nFlags);

	public static native int ChangeBitmapContrast(long handle, int nContrast, int nFlags);

	public static native int ChangeBitmapHue(long handle, int nHue, int nFlags);

	public static native int ChangeBitmapIntensity(long handle, int nIntensity, int nFlags);

	public static native int ChangeBitmapSaturation(long handle, int nSaturation, int nFlags);

	public static native int ChangeHueSatIntBitmap(long handle, int nHue, int nSaturation, int nIntensity, HSIDATA[] pData, int nCount, int nFlags);

	public static native int ChannelMix(long handle, COLORDATA pColorData1, COLORDATA pColorData2, COLORDATA pColorData3, int nFlags);

	public static native int ColorIntensityBalance(long handle, BALANCEDATA pData, BALANCEDATA pData2, BALANCEDATA pData3, boolean bToAll, int nFlags);

	public static native int ColorLevelBitmap(long handle, LVLCLR pLvlClr, int nFlags);

	/**
	 * Unlike the others, this takes no single image handle, only two handle arrays and a count.
	 */
	public static native int ColorMergeBitmap(long[] pRedHandles, long[] pGreenHandles, int nCount);

	public static native int ColorReplaceBitmap(long handle, COLORREPLACE[] pColors, int clrCount, int nHue, int nSaturation, int nBrightness, int nFlags);

	public static native int ColorSeparateBitmap(long handle, long[] pHandles, int nFlags);

	public static native int ColorThresholdBitmap(long handle, int nComparator, COMPDATA[] pData, int nCount);

	public static native int ContBrightIntBitmap(long handle, int nContrastValue, int nBrightnessValue, int nIntensityValue, int nFlags);

	public static native int ConvertToColoredGray(long handle, int nStartHue, int nEndHue, int nStartSat, int nEndSat, int nStartIntensity, int nEndIntensity,
			int nFlags);

	public static native int DesaturateBitmap(long handle, int nFlags);

	public static native int DynamicBinaryBitmap(long handle, int nMode, int nTolerance, int nFlags);

	public static native int GammaCorrectBitmap(long handle, int nGammaValue, int nFlags);

	public static native int GammaCorrectBitmapExt(long handle, int nGammaValue, int nFlags);

	public static native int GetBitmapColorCount(long handle, int[] count, int nFlags);

	public static native int GetBitmapHistogram(long handle, long[] pHistogram, int nChannel, int nFlags);

	public static native int GrayScaleBitmapExt(long handle, int nRedFactor, int nGreenFactor, int nBlueFactor, int nFlags);

	public static native int GrayScaleToDuotone(long handle, RasterColor[] pPalette, int nTolerance, int nFlags);

	public static native int GrayScaleToMultitone(long handle, int highlightChoke, int shadowChoke, RasterColor[] pHighlight, RasterColor[] pShadow,
			int nFlags);

	/**
	 * HistogramContrastCommand calls this with its contrast value as nLevel and 0 for nFlags.
	 */
	public static native int HistoContrastBitmap(long handle, int nLevel, int nFlags);

	/**
	 * Takes no flags argument; HistogramEqualizeCommand passes a HistogramEqualizeType value (0,
	 * 1, 2 or 4) as nType.
	 */
	public static native int HistoEqualizeBitmap(long handle, int nType);

	/**
	 * The colors arrive as ints from RasterColor.getColorRef, and nChannel takes
	 * IntensityDetectCommandFlags values such as 0, 1, 16 or 256.
	 */
	public static native int IntensityDetectBitmap(long handle, int nRangeStart, int nRangeEnd, int nInColor, int nOutColor,
			int nChannel, int nFlags);

	public static native int InvertBitmap(long handle, int nFlags);

	/**
	 * LightControlCommand passes its three arrays and its LightControlCommandType value in the
	 * nFlags slot; its no-argument constructor leaves all three arrays null.
	 */
	public static native int LightControlBitmap(long handle, int[] pLower, int[] pRange, int[] pUpper, int nFlags);

	/**
	 * The caller allocates the three arrays, each as long as the longer axis of the line plus one;
	 * from (2,5) to (10,7) the x span 8 beats the y span 2, so each array has 9 entries.
	 */
	public static native int LineProfile(long handle, LeadPoint startPoint, LeadPoint endPoint, int[] redIntensities, int[] greenIntensities, int[] blueIntensities,
			int nFlags);

	/**
	 * LocalHistogramEqualizeCommand passes its fields in this same order, with its type value as
	 * nType and 0 as nFlags.
	 */
	public static native int LocalHistoEqualizeBitmap(long handle, int width, int height, int extWidth, int extHeight, int nType, int nSmooth, int nFlags);

	/**
	 * Gets a MathematicalFunctionCommandType value from 0 to 4 plus the factor, and 0 for nFlags.
	 */
	public static native int MathFunctionBitmap(long handle, int nFunction, int nFactor, int nFlags);

	/**
	 * MultiplyCommand passes its factor here, which defaults to 200.
	 */
	public static native int MultiplyBitmap(long handle, int nValue, int nFlags);

	public static native int PosterizeBitmap(long handle, int nPosterizeFactor, int dwPosterizeColor);

	public static native int RemapBitmapHue(long handle, int[] pRed, int[] pGreen, int[] pBlue, int[] pHistogram, int nRangeStart, int nFlags);

	public static native int RemapBitmapIntensity(long handle, int[] pRemapValues, int nRangeStart, int nRangeEnd);

	public static native int SegmentBitmap(long handle, int nColorsPercentage, int nNumberOfColors);

	public static native int SelectiveColorBitmap(long handle, SelectiveColorInfoStruct[] pSelectiveColorInfo, int nFlags);

	public static native int SolarizeBitmap(long handle, int nThreshold, int nFlags);

	public static native int StretchBitmapIntensity(long handle, int nFlags);

	public static native int SwapColors(long handle, int nFlags);
}
