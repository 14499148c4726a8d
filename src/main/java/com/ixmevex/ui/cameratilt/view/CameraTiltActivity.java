/*
 * Lets the user pick a gallery photo, straighten and crop it, and read a MICR code line from it
 * before handing the image on to another screen. A button press leads to continueFlow, which
 * either opens TouchActivity or loads native libraries, starts the OCR engine and opens the
 * gallery picker. The picked photo is rotated by its EXIF tag on a worker thread and written to
 * imageFile. It is then loaded asynchronously into the viewer, where a downscaled gray copy
 * supplies document corners for the crop overlay. A posted scan then runs recognizeMicr in an
 * AsyncTask on a clone of the viewer image. Success opens GardaVikActivity with the file path and
 * MICR text; failure rotates the file by 90 degrees and reloads it, up to three times, sharing
 * imageFile, ocrEngine and retryCount across these steps.
 */
package com.ixmevex.ui.cameratilt.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.presentation.customviews.ToolbarView;
import com.ixmevex.ui.gardavik.view.GardaVikActivity;
import com.ixmevex.util.focus.TouchActivity;

import app.ui.base.BaseActivity;
import app.databinding.RasterViewerBinding;
import app.core.injection.component.CameraTiltComponent;
import app.splash.presenter.SplashPresenter;
import app.splash.presenter.SplashView;
import app.cameratilt.CameraTiltPermissions;
import app.util.OcrTextUtils;
import app.util.CropInteractiveMode;
import app.util.AreaSelectMode;
import app.util.AppUtils;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

import belvira.ILeadStream;
import belvira.LTLibrary;
import belvira.L_ERROR;
import belvira.LeadPoint;
import belvira.LeadPointD;
import belvira.LeadRect;
import belvira.LeadStreamFactory;
import belvira.Platform;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterSizeFlags;
import belvira.codecs.CodecsLoadAsyncCompletedEvent;
import belvira.codecs.CodecsLoadAsyncCompletedListener;
import belvira.controls.CoordinateType;
import belvira.controls.ImageViewerSizeMode;
import belvira.converters.RasterImageConverter;
import belvira.demos.Messager;
import belvira.demos.Support;
import belvira.demos.Utils;
import belvira.imageprocessing.SizeCommand;
import belvira.imageprocessing.core.MICRCodeDetectionCommand;
import belvira.imageprocessing.kernel.DetectDocumentCommand;
import belvira.ocr.OcrAutoPreprocessPageCommand;
import belvira.ocr.OcrEngine;
import belvira.ocr.OcrEngineManager;
import belvira.ocr.OcrEngineType;
import belvira.ocr.OcrImageSharingMode;
import belvira.ocr.OcrMicrData;
import belvira.ocr.OcrPage;
import belvira.ocr.OcrPageAreaOptions;
import belvira.ocr.OcrPageCharacters;
import belvira.ocr.OcrPageType;
import belvira.ocr.OcrZone;
import belvira.ocr.OcrZoneCharacters;
import belvira.ocr.OcrZoneType;

import org.jetbrains.annotations.NotNull;
import timber.log.Timber;
import androidx.databinding.DataBindingUtil;
import permissions.dispatcher.PermissionRequest;

/**
 * Registered as its own click listener and as the codecs load-completion listener, so both button
 * taps and finished image loads come back into this class.
 */
public final class CameraTiltActivity extends BaseActivity<SplashView, SplashPresenter> implements SplashView, View.OnClickListener, CodecsLoadAsyncCompletedListener {

    /**
     * Set to this activity in onCreate and used as the launching context in openTouchActivity.
     */
    public Context context;
    public RasterViewerBinding binding;
    /**
     * Read from the FROM_ACTIVITY extra and passed on unchanged to TouchActivity.
     */
    public int fromActivity;
    public OcrEngine ocrEngine;
    /**
     * Static and set in continueFlow before initOcrEngine runs, because initOcrEngine copies the
     * OCR runtime files into this directory and starts the engine from it.
     */
    public static String runtimePath;
    /**
     * True when the done button started the flow, so continueFlow opens TouchActivity instead of
     * scanning a new image.
     */
    public boolean doneFlow = false;
    /**
     * Shared by both buttons in onClick, so a press on either one counts toward the same 2000 ms
     * lockout.
     */
    public long lastClickTime = 0L;
    public CropInteractiveMode touchMode = null;
    /**
     * Set in recognizeMicr to the same path as imageFile, where the page image is written as JPEG.
     */
    public File tempFile = null;
    /**
     * Counts rotate-and-retry passes after failed recognitions; reset to 0 on success and after
     * the final error.
     */
    public int retryCount = 0;
    /**
     * The working copy of the picked image on disk. It is rewritten by loadImageFromIntent,
     * recognizeMicr and each retry, and its path is what GardaVikActivity receives.
     */
    public File imageFile;

