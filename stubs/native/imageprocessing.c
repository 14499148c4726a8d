/*
 * Stand-in for the native image-processing engine behind the Java bindings
 * belvira.imageprocessing.color.LtimgColor, belvira.imageprocessing.effects.LtimgEfx and
 * belvira.imageprocessing.kernel.Ltimgkrn. The engine is not part of this project and is not
 * rebuilt: no color, effect or kernel algorithm runs here. Every entry leaves its outputs untouched
 * and answers with the engine's error code for a feature that the licence does not enable
 * (ERROR_BASIC_NOT_ENABLED of belvira.h, since no licence is set).
 */
#include "belvira.h"

/* belvira.imageprocessing.color.LtimgColor */

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AdaptiveContrastBitmap(JNIEnv *env, jclass cls, jlong handle, jint nKernelSize, jint nThreshold, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AddBitmaps(JNIEnv *env, jclass cls, jlong handle, jlong handle2, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AddWeightedBitmaps(JNIEnv *env, jclass cls, jlong handle, jlong handle2, jintArray nWeight, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AdjustBitmapTint(JNIEnv *env, jclass cls, jlong handle, jint nAngle, jint nSaturation, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ApplyMathLogicBitmap(JNIEnv *env, jclass cls, jlong handle, jint nLogicOp, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AutoBinaryBitmap(JNIEnv *env, jclass cls, jlong handle, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_AutoColorLevelBitmap(JNIEnv *env, jclass cls, jlong handle, jobject pLvlClr, jint nSubSampling, jint nX, jint nY)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_BalanceColors(JNIEnv *env, jclass cls, jlong handle, jobject pRed, jobject pGreen, jobject pBlue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChangeBitmapContrast(JNIEnv *env, jclass cls, jlong handle, jint nContrast, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChangeBitmapHue(JNIEnv *env, jclass cls, jlong handle, jint nHue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChangeBitmapIntensity(JNIEnv *env, jclass cls, jlong handle, jint nIntensity, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChangeBitmapSaturation(JNIEnv *env, jclass cls, jlong handle, jint nSaturation, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChangeHueSatIntBitmap(JNIEnv *env, jclass cls, jlong handle, jint nHue, jint nSaturation, jint nIntensity, jobjectArray pData, jint nCount, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ChannelMix(JNIEnv *env, jclass cls, jlong handle, jobject pColorData1, jobject pColorData2, jobject pColorData3, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorIntensityBalance(JNIEnv *env, jclass cls, jlong handle, jobject pData, jobject pData2, jobject pData3, jboolean bToAll, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorLevelBitmap(JNIEnv *env, jclass cls, jlong handle, jobject pLvlClr, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorMergeBitmap(JNIEnv *env, jclass cls, jlongArray pRedHandles, jlongArray pGreenHandles, jint nCount)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorReplaceBitmap(JNIEnv *env, jclass cls, jlong handle, jobjectArray pColors, jint clrCount, jint nHue, jint nSaturation, jint nBrightness, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorSeparateBitmap(JNIEnv *env, jclass cls, jlong handle, jlongArray pHandles, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ColorThresholdBitmap(JNIEnv *env, jclass cls, jlong handle, jint nComparator, jobjectArray pData, jint nCount)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ContBrightIntBitmap(JNIEnv *env, jclass cls, jlong handle, jint nContrastValue, jint nBrightnessValue, jint nIntensityValue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_ConvertToColoredGray(JNIEnv *env, jclass cls, jlong handle, jint nStartHue, jint nEndHue, jint nStartSat, jint nEndSat, jint nStartIntensity, jint nEndIntensity, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_DesaturateBitmap(JNIEnv *env, jclass cls, jlong handle, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_DynamicBinaryBitmap(JNIEnv *env, jclass cls, jlong handle, jint nMode, jint nTolerance, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GammaCorrectBitmap(JNIEnv *env, jclass cls, jlong handle, jint nGammaValue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GammaCorrectBitmapExt(JNIEnv *env, jclass cls, jlong handle, jint nGammaValue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GetBitmapColorCount(JNIEnv *env, jclass cls, jlong handle, jintArray count, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GetBitmapHistogram(JNIEnv *env, jclass cls, jlong handle, jlongArray pHistogram, jint nChannel, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GrayScaleBitmapExt(JNIEnv *env, jclass cls, jlong handle, jint nRedFactor, jint nGreenFactor, jint nBlueFactor, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GrayScaleToDuotone(JNIEnv *env, jclass cls, jlong handle, jobjectArray pPalette, jint nTolerance, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_GrayScaleToMultitone(JNIEnv *env, jclass cls, jlong handle, jint highlightChoke, jint shadowChoke, jobjectArray pHighlight, jobjectArray pShadow, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_HistoContrastBitmap(JNIEnv *env, jclass cls, jlong handle, jint nLevel, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_HistoEqualizeBitmap(JNIEnv *env, jclass cls, jlong handle, jint nType)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_IntensityDetectBitmap(JNIEnv *env, jclass cls, jlong handle, jint nRangeStart, jint nRangeEnd, jint nInColor, jint nOutColor, jint nChannel, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_InvertBitmap(JNIEnv *env, jclass cls, jlong handle, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_LightControlBitmap(JNIEnv *env, jclass cls, jlong handle, jintArray pLower, jintArray pRange, jintArray pUpper, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_LineProfile(JNIEnv *env, jclass cls, jlong handle, jobject startPoint, jobject endPoint, jintArray redIntensities, jintArray greenIntensities, jintArray blueIntensities, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_LocalHistoEqualizeBitmap(JNIEnv *env, jclass cls, jlong handle, jint width, jint height, jint extWidth, jint extHeight, jint nType, jint nSmooth, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_MathFunctionBitmap(JNIEnv *env, jclass cls, jlong handle, jint nFunction, jint nFactor, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_MultiplyBitmap(JNIEnv *env, jclass cls, jlong handle, jint nValue, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_PosterizeBitmap(JNIEnv *env, jclass cls, jlong handle, jint nPosterizeFactor, jint dwPosterizeColor)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_RemapBitmapHue(JNIEnv *env, jclass cls, jlong handle, jintArray pRed, jintArray pGreen, jintArray pBlue, jintArray pHistogram, jint nRangeStart, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_RemapBitmapIntensity(JNIEnv *env, jclass cls, jlong handle, jintArray pRemapValues, jint nRangeStart, jint nRangeEnd)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_SegmentBitmap(JNIEnv *env, jclass cls, jlong handle, jint nColorsPercentage, jint nNumberOfColors)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_SelectiveColorBitmap(JNIEnv *env, jclass cls, jlong handle, jobjectArray pSelectiveColorInfo, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_SolarizeBitmap(JNIEnv *env, jclass cls, jlong handle, jint nThreshold, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_StretchBitmapIntensity(JNIEnv *env, jclass cls, jlong handle, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_SwapColors(JNIEnv *env, jclass cls, jlong handle, jint nFlags)
{
    return ERROR_BASIC_NOT_ENABLED;
}


/* belvira.imageprocessing.effects.LtimgEfx */

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_AddBitmapNoise(JNIEnv *env, jclass cls, jlong bitmap, jint percentage, jint flags, jint fnc)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_AlphaBlendBitmap(JNIEnv *env, jclass cls, jlong destBitmap, jint left, jint top, jint width, jint height, jlong sourceBitmap, jint sourceX, jint sourceY, jint alpha, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_AntiAliasBitmap(JNIEnv *env, jclass cls, jlong bitmapHandle, jint left, jint top, jint width, jint height)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_AverageFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint radius, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_BinaryFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jobject filter, jintArray matrix, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_ColorHalfToneBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint left, jint top, jint width, jint height, jint angle, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_CombineBitmap(JNIEnv *env, jclass cls, jlong destBitmap, jint destLeft, jint destTop, jint destWidth, jint destHeight, jlong sourceBitmap, jint sourceX, jint sourceY, jint operation, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_DeinterlaceBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_DirectionEdgeStatisticalBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint left, jint top, jint width, jint height, jint flag, jint dblPercent)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_DisplaceMapBitmap(JNIEnv *env, jclass cls, jlong bitmap, jlong mapBitmap, jint offsetX, jint offsetY, jint type, jint startPosition)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_EdgeDetectEffectBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint threshold, jint type, jint startPosition)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_EdgeDetectStatisticalBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint left, jint top, jint width, jint height, jint dblPercent)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_EdgeDetectorBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint threshold, jint type, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_EmbossBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint depth, jint type, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_FeatherAlphaBlendBitmap(JNIEnv *env, jclass cls, jlong destBitmap, jint destLeft, jint destTop, jint destWidth, jint destHeight, jlong sourceBitmap, jint sourceX, jint sourceY, jlong maskSourceBitmap, jint maskSourceX, jint maskSourceY, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GaussianFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint radius, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetBitmapStatisticsInfo(JNIEnv *env, jclass cls, jlong bitmap, jobject info, jint channel, jint start, jint end, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetCurvePoints(JNIEnv *env, jclass cls, jintArray xValues, jobjectArray curvePoints, jint curveLen, jintArray yValues, jint count)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetFunctionalLookupTable(JNIEnv *env, jclass cls, jintArray lookUpTable, jint rlutDefined, jint predfDefnBegin, jint predfDefnEnd, jint inverseMode, jint predfDefnCount)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetObjectInfo(JNIEnv *env, jclass cls, jlong bitmap, jintArray x, jintArray y, jintArray angle, jintArray roundness, jboolean weight, jint enumAnalysis)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetPredefinedBinaryFilter(JNIEnv *env, jclass cls, jint predefined, jobject filter, jintArray matrix)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetPredefinedSpatialFilter(JNIEnv *env, jclass cls, jint predefined, jobject spatialFilter, jintArray matrix)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_GetUserLookUpTable(JNIEnv *env, jclass cls, jintArray lookUpTable, jint pointCount, jobjectArray curvePoints, jint flags, jintArray inputArray, jint inverseMode)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_HighPassFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint radius, jint opacity, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_MaskConvolutionBitmap(JNIEnv *env, jclass cls, jlong bitmapHandle, jint angle, jint level, jint threshold, jint type)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_OffsetBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint horizontalShift, jint verticalShift, jint rgbBackFill, jint options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_SharpenBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint sharpness, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_SmoothEdgesBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint quality, jint clearEdges, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_SpatialFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jobject filter, jintArray matrix, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_UnsharpMaskBitmap(JNIEnv *env, jclass cls, jlong bitmap, jint amount, jint threshold, jint radius, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_UserFilterBitmap(JNIEnv *env, jclass cls, jlong bitmap, jobject filter, jintArray matrix, jint flags)
{
    return ERROR_BASIC_NOT_ENABLED;
}


/* belvira.imageprocessing.kernel.Ltimgkrn */

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnSignalToNoiseRatio(JNIEnv *env, jclass cls, jlong bitmapHandle, jdoubleArray signalToNoiseOutValue)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnDetectDocument(JNIEnv *env, jclass cls, jlong bitmapHandle, jobjectArray imageResolutionIndependentCC)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnDetectBusinessCard(JNIEnv *env, jclass cls, jlong bitmapHandle, jobjectArray imageResolutionIndependentCC)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnDetectGlare(JNIEnv *env, jclass cls, jlong bitmapHandle, jobject imageResolutionIndependentRect)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnManualPerspectiveCorrection(JNIEnv *env, jclass cls, jlong bitmapHandle, jobjectArray imageResolutionIndependentCCS, jobjectArray imageResolutionIndependentCCD, jlong bitmapHandleD, jint bytesPerPixelThreadValue)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnInvertImage(JNIEnv *env, jclass cls, jlong bitmapHandle)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnCopyImage(JNIEnv *env, jclass cls, jlong bitmapHandleS, jlong bitmapHandleD, jint bitmapHandleDSz)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnCropImage(JNIEnv *env, jclass cls, jlong bitmapHandle, jobject cropRect)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnRotateFlipImage(JNIEnv *env, jclass cls, jlong bitmapHandle, jint rotateFlipModeType)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnCreateImage(JNIEnv *env, jclass cls, jlong bitmapHandle, jint structSize, jobject kernelImage, jboolean deallocateProducerNT)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnFromDirectYUVImage(JNIEnv *env, jclass cls, jlong bitmapHandle, jint format, jint pixelWidth, jint pixelHeight, jobject direct0, jint bytesPerLine0, jint pixelStride0, jobject direct1, jint bytesPerLine1, jint pixelStride1, jobject direct2, jint bytesPerLine2, jint pixelStride2, jboolean deallocateProducerAndDistinctDataNT1)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL Java_belvira_imageprocessing_kernel_Ltimgkrn_ImgKrnFromIndirectYUVImage(JNIEnv *env, jclass cls, jlong bitmapHandle, jint format, jint pixelWidth, jint pixelHeight, jbyteArray direct0, jint bytesPerLine0, jint pixelStride0, jbyteArray direct1, jint bytesPerLine1, jint pixelStride1, jbyteArray direct2, jint bytesPerLine2, jint pixelStride2, jboolean deallocateProducerAndDistinctDataNT1)
{
    return ERROR_BASIC_NOT_ENABLED;
}
