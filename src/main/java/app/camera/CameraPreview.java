/*
 * Drives the back camera through the legacy android.hardware.Camera API over a SurfaceHolder's
 * lifecycle. surfaceCreated opens the camera and starts the preview, surfaceChanged sets the
 * display rotation from the surface's shape, and surfaceDestroyed releases the camera. openCamera
 * picks the preview and picture sizes, using findBestSize from Lollipop on and otherwise the first
 * picture size 1600 to 1920 wide. takePicture stores the package name and context that the picture
 * callback later reads; the callback writes a JPEG file, turns torch flash off and releases the
 * camera. previewState is 1 while a camera is open and 0 after release.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraPreview implements SurfaceHolder.Callback {
	private static final String VISION_TAG = "CameraPreview";

    /**
     * Set to 1 by a successful openCamera and to 0 by releaseCamera; surfaceCreated stores
     * openCamera's result, so it can also hold -1 after a failed open.
     */
    public int previewState;
    /**
     * Starts as the requested view size and is overwritten with the chosen preview size once
     * openCamera finds one.
     */
    public int previewWidth;
    public int previewHeight;
    /**
     * Either 0 or 90, as set by surfaceChanged; only 90 makes the picture callback rotate the
     * decoded bitmap.
     */
    public int displayOrientation;

    public Camera.Parameters parameters;
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public Camera.AutoFocusCallback autoFocusCallback;
    public Camera.PictureCallback pictureCallback;

    /**
     * Static, so every instance shares it; holds the file from the latest picture callback, or
     * null when the target directory could not be made.
     */
    public static File savedFile;
    public String packageName;
    public Context context;

    public CameraPreview(int previewWidth, int previewHeight) {
        this.previewState = 0;
        this.displayOrientation = 0;
        this.camera = null;

        // Calls cancelAutoFocus on the field camera, not on the callback's argument, once a focus
        // run started by touchFocus succeeds; errors are printed and dropped.
        autoFocusCallback = (success, focusedCamera) -> {
            if (success) {
                try {
                    camera.cancelAutoFocus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pictureCallback = (data, pictureCamera) -> {
            // createImageFile reads the packageName and context fields, so this relies on
            // takePicture having set them before the picture was taken.
            savedFile = createImageFile(context);
            if (savedFile == null)
                return;
            try {
                FileOutputStream fOut = new FileOutputStream(savedFile);
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                // With orientation 0 the pixels are saved as decoded; with 90 a 1920x1080 image is
                // saved as 1080x1920.
                if (displayOrientation == 90)
                    bmp = rotateBitmap(bmp, 90);

                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                // The stream is closed only on this path; an IOException skips the flash reset and
                // the release below.
                fOut.close();
                // getFlashMode is null on cameras without flash support, so it is checked before
                // equals.
                if (camera.getParameters().getFlashMode() != null && camera.getParameters().getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    turnFlashOff(camera.getParameters());
                }
                // The camera is released after each picture, which stops the preview and sets
                // previewState to 0; openCamera must run again before the next shot.
                releaseCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        };
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    /**
     * Copies Camera.Size values into android.util.Size; pictureSize stays null when a null picture
     * size is passed.
     */
    public static class SizePair {
        public Size previewSize;
        public Size pictureSize;

        public SizePair(Camera.Size previewSize, Camera.Size pictureSize) {
            this.previewSize = new Size(previewSize.width, previewSize.height);
            if (pictureSize != null)
                this.pictureSize = new Size(pictureSize.width, pictureSize.height);
        }

        public Size getPictureSize() {
            return pictureSize;
        }

        public Size getPreviewSize() {
            return previewSize;
        }
    }

    public static File getSavedFile() {
        return savedFile;
    }

    /**
     * The bitmap is rotated about its origin and then shifted into view by createBitmap, with
     * filtering on; a 90 degree turn swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

    }

    /**
     * Does nothing when no camera is open; the two null arguments mean no shutter or raw callback,
     * only the JPEG one.
     */
    public void takePicture(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
        if (camera != null)
            camera.takePicture(
                    null,
                    null,
                    pictureCallback
            );
    }

    /**
     * Uses one area with weight 1000, the top of Camera.Area's weight range, for both focus and
     * metering; the rect is taken in the camera's -1000 to 1000 coordinates. Any failure,
     * including a null camera, is caught and logged.
     */
    public void touchFocus(Rect tfocusRect) {
        Log.i(VISION_TAG, "TouchFocus");

        try {
            List<Camera.Area> focusList = new ArrayList<>();
            Camera.Area focusArea = new Camera.Area(tfocusRect, 1000);
            focusList.add(focusArea);

            Camera.Parameters param = camera.getParameters();
            param.setFocusAreas(focusList);
            param.setMeteringAreas(focusList);
            camera.setParameters(param);

            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(VISION_TAG, "Unable to autofocus");
        }
    }

    /**
     * Builds the directory from the external cache dir plus the stored package name and returns
     * null when it cannot be created. The stamp has minute resolution, so pictures taken within
     * the same minute map to the same path.
     */
    public final File createImageFile(Context context) {
        File dir = new File(context.getExternalCacheDir() + "/Android/data/" + packageName + "/Files");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String extension = ".JPEG";
        String fileName = "MI_" + timeStamp + extension;
        return new File(dir.getPath() + File.separator + fileName);

    }

    /**
     * Changes the given parameters object and applies it to the open camera, so camera must not be
     * null.
     */
    public void turnFlashOff(Camera.Parameters parameters) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Torch mode keeps the light on continuously; the picture callback checks for this mode to
     * switch it off.
     */
    public void turnFlashOn(Camera.Parameters parameters) {
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * Returns 1 when the camera opened and its preview display was set, and -1 otherwise; a camera
     * still marked open is released first so it is not opened twice.
     */
    public final int openCamera() {
        if (previewState == 1)
            releaseCamera();
        camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (camera != null) {
            parameters = camera.getParameters();
            // From Lollipop on, the chosen preview size replaces the requested view size. If no
            // preview size comes near the view's shape, the sizes stay as they were.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SizePair sizePair = findBestSize(parameters, previewWidth, previewHeight);
                if (sizePair != null) {
                    previewWidth = sizePair.getPreviewSize().getWidth();
                    previewHeight = sizePair.getPreviewSize().getHeight();
                    parameters.setPreviewSize(sizePair.getPreviewSize().getWidth(), sizePair.getPreviewSize().getHeight());
                    // A pair from findBestSize is only ever built with a matching picture size, so
                    // getPictureSize is not null here.
                    parameters.setPictureSize(sizePair.getPictureSize().getWidth(), sizePair.getPictureSize().getHeight());
                }
            } else {
                // Takes the first supported picture size with a width from 1600 to 1920 for both
                // preview and picture; 1920x1080 qualifies, 2048x1536 does not. If none qualifies,
                // the camera's defaults stay.
                List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
                for (Camera.Size size : pictureSizeList) {
                    if (1600 <= size.width && size.width <= 1920) {
                        previewWidth = size.width;
                        previewHeight = size.height;
                        parameters.setPreviewSize(size.width, size.height);
                        parameters.setPictureSize(size.width, size.height);
                        break;
                    }
                }
            }
            try {
                // A rejected parameter set is printed and ignored, so the preview still starts
                // with the camera's previous settings.
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.startPreview();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                // A camera whose display cannot be set is released here, so callers see -1 and a
                // null camera.
                camera.release();
                camera = null;
                return -1;
            }
            previewState = 1;
            return 1;
        }
        return -1;
    }

    /**
     * previewState returns to 0 and parameters to null whether or not a camera was open.
     */
    public void releaseCamera() {
        // If any of these calls throws, the exception is printed and camera keeps its reference.
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        previewState = 0;
        parameters = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        // Stores 1 or -1 from openCamera.
        previewState = openCamera();
        // Portrait is the default until surfaceChanged reports the real shape. No camera is left
        // when opening failed.
        if (camera != null)
            camera.setDisplayOrientation(90);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A surface wider than tall is treated as landscape with no rotation. Anything else gets
        // 90. Nothing is set when no camera is open.
        if (camera == null)
            return;
        if (width > height) {
            camera.setDisplayOrientation(0);
            displayOrientation = 0;
        } else {
            camera.setDisplayOrientation(90);
            displayOrientation = 90;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    /**
     * For each preview size, pairs it with the first picture size of the same shape, then measures
     * how far the preview's short-over-long ratio is from width over height of the view. The pair
     * with the smallest difference under 0.15 wins, earlier ones on ties; null if none. The target
     * is not normalised: a 1080x1920 view gives 0.5625, matched exactly by 1920x1080, while a
     * 1920x1080 view gives 1.778, which no ratio of at most 1 comes within 0.15 of, so null is
     * returned.
     */
    public static SizePair findBestSize(
        final Camera.Parameters cameraParameters,
        final int previewViewWidth,
        final int previewViewHeight) {

        final float TOLERANCE = 0.01F;
        final double SIZE_RATIO_TOLERANCE = 0.15;
        double targetRatio = (double) previewViewWidth / previewViewHeight;

        List < Camera.Size > supportedPreviewSizeList = cameraParameters.getSupportedPreviewSizes();

        List < Camera.Size > supportedPictureSizeList = cameraParameters.getSupportedPictureSizes();

        SizePair bestPair = null;
        double minimumRatioDiff = SIZE_RATIO_TOLERANCE;

        List < Camera.Size > sizeList = supportedPreviewSizeList;

        for (Camera.Size previewSize : sizeList) {
            float thisRatio = (float) previewSize.width / previewSize.height;

            for (Camera.Size pictureSize : supportedPictureSizeList) {
                // Same shape within 0.01: a 1920x1080 preview (1.7778) pairs with 4160x2340
                // (1.7778) but not with 4160x3120 (1.3333).
                if (Math.abs(thisRatio - (float) pictureSize.width / pictureSize.height) < TOLERANCE) {
                    SizePair sizePair = new SizePair(previewSize, pictureSize);

                    Size size = sizePair.getPreviewSize();
                    int w = size.getWidth();
                    int h = size.getHeight();

                    boolean isLandscape = size.getWidth() >= size.getHeight();

                    // Compare the short side over the long side
                    if (isLandscape) {
                        w = size.getHeight();
                        h = size.getWidth();
                    }

                    double ratioDiff = Math.abs((double) w / h - targetRatio);

                    if (ratioDiff < minimumRatioDiff) {
                        minimumRatioDiff = ratioDiff;
                        bestPair = sizePair;
                    }

                    // Only the first matching picture size per preview size is tried, so the order
                    // of the supported picture list decides which picture size is used.
                    break;
                }
            }
        }

        return bestPair;
    }
}