    @Inject
    public SplashPresenter presenter;

    /**
     * Target of the main-looper post at the end of onLoadAsyncCompleted, so startScan runs after
     * the viewer already holds the loaded image.
     */
    private void scanAfterLoad() {
        startScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tilt_camera;
    }

    @Override
    public void onViewReady() {
        ToolbarView mToolbarView = findViewById(R.id.toolbar);
        // Back and cancel both route to onBackPressed, so either one leaves the screen the same
        // way.
        mToolbarView.setBackBtnListener(this::onBackPressed);
        mToolbarView.setCancelBtnListener(this::onBackPressed);
        mToolbarView.setButtonsVisible(true, true);
        mToolbarView.setToolbarTitle("");
    }

    @Override
    public void injectDependencies() {
        // The injected presenter field is only filled once this builder is built and inject(this)
        // has run; getPresenter and onCreate read it afterwards.
        CameraTiltComponent.Builder d = CameraTiltComponent.builder();

        d.applicationComponent(applicationComponent);

        d.build().inject(this);
    }

    /**
     * Entry point after the permission request. The done flow goes straight to TouchActivity;
     * otherwise native libraries must load first, because the engine setup and gallery pick are
     * skipped when loadNativeLibraries returns false.
     */
    public void continueFlow() {
        if(doneFlow) {
            openTouchActivity();
        }else{
            // obtain runtime directory path
            runtimePath = getFilesDir() +"/.LEADOCRRuntime/";

            // try loading native libraries
            if (!loadNativeLibraries())
                return;

            // Must run before pickImageFromGallery, since loadImage later calls into ocrEngine's
            // codecs and gets its completion callback through the listener registered here.
            initOcrEngine();

            pickImageFromGallery();
        }
    }

    @Override
    public @NotNull SplashPresenter getPresenter() {
        return presenter;
    }

