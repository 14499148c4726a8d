package belvira.imageprocessing.kernel;

/**
 * DefineConstants is a utility class that contains information about constants defined in the Kernel interop.
 */
public class DefineConstants {

    /**
     * Image Kernel image format RGB888
     */
    public static final int L_ImgKrnImageFormat_RGB888 = 0;

    /**
     * Image Kernel image format BGR888
     */
    public static final int L_ImgKrnImageFormat_BGR888 = 1;

    /**
     * Image Kernel image format RGB8888
     */
    public static final int L_ImgKrnImageFormat_RGB8888 = 2;

    /**
     * Image Kernel image format BGR8888
     */
    public static final int L_ImgKrnImageFormat_BGR8888 = 3;

    /**
     * Image Kernel image format YV12
     */
    public static final int L_ImgKrnImageFormat_YV12 = 4;

    /**
     * Image Kernel image format NV12
     */
    public static final int L_ImgKrnImageFormat_NV12 = 5;

    /**
     * Image Kernel image format NV21
     */
    public static final int L_ImgKrnImageFormat_NV21 = 6;

    /**
     * Image Kernel image format YUY2
     */
    public static final int L_ImgKrnImageFormat_YUY2 = 7;

    /**
     * Rotate 180 degrees, flip in the X and Y directions
     */
    public static final int L_ImgKrnRotateFlipType_Rotate180FlipXY = 0;

    /**
     * Rotate 180 degrees, flip in the Y direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate180FlipY = 1;

    /**
     * Rotate 180 degrees, flip in the X direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate180FlipX = 2;

    /**
     * Rotate 180 degrees, no flip
     */
    public static final int L_ImgKrnRotateFlipType_Rotate180FlipNone = 3;

    /**
     * Rotate 270 degrees, flip in the X and Y directions
     */
    public static final int L_ImgKrnRotateFlipType_Rotate270FlipXY = 4;

    /**
     * Rotate 270 degrees, flip in the Y direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate270FlipY = 5;

    /**
     * Rotate 270 degrees, flip in the X direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate270FlipX = 6;

    /**
     * Rotate 270 degrees, no flip
     */
    public static final int L_ImgKrnRotateFlipType_Rotate270FlipNone = 7;

    /**
     * Rotate 90 degrees, flip in the X and Y directions
     */
    public static final int L_ImgKrnRotateFlipType_Rotate90FlipXY = 7;

    /**
     * Rotate 90 degrees, flip in the Y direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate90FlipY = 6;

    /**
     * Rotate 90 degrees, flip in the X direction
     */
    public static final int L_ImgKrnRotateFlipType_Rotate90FlipX = 5;

    /**
     * Rotate 90 degrees, no flip
     */
    public static final int L_ImgKrnRotateFlipType_Rotate90FlipNone = 4;

    /**
     * No rotation, flip in the X and Y directions
     */
    public static final int L_ImgKrnRotateFlipType_RotateNoneFlipXY = 3;

    /**
     * No rotation, flip in the Y direction
     */
    public static final int L_ImgKrnRotateFlipType_RotateNoneFlipY = 2;

    /**
     * No rotation, flip in the X direction
     */
    public static final int L_ImgKrnRotateFlipType_RotateNoneFlipX = 1;

    /**
     * No rotation, no flip
     */
    public static final int L_ImgKrnRotateFlipType_RotateNoneFlipNone = 0;
}
