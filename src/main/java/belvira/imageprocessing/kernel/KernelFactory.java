/*
 * Turns a KernelImage or a YUVImage into a RasterImage through the native Image Kernel. Both
 * overloads follow the same order: allocate an empty bitmap handle, let a native call fill it,
 * wrap it with RasterImage.createFromBitmapHandle, then release the handle structure. If the
 * native call fails or the wrapping throws, pixel data is freed only when the handle's allocated
 * flag is set. The handle is always released before the error is reported.
 */
package belvira.imageprocessing.kernel;

import belvira.ArgumentNullException;
import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterImage;
import belvira.YUVImage;
import belvira.ltkrn_2;

/**
 * Factory methods for working within the Image Kernel.
 */
public final class KernelFactory {

    /**
     * The private constructor stops instantiation, because the class holds only static methods.
     */
    private KernelFactory() {
    }


    /**
     * Creates an image
     *
     * @param image              The kernel image to be created.
     * @param deallocateProducer The deallocate-producer flag passed to the Image Kernel.
     * @return A new raster image
     */
    public static RasterImage createImage(KernelImage image, boolean deallocateProducer) {
        RasterImage resultImage;

        // A null image is rejected before any native memory is allocated, so this check needs no
        // cleanup.
        if (image == null) {
            throw new ArgumentNullException("image");
        }


        long bitmapHandle = ltkrn_2.AllocBitmapHandle();
        // A zero handle means allocation failed. It is reported as ERROR_NO_MEMORY, and the method
        // returns null only if checkErrorCode does not throw.
        if (bitmapHandle == 0) {
            RasterException.checkErrorCode(L_ERROR.ERROR_NO_MEMORY.getValue());
            return null;
        }


        int result = Ltimgkrn.ImgKrnCreateImage(bitmapHandle, ltkrn_2.BITMAPHANDLE_getSizeOf(), image, deallocateProducer);
        if (result != L_ERROR.SUCCESS.getValue()) {
            // The native call may fail before or after allocating pixel data. Checking the
            // allocated flag keeps FreeBitmap from running on a handle that owns no data.
            if (ltkrn_2.BITMAPHANDLE_getFlagsAllocated(bitmapHandle)) {
                ltkrn_2.FreeBitmap(bitmapHandle);
            }
            ltkrn_2.FreeBitmapHandle(bitmapHandle);
            // Both the data and the handle have already been released here, so the error is
            // reported with nothing left to leak.
            RasterException.checkErrorCode(result);
        }

        try {
            resultImage = RasterImage.createFromBitmapHandle(bitmapHandle);
        } catch (Throwable ex) {
            // The nested try makes FreeBitmapHandle run even though the catch block always ends by
            // throwing the wrapped exception.
            try {
                if (ltkrn_2.BITMAPHANDLE_getFlagsAllocated(bitmapHandle)) {
                    ltkrn_2.FreeBitmap(bitmapHandle);
                }
                throw RasterException.fromThrowable(ex);
            } finally {
                ltkrn_2.FreeBitmapHandle(bitmapHandle);
            }
        }
        // On success only the handle structure is released; FreeBitmap is not called, so the pixel
        // data stays with the new RasterImage.
        ltkrn_2.FreeBitmapHandle(bitmapHandle);
        return resultImage;
    }