    /**
     * Runs on the AsyncTask worker thread. It writes the page image to imageFile, deskews a
     * processing copy, searches it for a MICR zone, and recognizes only that zone. It returns null
     * when image is null; otherwise it returns a result whose valid flag is set only when 18 or
     * more characters were read and both account and routing data were extracted. The passed image
     * is disposed on every path through the try, so callers must hand in a copy they no longer
     * need.
     */
    public final RecognitionResult recognizeMicr(LeadRect removeRect, RasterImage image, boolean isCroping) {
        // holds the result of recognition
        RecognitionResult result = new RecognitionResult();
        RasterImage processingImg = null;
        RasterImage actualImg = image;

        if (actualImg == null) {
            return null;
        }

        // Taken before removeRect is replaced below, so the area options get the rectangle as
        // passed while removeRect may become the full-image rectangle.
        LeadRect removeRectCopy = removeRect.clone();
        OcrPage page = null;

        // Create an OCR page directly from the original image.
        // Since the image is locked during OCR processing we need to use the
        // OcrImageSharingMode.NONE settings so the damage rectangles can be
        // updated properly.

        try {
            // An empty rectangle, as startScan passes, becomes the whole image. For example, a
            // 3000x2000 image gives (0, 0, 3000, 2000) as the MICR search zone.
            if (removeRect.isEmpty())
                removeRect = new LeadRect(0, 0, actualImg.getWidth(), actualImg.getHeight());
            else
                removeRect = removeRect.clone();
            {
                page = ocrEngine.createPage(actualImg, OcrImageSharingMode.NONE);
                {
                    OcrPageAreaOptions areaOptions = new OcrPageAreaOptions();
                    areaOptions.setArea(removeRectCopy);
                    // A zone counts toward the area when at least 50 percent of it intersects the
                    // area rectangle.
                    areaOptions.setIntersectPercentage(50);
                    page.setAreaOptions(areaOptions);

                    OcrPage ocrPageToRecognize = page;
                    // A page copy is used for the image written to disk only when an area is set;
                    // with an empty area the page itself supplies that image.
                    if (!areaOptions.getArea().isEmpty()) {
                        ocrPageToRecognize = page.copy();
                    }
                    RasterImage pageImage = ocrPageToRecognize.getRasterImage();
                    tempFile = null;
                    Bitmap SomeBitmap = RasterImageConverter.convertToBitmap(pageImage, 100);
                    // The page image overwrites imageFile as JPEG. openGardaVik and the
                    // rotate-and-retry path both read this file afterwards.
                    tempFile = new File(imageFile.getPath());
                    try {
                        FileOutputStream out = new FileOutputStream(tempFile);
                        SomeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Deskew runs on the page after the image has been saved, so imageFile holds
                    // the page image as it was before deskew.
                    page.autoPreprocess(OcrAutoPreprocessPageCommand.DESKEW, null);
                    // Get a copy of this page's image
                    processingImg = page.getRasterImage(OcrPageType.PROCESSING);
                }
                // The processing image can differ in size from the page, so the search zone is
                // scaled into processing-image units. For example, a 2000-pixel-wide processing
                // image over a 4000-wide page gives ratio 0.5, and a zone found there is scaled by
                // 1/0.5 = 2 back to page units.
                double ratio = (double) processingImg.getWidth() / (double) page.getWidth();
                LeadRect removeRectScaled = scaleRect(removeRect, ratio);

                // See MICRCodeDetectionCommand documentation for more information
                MICRCodeDetectionCommand micrCode = new MICRCodeDetectionCommand();
                micrCode.setSearchingZone(removeRectScaled);
                int runResult = micrCode.run(processingImg);
                // A detection that does not succeed, or finds an empty zone, falls through and
                // returns the default result with valid false.
                if (runResult == L_ERROR.SUCCESS.getValue()) {
                    if (!micrCode.getMICRZone().isEmpty()) {
                        // Add zone on the image.
                        OcrZone ocrZone = new OcrZone();
                        ocrZone.setBounds(scaleRect(micrCode.getMICRZone(), 1 / ratio));
                        ocrZone.setZoneType(OcrZoneType.MICR);
                        page.getZones().add(ocrZone);

                        // Now, do the recognition.
                        page.recognize(null);

                        OcrPageCharacters characters = page.getRecognizedCharacters();
                        // Characters for the added MICR zone are taken from index 0 of the page's
                        // recognized characters.
                        if (characters == null || characters.size() <= 0)
                            return result;

                        OcrZoneCharacters zc = characters.get(0);
                       // Fewer than 18 recognized characters is treated as no usable MICR line,
                       // and the result stays invalid.
                       if (zc.size() >= 18) {
                            String recognizedString = OcrTextUtils.joinWords(zc);
                            if (recognizedString == null || recognizedString.length() <= 0)
                                return result;
                            OcrMicrData micrData = zc.extractMicrData();
                            // Both account and routing must be non-empty. A line with only a
                            // routing number is still reported as invalid, which sends
                            // onPostExecute into the retry path.
                            boolean valid = micrData != null && micrData.getAccount().length() > 0 && micrData.getRouting().length() > 0;
                            if (valid) {
                                result.valid = true;
                                result.micrText = recognizedString;
                                LeadRect resultRect = ocrZone.getBounds();
                            }
                        }
                    }
                }
            }
        } catch (final RasterException ex) {
            //if the user did not explicitly requested for micr/cropping, silently return
            if(!isCroping) {
                RasterExceptionCode code = ex.getCode();
                if (code != RasterExceptionCode.NO_MEMORY || code == RasterExceptionCode.MEMORY_TOO_LOW) {
                }
            }
        } finally {
            // image and actualImg are the same object here, so the caller's image is disposed
            // together with the processing image and the page.
            if (image != null) {
                actualImg.dispose();
            }
            if (processingImg != null) {
                processingImg.dispose();
            }
            if (page != null) {
                page.dispose();
            }
        }
        return result;
    }

    /**
     * Multiplies position and size by scale and truncates each to int. For example, (100, 200,
     * 300, 50) at 0.5 gives (50, 100, 150, 25). A scale of exactly 1 returns a clone, so the
     * caller always gets a new rectangle.
     */
    public static LeadRect scaleRect(LeadRect r, double scale) {
        LeadRect dst = null;
        if (scale != 1)
            dst = new LeadRect((int) (r.getX() * scale), (int) (r.getY() * scale), (int) (r.getWidth() * scale), (int) (r.getHeight() * scale));
        else
            dst = r.clone();

        return dst;
    }

    /**
     * Defaults to valid false and null text. onPostExecute treats that default, or a null result,
     * as a failed attempt.
     */
    public class RecognitionResult {
        public boolean valid;
        public String micrText;
    }

    /**
     * Pairs the image to scan with the search rectangle; an empty rectangle means the whole image.
     */
    public class ScanInput {
        public ScanInput(RasterImage image, LeadRect rect) {
            this.image = image;
            this.rect = rect;
        }

        public RasterImage getImage() {
            return image;
        }

        public LeadRect getRect() {
            return rect;
        }

        public RasterImage image;
        public LeadRect rect;
    }

    /**
     * Runs recognizeMicr off the UI thread and handles success, retry or final error in
     * onPostExecute, which runs on the UI thread.
     */
    public class RecognizeTask extends AsyncTask<ScanInput, Void, RecognitionResult> {
        public ScanInput params;

        @Override
        public RecognitionResult doInBackground(ScanInput... params) {
            RecognitionResult result = null;
            this.params = params[0];
            try {
                result = recognizeMicr(this.params.getRect(), this.params.getImage(), false);
            } catch (Exception ignored) {
            }
            return result;
        }

        @Override
        public void onPostExecute(RecognitionResult recognitionResult) {
            // Success needs both the valid flag and non-empty text before the next screen is
            // opened with the current imageFile path.
            if (recognitionResult != null && recognitionResult.valid) {
                if (recognitionResult.micrText != null && !recognitionResult.micrText.equals("")) {
                    retryCount = 0;
                    hideDialog();
                    openGardaVik(imageFile.getPath(), recognitionResult.micrText);
                }
            } else {
                // Retries stop after three rotations. With retryCount at 0, 1 and 2 the image is
                // rotated again; the fourth failed attempt, with retryCount at 3, shows the error.
                // That makes four attempts at 0, 90, 180 and 270 degrees from the start.
                if(retryCount >= 3){
                    retryCount = 0;
                    hideDialog();
                    showAlertDialog(getString(R.string.error), getString(R.string.err_no_micr));
                } else {
                    // retry with the image rotated by 90 degrees
                    retryCount += 1;
                    // Reads the file recognizeMicr last wrote, so each retry rotates the previous
                    // attempt's page image by a further 90 degrees.
                    Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    // The bitmap built here only supplies width and height; the rotated bitmap is
                    // created from bmp with the 90-degree matrix and filtering on.
                    Bitmap rBitmap = Bitmap.createBitmap(bmp);
                    rBitmap = Bitmap.createBitmap(bmp, 0, 0, rBitmap.getWidth(),
                            rBitmap.getHeight(), matrix, true);
                    imageFile.delete();
                    // The name carries only the current minute, so within the same minute this can
                    // return the same path that was just deleted.
                    imageFile = createImageFile(CameraTiltActivity.this);
                    Bitmap finalRBitmap = rBitmap;
                    CameraTiltActivity.this.runOnUiThread(() -> {
                        try (FileOutputStream out = new FileOutputStream(imageFile, false)) {
                            finalRBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                    // Reloading goes through onLoadAsyncCompleted again, which sets up a new crop
                    // overlay and posts the next scan, so the retry loop continues through the
                    // same path as the first load.
                    loadImage(imageFile.getPath());
                }
            }
        }

        @Override
        public void onPreExecute() {
            showSuccess(null);
        }
    }

    /**
     * Binds the layout from getLayoutId and routes taps on imageView and container to onClick.
     */
    public final void bindViews(){
        binding = (RasterViewerBinding) DataBindingUtil.setContentView(this, getLayoutId());
        binding.imageView.setOnClickListener(this);
        binding.container.setOnClickListener(this);
    }

    /**
     * Replaces the viewer image and fits it to the control. Any viewer error is shown in a message
     * instead of being thrown.
     */
    public final void showImage(RasterImage value, boolean resetViewerZoom){
        try {
            binding.viewer.setImage(value);
            binding.viewer.zoom(ImageViewerSizeMode.FIT, 1, binding.viewer.getDefaultZoomOrigin());
        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(),"");
        }
    }

    /**
     * The missing-image check applies only when enable is true. In every case that passes the
     * check, a new CropInteractiveMode is installed and replaces the current one.
     */
    public final void enableTouchMode(boolean enable){
        // Make sure that we have an image to work on
        if (enable && binding.viewer.getImage() == null) {
            Messager.showError(this, getString(R.string.err_no_image_loaded), null);
            return;
        }

        // Create the interactive mode
        CropInteractiveMode mode = new CropInteractiveMode(this);

        // Set the interactive mode in the image control
        binding.viewer.setTouchInteractiveMode(mode);
    }

    /**
     * Without extras the activity finishes; otherwise FROM_ACTIVITY is read, and it defaults to 0
     * when the key is absent.
     */
    public final void readExtras(){
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            finish();
            return;
        }

        fromActivity = extras.getInt("FROM_ACTIVITY");
    }

    /**
     * Called from onDestroy. It disposes and clears the engine, then detaches any viewer image.
     */
    public final void releaseResources(){
        // Cleanup the engine
        if(ocrEngine != null) {
            ocrEngine.dispose();
            ocrEngine = null;
        }

        // Cleanup the viewer
        if (binding.viewer!=null && binding.viewer.getImage() != null) {
            binding.viewer.setImage(null);
        }
    }

    /**
     * Returns a file path under the external cache directory, creating the folders first, or null
     * if they cannot be created. The file itself is not created here.
     */
    public final File createImageFile(Context context){
        File imageFile = null;
        File mediaStorageDir = new File(context.getExternalCacheDir() + "/Android/data/"
                + getPackageName() + "/Files");

        if(!mediaStorageDir.exists()){
            if(!mediaStorageDir.mkdirs()){
                return null;
            }
        }

        // Minute resolution, for example MI_05031999_1430.JPEG, so two calls in the same minute
        // give the same name.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imageFileName = "MI_"+timeStamp + ".JPEG";
        imageFile = new File(mediaStorageDir.getPath() + File.separator + imageFileName);

        return imageFile;
    }

    /**
     * Passes fromActivity through as FROM_ACTIVITY when opening TouchActivity.
     */
    public void openTouchActivity(){
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", fromActivity);
        openActivity(context, TouchActivity.class, true, false, bundle);
    }

    /**
     * The license must be set and the runtime files copied into runtimePath before startup, which
     * reads them from that path. Any failure is shown as an error and can leave ocrEngine null.
     */
    public final void initOcrEngine(){
        try {
            Support.setLicense(this, R.raw.license, AppConstants.getBelviRaKey());
            Utils.copyOcrRuntimeFiles(this, runtimePath);

            // Dispose an engine created by an earlier press before creating a new one
            if (ocrEngine != null) {
                ocrEngine.dispose();
                ocrEngine = null;
            }

            // Create the Lead engine
            ocrEngine = OcrEngineManager.createEngine(OcrEngineType.LEAD);
            // Start the engine with the OCR runtime files path
            ocrEngine.startup(null, null, null, runtimePath);

            // Add the listener to the internal RasterCodecs object
            ocrEngine.getRasterCodecsInstance().addLoadAsyncCompletedListener(this);

        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(), getString(R.string.error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only a successful gallery pick, request code 200, is handled here; results from
        // GardaVikActivity (request 3) only reach the base class.
        if(resultCode == RESULT_OK && requestCode == 200){
            showSuccess("");
            // Run image selection in a new thread
            new Thread(() -> loadImageFromIntent(imageReturnedIntent)).start();
        }
    }

    /**
     * Resolves the picked content URI to a file path through the MediaStore DATA column, rotates
     * the decoded photo upright by its EXIF orientation, and writes it as PNG into a newly created
     * imageFile before loading it. A null URI or null cursor ends without any message.
     */
    private void loadImageFromIntent(Intent imageReturnedIntent){
        Uri selectedImage = imageReturnedIntent.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        if(selectedImage!=null) {
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                Bitmap photo = BitmapFactory.decodeFile(picturePath);

                    File file = new File(picturePath);

                    String pathToOurFile = file.getAbsolutePath();

                    imageFile = createImageFile(this);

                    ExifInterface exif = new ExifInterface(pathToOurFile);
                    // A missing orientation tag defaults to normal, which AppUtils converts to the
                    // rotation angle applied below.
                    int exifDegree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    float degrees = AppUtils.exifOrientationToDegrees(exifDegree);

                    Matrix matrix = new Matrix();
                    matrix.postRotate(degrees);

                    Bitmap rBitmap = Bitmap.createBitmap(photo);
                    rBitmap = Bitmap.createBitmap(photo, 0, 0, rBitmap.getWidth(),
                            rBitmap.getHeight(), matrix, true);

                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        rBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs even if writing the rotated bitmap failed, since that exception is only
                    // printed.
                    loadImage(imageFile.getPath());

                } catch (Exception e) {
                    Timber.d("Exception : " + e.toString());
                    // This runs on the worker thread, so the dialog and error message are posted
                    // to the UI thread.
                    runOnUiThread(() -> {
                        hideDialog();
                        Messager.showError(this, e.getMessage(), getString(belvira.demos.R.string.err_loading_file));
                    });
                } finally {
                    // The cursor is closed on both the success and the error path.
                    cursor.close();
                }
            }
        }
    }

    /**
     * The platform libraries are loaded first, then codecs, the image-processing sets and OCR
     * last. On any failure it returns false and shows an error whose dismissal finishes the
     * activity.
     */
    public final boolean loadNativeLibraries(){
        try {

            // Set the location where the native libraries are located
            Platform.setLibPath(Utils.getSharedLibsPath(this));

            // Load the BELVIRA libraries needed for OCR
            Platform.loadLibrary(LTLibrary.BELVIRA);
            Platform.loadLibrary(LTLibrary.CODECS);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_CORE);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_COLOR);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_EFFECTS);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_KERNEL);
            Platform.loadLibrary(LTLibrary.OCR);

