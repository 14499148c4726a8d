package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageScaler {
    public static final String TAG = "m";

    /**
     * Overwrites the image file with a re-scaled version using the given max width, max height and compression quality.
     *
     * @param filePath original file path.
     * @param maxWidth maximum width of the new image, can be 0.
     * @param maxHeight maximum height of the new image, can be 0.
     * @param quality compression quality of the new image.
     */
    public static void saveScaled(String filePath, int maxWidth, int maxHeight, int quality) {
        try {
            Bitmap bitmap = decodeScaledBitmap(filePath, maxWidth, maxHeight);
            if (bitmap == null) {
                return;
            }
            FileOutputStream out = new FileOutputStream(filePath);
            bitmap.copy(Bitmap.Config.ARGB_8888, true).compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
        } catch (IOException e) {
            Timber.e(e.getMessage());
        }
    }

    /**
     * Decode a bitmap from the file path at the requested max width and max height.
     *
     * @param filePath path of the file to be decoded.
     * @param maxWidth maximum width of the new image, can be 0.
     * @param maxHeight maximum height of the new image, can be 0.
     * @return re-scaled Bitmap
     */
    public static Bitmap decodeScaledBitmap(String filePath, int maxWidth, int maxHeight) {
        final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
        sizeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, sizeOptions);

        int actualWidth = sizeOptions.outWidth;
        int actualHeight = sizeOptions.outHeight;
        Timber.tag(TAG).d("Actual width: " + actualWidth + ", actual height: " + actualHeight);

        // Calculate the desired Bitmap width and height based on the max parameters.
        int desiredWidth = calculateTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
        int desiredHeight = calculateTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);
        Timber.tag(TAG).d("Desired width: " + desiredWidth + ", desired height: " + desiredHeight);

        // Decode the file as a bitmap scaled to those boundaries.
        sizeOptions.inJustDecodeBounds = false;
        sizeOptions.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, sizeOptions);

        // If necessary, scale down the bitmap to match the desired dimensions.
        if (decodedBitmap != null && (decodedBitmap.getWidth() > desiredWidth ||
                decodedBitmap.getHeight() > desiredHeight)) {
            Bitmap small = Bitmap.createScaledBitmap(decodedBitmap, desiredWidth,
                    desiredHeight, true);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.postRotate(270);
                    break;
                default:
                    break;
            }
            small = Bitmap.createBitmap(small, 0, 0, small.getWidth(), small.getHeight(), matrix, true);
            decodedBitmap.recycle();
            decodedBitmap = small;
        }
        return decodedBitmap;
    }

    // Largest power of two not exceeding the smaller of the two downscale ratios.
    public static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        final double maxRatio = Math.min((double) srcWidth / dstWidth, (double) srcHeight / dstHeight);
        float sampleSize = 1.0F;
        while (true) {
            float next = 2.0F * sampleSize;
            if (!(next <= maxRatio)) {
                return (int) sampleSize;
            }
            sampleSize = next;
        }
    }

    public static int calculateTargetSize(int maxWidth, int maxHeight, int actualWidth, int actualHeight) {
        double desiredWidth;
        if (maxWidth == 0 && maxHeight == 0) {
            desiredWidth = actualWidth;
        } else if (maxWidth == 0) {
            desiredWidth = actualWidth * ((double) maxHeight / actualHeight);
        } else if (maxHeight == 0) {
            desiredWidth = maxWidth;
        } else {
            // Ratio of the original height to the original width.
            double origHeightRatio = (double) actualHeight / actualWidth;

            // If the max width would exceed the max height at the original ratio,
            // fit to the max height instead.
            if (maxWidth * origHeightRatio > maxHeight) {
                desiredWidth =  maxHeight / origHeightRatio;
            } else {
                desiredWidth = maxWidth;
            }
        }
        return (int) desiredWidth;
    }
}