    /**
     * Creates an image from the {@link YUVImage YUVImage}.
     *
     * @param image              The YUV image.
     * @param deallocateProducer The deallocate-producer flag passed to the Image Kernel.
     * @return A new raster image from the {@link YUVImage YUVImage}.
     */
    public static RasterImage createImage(YUVImage image, boolean deallocateProducer) {
        RasterImage resultImage;

        if (image == null) {
            throw new ArgumentNullException("image");
        }

        long bitmapHandle = ltkrn_2.AllocBitmapHandle();
        if (bitmapHandle == 0) {
            RasterException.checkErrorCode(L_ERROR.ERROR_NO_MEMORY.getValue());
            return null;
        }

        int result = L_ERROR.SUCCESS.getValue();
        // Direct images hand their planes over as ByteBuffers, and other images as byte arrays
        // from getData. The two native entry points take the same argument layout.
        if (image.isDirect()) {
            switch (image.getFormat()) {
                // YUV_420_888 carries three planes, so planes 0, 1 and 2 are passed with their own
                // bytes per line and pixel stride.
                case YUV_420_888:
                    result = Ltimgkrn.ImgKrnFromDirectYUVImage(bitmapHandle, image.getFormat().getValue(), image.getWidth(), image.getHeight(),
                            image.getPlanes()[0].getByteBuffer(), image.getPlanes()[0].getBytesPerLine(), image.getPlanes()[0].getPixelStride(),
                            image.getPlanes()[1].getByteBuffer(), image.getPlanes()[1].getBytesPerLine(), image.getPlanes()[1].getPixelStride(),
                            image.getPlanes()[2].getByteBuffer(), image.getPlanes()[2].getBytesPerLine(), image.getPlanes()[2].getPixelStride(),
                            deallocateProducer);
                    break;
                // Any other format sends only plane 0. The second and third plane slots get null
                // with zero bytes per line and zero stride, so getPlanes() needs only one element
                // there.
                default:
                    result = Ltimgkrn.ImgKrnFromDirectYUVImage(bitmapHandle, image.getFormat().getValue(), image.getWidth(), image.getHeight(),
                            image.getPlanes()[0].getByteBuffer(), image.getPlanes()[0].getBytesPerLine(), image.getPlanes()[0].getPixelStride(),
                            null, 0, 0,
                            null, 0, 0,
                            deallocateProducer);
                    break;
            }
        } else {
            switch (image.getFormat()) {
                case YUV_420_888:
                    result = Ltimgkrn.ImgKrnFromIndirectYUVImage(bitmapHandle, image.getFormat().getValue(), image.getWidth(), image.getHeight(),
                            image.getPlanes()[0].getData(), image.getPlanes()[0].getBytesPerLine(), image.getPlanes()[0].getPixelStride(),
                            image.getPlanes()[1].getData(), image.getPlanes()[1].getBytesPerLine(), image.getPlanes()[1].getPixelStride(),
                            image.getPlanes()[2].getData(), image.getPlanes()[2].getBytesPerLine(), image.getPlanes()[2].getPixelStride(),
                            deallocateProducer);
                    break;
                default:
                    result = Ltimgkrn.ImgKrnFromIndirectYUVImage(bitmapHandle, image.getFormat().getValue(), image.getWidth(), image.getHeight(),
                            image.getPlanes()[0].getData(), image.getPlanes()[0].getBytesPerLine(), image.getPlanes()[0].getPixelStride(),
                            null, 0, 0,
                            null, 0, 0,
                            deallocateProducer);
                    break;
            }
        }

        // The failure cleanup matches the KernelImage overload: free the data if the flag is set,
        // free the handle, then report the result code.
        if (result != L_ERROR.SUCCESS.getValue()) {
            if (ltkrn_2.BITMAPHANDLE_getFlagsAllocated(bitmapHandle)) {
                ltkrn_2.FreeBitmap(bitmapHandle);
            }
            ltkrn_2.FreeBitmapHandle(bitmapHandle);
            RasterException.checkErrorCode(result);
        }

        try {
            resultImage = RasterImage.createFromBitmapHandle(bitmapHandle);
        } catch (Throwable ex) {
            try {
                if (ltkrn_2.BITMAPHANDLE_getFlagsAllocated(bitmapHandle)) {
                    ltkrn_2.FreeBitmap(bitmapHandle);
                }
                throw RasterException.fromThrowable(ex);
            } finally {
                ltkrn_2.FreeBitmapHandle(bitmapHandle);
            }
        }

        ltkrn_2.FreeBitmapHandle(bitmapHandle);

        return resultImage;
    }
}