            return true;

        } catch (Exception ex) {
            Messager.showErrorLoadingLibsMessage(this, ex.getMessage(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    CameraTiltActivity.this.finish();
                }
            });
            return false;
        }
    }

    /**
     * Sends the image path, the MICR text and configuration values from AppConstants.Config to
     * GardaVikActivity. NEW_SCAN and FROM_GALLERY are always true here, and request code 3 marks
     * the result.
     */
    public final void openGardaVik(String imageFileName, String micrText){
        hideDialog();
        // open gardavik
        Intent i = new Intent(this, GardaVikActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image_file_name", imageFileName);
        bundle.putString("PREDICTION_URL", AppConstants.Config.azurePredictionUrl);
        bundle.putString("FORM_RECOGNIZER_URL", AppConstants.Config.azureFormRecognizerUrl);
        bundle.putFloat("TC_VERSION", AppConstants.Config.termsVersionNumber);
        bundle.putBoolean("NEW_SCAN", true);
        bundle.putBoolean("APP_FREE", AppConstants.Config.isAppFree);
        bundle.putBoolean("FROM_GALLERY", true);
        bundle.putString("PREDICTION_KEY", AppConstants.Config.azurePredictionKey);
        bundle.putString("MICR_TEXT", micrText);


        i.putExtras(bundle);
        startActivityForResult(i, 3);
    }

    public final void pickImageFromGallery(){
        // define an intent to pick image from gallery
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 200 is the one onActivityResult checks for.
        startActivityForResult(intent, 200);
    }

    /**
     * Scans whatever image the viewer currently shows, so it must run after onLoadAsyncCompleted
     * has called showImage.
     */
    public final void startScan() {
        // Hide any open dialogs
        hideDialog();

        // Make sure we have an image
        RasterImage image = binding.viewer.getImage();
        if (image == null) {
            Messager.showError(this, getString(R.string.err_no_image_loaded), null);
            return;
        }
        // An empty rectangle tells recognizeMicr to search the whole image.
        LeadRect removeRect = LeadRect.getEmpty();

        // Start a new recognition task
        ScanInput startInput = new ScanInput(image, removeRect);
        startRecognizeTask(startInput);
    }

    public void startRecognizeTask(ScanInput startInput) {
        // recognizeMicr disposes the image it receives, so a clone is passed and the viewer keeps
        // its own image.
        RasterImage image = startInput.getImage().clone();
        LeadRect rect = startInput.getRect();

        RecognizeTask task = new RecognizeTask();
        task.execute(new ScanInput(image, rect));
    }

    /**
     * context must be set before any button press, bindViews must run before readExtras so
     * finish() has a bound view, and the presenter is used only after onCreate's base call has
     * injected it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        bindViews();
        readExtras();
        presenter.loadConfigurations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the engine and clears the viewer after the base class teardown.
        releaseResources();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.loutUpload:
                // Ignores a press within 2000 ms of the last accepted one. For example, presses at
                // 10,000 and 11,500 ms keep only the first; a press at 12,100 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Both buttons request the same permissions; this flag is what makes continueFlow
                // choose between a new scan and TouchActivity.
                doneFlow = false;
                CameraTiltPermissions.requestCameraPermissions(this);
                break;
            case R.id.imageDone:
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                doneFlow = true;
                CameraTiltPermissions.requestCameraPermissions(this);
                break;
        }
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the permission helper, which decides what runs after the
        // request.
        CameraTiltPermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Starts an asynchronous load through the engine's codecs. If ocrEngine is null or the load
     * cannot start, the exception is caught here and an error is shown.
     */
    public final void loadImage(String fileName) {
        // Show the loading dialog
        showSuccess(null);

        // Get the LeadStream from the file path
        ILeadStream fileStream = LeadStreamFactory.create(fileName);

        try {
            // Load the image async by calling loadAsync method
            ocrEngine.getRasterCodecsInstance().loadAsync(fileStream, null);
            // startScan reads the image that onLoadAsyncCompleted puts into the viewer, so the
            // scan is started from onLoadAsyncCompleted once the load has finished.
        }catch (Exception ex) {
            // Hide the dialog
            hideDialog();

            Messager.showError(this, ex.getMessage(), getString(belvira.demos.R.string.err_loading_file));
        }

    }

    /**
     * Called when a load started by loadImage finishes. It shows the image, finds the document
     * corners on a small gray copy, and sets them as crop vertices, or falls back to area
     * selection when none are found. Any error disposes the image and detaches it from the viewer
     * if shown.
     */
    @Override
    public void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent event) {
        final RasterImage image = event.getImage();
        try
        {
            // A cancelled load is turned into a USER_ABORT exception so it shares the catch
            // block's cleanup and message.
            if (event.getCancelled()) {
                throw new RasterException(RasterExceptionCode.USER_ABORT);
            }

            RuntimeException error = event.getError();
            if (error != null) {
                // Hide the dialog
                hideDialog();
                throw error;
            }
            showImage(image, false);

            SizeCommand sizeCmd = new SizeCommand();
            float factor;

            sizeCmd.setFlags(RasterSizeFlags.RESAMPLE.getValue() | RasterSizeFlags.SCALE_TO_GRAY.getValue());

            // Detection runs on a clone so the image shown in the viewer keeps its full size and
            // color.
            RasterImage margedImage = image.clone();

            // scale a gray copy down to about 921600 pixels for document detection
            if (image.getWidth() > image.getHeight()) {
                float ratio = (float) image.getWidth() / (float) image.getHeight();

                // The copy is sized to about 921600 pixels with the aspect ratio kept. A 4000x3000
                // image gives ratio 1.333, newHeight sqrt(921600 / 1.333) = 831, newWidth 1108,
                // and factor 3000 / 831 = 3.61 for mapping points back.
                int newHeight = (int) Math.sqrt((921600.0F / ratio));
                int newWidth = (int) (ratio * (float) newHeight);
                factor = (float) image.getHeight() / (float) newHeight;
                sizeCmd.setWidth(newWidth);
                sizeCmd.setHeight(newHeight);
            } else {
                // The portrait case swaps the roles. A 3000x4000 image gives newWidth 831,
                // newHeight 1108, and factor 3000 / 831.
                float ratio = (float) image.getHeight() / (float) image.getWidth();
                int newWidth = (int) Math.sqrt((921600.0F / ratio));
                int newHeight = (int) (ratio * (float) newWidth);
                factor = (float) image.getWidth() / (float) newWidth;
                sizeCmd.setWidth(newWidth);
                sizeCmd.setHeight(newHeight);
            }

            sizeCmd.run(margedImage);

            DetectDocumentCommand detectDocumentCommand = new DetectDocumentCommand();
            detectDocumentCommand.run(margedImage);
            LeadPoint[] leadPoints = detectDocumentCommand.getDocumentArea();
            // The returned points are used in order as left-top, right-top, right-bottom and
            // left-bottom corners, so four points are expected whenever the array is not null.
            if (leadPoints != null) {
                // check and enable Touch mode
                enableTouchMode(!(binding.viewer.getTouchInteractiveMode() instanceof CropInteractiveMode));
                touchMode = (CropInteractiveMode) binding.viewer.getTouchInteractiveMode();
                // Each corner is scaled by factor from the small copy back to full-image pixels,
                // then converted to control coordinates, which the crop mode's vertices use.
                LeadPointD leftTopVertex = binding.viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(leadPoints[0].getX() * factor, leadPoints[0].getY() * factor));
                LeadPointD rightTopVertex = binding.viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(leadPoints[1].getX() * factor, leadPoints[1].getY() * factor));
                LeadPointD rightBottomVertex = binding.viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(leadPoints[2].getX() * factor, leadPoints[2].getY() * factor));
                LeadPointD leftBottomVertex = binding.viewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL, LeadPointD.create(leadPoints[3].getX() * factor, leadPoints[3].getY() * factor));
                //set 4 vertexes
                touchMode.setLeftTop(new PointF((float) leftTopVertex.getX(), (float) leftTopVertex.getY()), false);
                touchMode.setRightTop(new PointF((float) rightTopVertex.getX(), (float) rightTopVertex.getY()), false);
                touchMode.setRightBottom(new PointF((float) rightBottomVertex.getX(), (float) rightBottomVertex.getY()), false);
                touchMode.setLeftBottom(new PointF((float) leftBottomVertex.getX(), (float) leftBottomVertex.getY()), false);
            } else {
                // use areaSelect Mode
                AreaSelectMode mode = new AreaSelectMode(CameraTiltActivity.this);
                binding.viewer.setTouchInteractiveMode(mode);
            }
            hideDialog();
            // The viewer keeps the original image; only the detection copy is disposed.
            margedImage.dispose();
            // The main-looper Handler makes the scan run on the UI thread.
            new Handler(Looper.getMainLooper()).post(this::scanAfterLoad);
        }
        catch(Exception ex) {
            // Hide the dialog
            hideDialog();
            
            // Dispose the image in case of an exception
            if (image != null) {
                // The image is detached from the viewer before disposing so the viewer does not
                // keep a disposed image.
                if (binding.viewer.getImage() == image)
                    binding.viewer.setImage(null);
                image.dispose();
            }
            
            Messager.showError(this, ex.getMessage(), getString(belvira.demos.R.string.err_loading_file));
        }
    }

    /**
     * Informational dialog after storage permission is denied; OK only closes it.
     */
    public void showStorageDenied(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_denied)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> { })
                .show();
    }

    /**
     * Shown when storage permission is permanently denied; like the plain denial, it only offers
     * OK.
     */
    public void showStoragePermanentlyDenied(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_permanent_denial)
                .setPositiveButton(android.R.string.ok, (dialog, button) -> { })
                .show();
    }

    /**
     * Allow continues the pending permission request and Deny cancels it, so the request is
     * settled by whichever button is pressed.
     */
    public void showPermissionRationale(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_rationale)
                .setPositiveButton(R.string.allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.deny, (dialog, button) -> request.cancel())
                .show();
    }
}
