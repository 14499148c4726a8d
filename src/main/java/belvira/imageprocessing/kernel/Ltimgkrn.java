package belvira.imageprocessing.kernel;

import java.nio.ByteBuffer;

import belvira.LeadPoint;
import belvira.LeadRect;

/**
 * These are bindings to native code; calling any of them before the implementing library is loaded
 * throws UnsatisfiedLinkError. Each returns an L_ERROR value that callers compare with
 * L_ERROR.SUCCESS.getValue(). Arrays and LeadRect arguments act as outputs and are filled in
 * place. The detect callers, for example, pass a new four-element LeadPoint array or a fresh
 * LeadRect and read it afterwards. ImgKrnCropImage changes the source bitmap in place, which is
 * why its caller also reports SIZE. The copy and create calls take the struct size from
 * ltkrn_2.BITMAPHANDLE_getSizeOf().
 */
public class Ltimgkrn {

    /**
     * The class holds only native static methods. ImgKrnRotateFlipImage takes the DefineConstants
     * rotate-flip values, where geometrically equal pairs share a number. Rotating 180 degrees
     * equals flipping both axes, so Rotate180FlipXY and RotateNoneFlipNone are both 0. Likewise
     * Rotate90FlipXY and Rotate270FlipNone are both 7.
     */
    private Ltimgkrn() {
    }

    /**
     * Calculates the signal to noise ratio
     *
     * @param bitmapHandle          The source image.
     * @param signalToNoiseOutValue The signal to noise ratio out value.
     * @return L_ERROR code.
     */
    public static native int ImgKrnSignalToNoiseRatio(long bitmapHandle, double[] signalToNoiseOutValue);

    /**
     * Detects the location of a document in an image.
     *
     * @param bitmapHandle                 The source image.
     * @param imageResolutionIndependentCC The coordinates of the document.
     * @return L_ERROR code.
     */
    public static native int ImgKrnDetectDocument(long bitmapHandle, LeadPoint[] imageResolutionIndependentCC);

    /**
     * Detects a business card in an image.
     *
     * @param bitmapHandle                 The source image.
     * @param imageResolutionIndependentCC The coordinates of the business card.
     * @return L_ERROR code.
     */
    public static native int ImgKrnDetectBusinessCard(long bitmapHandle, LeadPoint[] imageResolutionIndependentCC);

    /**
     * Detects glare in an image.
     *
     * @param bitmapHandle                   The source image.
     * @param imageResolutionIndependentRect The glare rectangle.
     * @return L_ERROR code.
     */
    public static native int ImgKrnDetectGlare(long bitmapHandle, LeadRect imageResolutionIndependentRect);

    /**
     * Manually corrects perspective distortions.
     *
     * @param bitmapHandle                   The source image.
     * @param imageResolutionIndependentCCS  The source points.
     * @param imageResolutionIndependentCCD  The destination points.
     * @param bitmapHandleD                  The destination image.
     * @param bytesPerPixelThreadValue       The number of bytes per pixel.
     * @return L_ERROR code.
     */
    public static native int ImgKrnManualPerspectiveCorrection(
            long bitmapHandle,
            LeadPoint[] imageResolutionIndependentCCS,
            LeadPoint[] imageResolutionIndependentCCD,
            long bitmapHandleD,
            int bytesPerPixelThreadValue);

    /**
     * Inverts an image.
     *
     * @param bitmapHandle The source image.
     * @return L_ERROR code.
     */
    public static native int ImgKrnInvertImage(long bitmapHandle);

    /**
     * Copies an image.
     *
     * @param bitmapHandleS   the source image.
     * @param bitmapHandleD   The destination image.
     * @param bitmapHandleDSz The structSize of destination bitmapHandle.
     * @return L_ERROR code.
     */
    public static native int ImgKrnCopyImage(long bitmapHandleS, long bitmapHandleD, int bitmapHandleDSz);

    /**
     * Crops an image.
     *
     * @param bitmapHandle The source image.
     * @param cropRect     The rectangle of the crop region.
     * @return L_ERROR code.
     */
    public static native int ImgKrnCropImage(long bitmapHandle, LeadRect cropRect);

    /**
     * Rotates or flips an image.
     *
     * @param bitmapHandle       The source image.
     * @param rotateFlipModeType The type of rotation or flip.
     * @return L_ERROR code.
     */
    public static native int ImgKrnRotateFlipImage(long bitmapHandle, int rotateFlipModeType);

    /**
     * Creates an image from the Kernel image.
     *
     * @param bitmapHandle         The image handle.
     * @param structSize           The structSize of destination bitmapHandle.
     * @param kernelImage          The Kernel image.
     * @param deallocateProducerNT The deallocate-producer flag.
     * @return L_ERROR code.
     */
    public static native int ImgKrnCreateImage(long bitmapHandle, int structSize, KernelImage kernelImage, boolean deallocateProducerNT);

    /**
     * Creates an image from a direct image using {@link ByteBuffer} data.
     *
     * @param bitmapHandle                         The image handle.
     * @param format                               The image format.
     * @param pixelWidth                           The image width.
     * @param pixelHeight                          The image height.
     * @param direct0                              The direct {@link ByteBuffer}.
     * @param bytesPerLine0                        The number of bytes per line.
     * @param pixelStride0                         The image pixel stride.
     * @param direct1                              The direct {@link ByteBuffer}.
     * @param bytesPerLine1                        The number of bytes per line.
     * @param pixelStride1                         The image pixel stride.
     * @param direct2                              The direct {@link ByteBuffer}.
     * @param bytesPerLine2                        The number of bytes per line.
     * @param pixelStride2                         The image pixel stride.
     * @param deallocateProducerAndDistinctDataNT1 The deallocate-producer flag.
     * @return L_ERROR code.
     */
    public static native int ImgKrnFromDirectYUVImage(
            long bitmapHandle,
            int format, int pixelWidth, int pixelHeight,
            ByteBuffer direct0, int bytesPerLine0, int pixelStride0,
            ByteBuffer direct1, int bytesPerLine1, int pixelStride1,
            ByteBuffer direct2, int bytesPerLine2, int pixelStride2,
            boolean deallocateProducerAndDistinctDataNT1);

    /**
     * Creates an image from an indirect image using byte array data.
     *
     * @param bitmapHandle                         The image handle.
     * @param format                               The image format.
     * @param pixelWidth                           The image width.
     * @param pixelHeight                          The image height.
     * @param direct0                              The indirect byte array.
     * @param bytesPerLine0                        The number of bytes per line.
     * @param pixelStride0                         The image pixel stride.
     * @param direct1                              The indirect byte array.
     * @param bytesPerLine1                        The number of bytes per line.
     * @param pixelStride1                         The image pixel stride.
     * @param direct2                              The indirect byte array.
     * @param bytesPerLine2                        The number of bytes per line.
     * @param pixelStride2                         The image pixel stride.
     * @param deallocateProducerAndDistinctDataNT1 The deallocate-producer flag.
     * @return L_ERROR code.
     */
    public static native int ImgKrnFromIndirectYUVImage(
            long bitmapHandle,
            int format, int pixelWidth, int pixelHeight,
            byte[] direct0, int bytesPerLine0, int pixelStride0,
            byte[] direct1, int bytesPerLine1, int pixelStride1,
            byte[] direct2, int bytesPerLine2, int pixelStride2,
            boolean deallocateProducerAndDistinctDataNT1);
}
