/*
 * Takes a cheque photo whose path arrives in the "image_file_name" extra, shows it in an image
 * viewer, and lets the user crop it and read its MICR line before handing everything to
 * BriveVikActivityStep2. onCreate loads the native imaging libraries, starts the OCR engine and
 * begins an asynchronous image load. onLoadAsyncCompleted then displays the image, detects the
 * document on a downscaled grey copy and sets up either a four-corner crop or a rectangle
 * selection. The Done button passes a clone of the image and any selected rectangle to
 * MicrDetectTask, whose background step recognizeMicr overwrites the source file with the crop and
 * looks for a MICR zone. The ocrEngine field is shared by the UI thread and that task, and
 * micrRunning decides which of them disposes it.
 */
package com.ixmevex.ui.gardavik.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.brivevik.view.BriveVikActivityStep2;
import com.facebook.ads.sdk.serverside.CustomData;
import com.facebook.appevents.AppEventsLogger;
import com.kochava.base.Tracker;

import app.ui.base.BaseActivity;
import app.databinding.ImagePreviewBinding;
import app.injection.GardaVikComponent;
import app.modelids.mvp.ModelIdsContract;
import app.modelids.mvp.ModelIdsView;
import app.picker.ErrorDialogFragment;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.util.AreaSelectMode;
import app.util.CropInteractiveMode;
import app.util.EventTracker;
import app.util.OcrTextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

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
import belvira.controls.ImageViewerPanZoomInteractiveMode;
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

@SuppressLint("StaticFieldLeak")
public class GardaVikActivity extends BaseActivity<ModelIdsView, ModelIdsContract> implements ModelIdsView, View.OnClickListener, CodecsLoadAsyncCompletedListener {

    private ImagePreviewBinding binding;
    /**
     * Formatted once, when the activity object is built, with a 12-hour clock and AM/PM marker;
     * all three tracking methods send this same value as "Date".
     */
    private String scanDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault()).format(new Date());
    /**
     * Set in onLoadAsyncCompleted when a document outline is found, so the four detected corners
     * can be written into the crop mode.
     */
    CropInteractiveMode cropMode = null;
    ErrorDialogFragment micrErrorDialog;
    /**
     * Read from intent extras in onCreate and forwarded unchanged by onPostExecute when the image
     * came from the gallery, instead of the recognized values.
     */
    private String micrText, micrRoutingNumber, micrAccountNumber;
    private OcrEngine ocrEngine;
    /**
     * Set while a MICR task runs on the engine. The task then releases the engine itself if the
     * screen is destroyed before it is done.
     */
    private boolean micrRunning;
    /**
     * Rectangle from an AreaSelectMode selection, or null when the viewer is in any other mode;
     * recognizeMicr treats null as the whole image.
     */
    private LeadRect selectionRect;
    /**
     * Static, so it is shared by every instance; onCreate sets it before the libraries and the
     * engine need it.
     */
    static String runtimeDir;
    /**
     * Assigned inside recognizeMicr on the worker thread; openBriveVik does nothing while it is
     * still null.
     */
    File imageFile = null;
    /**
     * Time of the last accepted Done tap, in elapsedRealtime milliseconds, used to drop repeat
     * taps.
     */
    private long lastClickTime = 0;
    /**
     * When true, the MICR values given in the intent are used and the recognition result is
     * ignored.
     */
    private boolean fromGallery = false;
    @Inject
    public ModelIdsContract presenter;

    /**
     * Cycles 90, 180, 270, 360, then back to 90, because onClick resets 360 to 0 before adding 90.
     */
    private int rotationDegrees = 0;

    @Override
    public ModelIdsContract getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_cheque;
    }

    @Override
    public void injectDependencies() {
        // Builds the component from the shared appComponent and injects presenter into this
        // activity; the presenter must be set before onCreate calls loadModelIds.
        GardaVikComponent.GardaVikComponentBuilder builder = GardaVikComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().injectView(this);
    }

    /**
     * Closes the MICR error dialog, if shown, and leaves the screen.
     */
    public void closeErrorDialog() {
        // Copied to a local so the null check and the dismiss act on the same reference.
        ErrorDialogFragment dialog = micrErrorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        onBackPressed();
    }

    /**
     * Runs only once recognizeMicr has written the cropped JPEG to imageFile. It bundles the file
     * URI, the configured service values and the three MICR strings for the next screen, then
     * finishes so this screen leaves the back stack.
     */
    private void openBriveVik(String micrText, String routingNumber, String accountNumber) {
        if (imageFile != null) {
            Bundle bundle = new Bundle();
            Intent i = new Intent(GardaVikActivity.this, BriveVikActivityStep2.class);
            bundle.putString("image_uri", Uri.fromFile(imageFile).toString());
            bundle.putString("PREDICTION_URL", AppConstants.Config.azurePredictionUrl);
            bundle.putFloat("TC_VERSION", AppConstants.Config.termsVersionNumber);
            bundle.putString("FORM_RECOGNIZER_URL", AppConstants.Config.azureFormRecognizerUrl);
            bundle.putBoolean("NEW_SCAN", true);
            bundle.putBoolean("APP_FREE", AppConstants.Config.isAppFree);
            bundle.putString("PREDICTION_KEY", AppConstants.Config.azurePredictionKey);
            bundle.putBoolean("FROM_GALLERY", fromGallery);
            bundle.putString("MICR_TEXT", micrText);
            bundle.putString("MICR_ROUTING_NUMBER", routingNumber);
            bundle.putString("MICR_ACCOUNT_NUMBER", accountNumber);
            i.putExtras(bundle);
            startActivity(i);
            finish();
        }
    }

    /**
     * Switches the image viewer to crop mode. When {@code enable} is set and no image is loaded,
     * shows an error instead.
     */
    private void enableCropMode(boolean enable) {
        // When enable is false, as onLoadAsyncCompleted passes if crop mode is already active, the
        // null-image check is skipped but a fresh CropInteractiveMode still replaces the current
        // one.
        if (enable && binding.imageViewer.getImage() == null) {
            Messager.showError(this, getString(R.string.err_no_image_loaded), null);
            return;
        }

        // The preview renderer draws into thumbPreviewView, so the crop mode shows a small preview
        // while the corners are dragged.
        CropInteractiveMode interactiveMode = new CropInteractiveMode(this);
        interactiveMode.createPreviewRenderer(binding.thumbPreviewView);
        binding.imageViewer.setTouchInteractiveMode(interactiveMode);
    }

    /**
     * Starts the cropping process to convert the current crop selection area into an image.
     */
    private void submitCropSelection() {
        // Hide the visible crop selection area
        if (binding.imageViewer.getTouchInteractiveMode() instanceof CropInteractiveMode) {
            ((CropInteractiveMode) binding.imageViewer.getTouchInteractiveMode()).hideSelection();
        }

        // Check if we have a current image
        RasterImage image = binding.imageViewer.getImage();
        // Nothing is started without a loaded image, so MicrDetectTask always gets a real image to
        // clone.
        if (image == null) {
            Messager.showError(this, getString(R.string.err_no_image_loaded), null);
            return;
        }

        // crop
        selectionRect = null;
        // Only an AreaSelectMode gives a rectangle; in crop mode the four corners are not read
        // here and the null rectangle stands for the full image.
        if (binding.imageViewer.getTouchInteractiveMode() instanceof AreaSelectMode) {
            selectionRect = ((AreaSelectMode) binding.imageViewer.getTouchInteractiveMode()).getImageRect();
        }
        startMicrTask(new CropRequest(image, selectionRect));
    }

    /**
     * Performs release resources
     */
    private void releaseResources() {
        // A running MICR task still uses the engine on its worker thread.
        if (ocrEngine != null && !micrRunning) {
            // Disposed and set to null together, so a second call, such as the one from
            // onPostExecute after onDestroy, skips the engine.
            ocrEngine.dispose();
            ocrEngine = null;
        }

        // binding is null when onCreate stopped before the views were bound.
        if (binding != null && binding.imageViewer != null) {
            // Clearing the viewer's image drops its reference before the screen goes away.
            if (binding.imageViewer.getImage() != null)
                binding.imageViewer.setImage(null);
        }
    }

    /**
     * Initializes the OCR engine
     */
    private void initOcrEngine() {
        // Any failure here is shown as an error dialog and the activity stays open, which can
        // leave ocrEngine null; a later loadImageFile then fails inside its own try and shows the
        // load error instead.
        try {
            // Set your runtime license key
            Support.setLicense(this, R.raw.license, AppConstants.getBelviRaKey());

            // The engine's startup below reads its runtime data from this directory, so the copy
            // has to finish first.
            Utils.copyOcrRuntimeFiles(this, runtimeDir);

            ocrEngine = OcrEngineManager.createEngine(OcrEngineType.LEAD);
            ocrEngine.startup(null, null, null, runtimeDir);
            // Registering this activity is what routes the result of loadAsync to
            // onLoadAsyncCompleted.
            ocrEngine.getRasterCodecsInstance().addLoadAsyncCompletedListener(this);

        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(), getString(R.string.error));
        }
    }


    /**
     * Initiates image file load
     *
     * @param imageFileName path of the image to load
     */
    private void loadImageFile(String imageFileName) {

        // Shows the dialog that stays up until onLoadAsyncCompleted, or the catch below, calls
        // dismissDialog.
        showSuccess(null);
        // Load the selected image to the control
        ILeadStream stream = LeadStreamFactory.create(imageFileName);
        try {
            // Load asynchronously; the result arrives in onLoadAsyncCompleted
            ocrEngine.getRasterCodecsInstance().loadAsync(stream, null);
            // Send Cheque Image Taken event when an image is selected for OCR
            trackChequeImageTaken();
        } catch (Exception ex) {
            dismissDialog();
            // Reached synchronously, for example when ocrEngine is null because initOcrEngine
            // failed.
            Messager.showError(this, ex.getMessage(), getString(belvira.demos.R.string.err_loading_file));
        }
    }


    /**
     * Loads the lead tools libs.
     *
     * @return <code>true</code> if libraries are loaded successfully and <code>false</code> if not.
     */
    private boolean loadBelviRa() {
        try {
            // The native library path must be set before any loadLibrary call, and the core
            // library is loaded ahead of the codecs, image-processing and OCR libraries.
            Platform.setLibPath(Utils.getSharedLibsPath(this));
            Platform.loadLibrary(LTLibrary.BELVIRA);
            Platform.loadLibrary(LTLibrary.CODECS);

            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_CORE);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_COLOR);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_EFFECTS);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_KERNEL);
            Platform.loadLibrary(LTLibrary.OCR);
        } catch (Exception ex) {
            // The user sees the error and the activity finishes only when the dialog is dismissed;
            // the false return makes onCreate stop before the engine and views are set up.
            Messager.showErrorLoadingLibsMessage(this, ex.getMessage(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    GardaVikActivity.this.finish();
                }
            });
            return false;
        }
        return true;
    }

    private void bindViews() {
        // The layout comes from getLayoutId, and the binding gives typed access to the viewer,
        // thumbnail preview and buttons used everywhere else.
        binding = (ImagePreviewBinding) DataBindingUtil.setContentView(this, getLayoutId());

        binding.backButton.setOnClickListener(this);
        binding.doneButton.setOnClickListener(this);
        binding.rotateButton.setOnClickListener(this);
    }


    /**
     * Displays the given image on the image viewer
     *
     * @param image               the image to display
     * @param displayFilePickerOK not used
     */
    private void displayImage(RasterImage image, boolean displayFilePickerOK) {
        try {

            // Failures while setting or fitting the image are shown with an empty title and do not
            // stop the crop setup that follows in onLoadAsyncCompleted.
            binding.imageViewer.setImage(image);

            // zoom the image to fit
            binding.imageViewer.zoom(ImageViewerSizeMode.FIT, 1, binding.imageViewer.getDefaultZoomOrigin());

        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(), "");
        }
    }


    @Override
    public void onBackPressed() {
        // After the default handling, the result is set to RESULT_CANCELED with an empty intent,
        // so a caller waiting for a result gets a cancel from both the back button and
        // closeErrorDialog.
        super.onBackPressed();

        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnRotate:
                // The check comes before the increment, so the value stays between 90 and 360 and
                // never grows without bound.
                if (rotationDegrees == 360) rotationDegrees = 0;
                rotationDegrees += 90;
                binding.imageViewer.setRotation(rotationDegrees);
                break;
            case R.id.btnDone:
                // Taps less than 2000 ms after the last accepted one are ignored, so one MICR task
                // is started per burst; a tap at 1500 ms is dropped, one at 2100 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                submitCropSelection();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the window is fullscreen before the base class does its
        // setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);


        // Must be set before loadBelviRa and initOcrEngine. The OCR runtime files are copied
        // into this directory and read from it.
        runtimeDir = getFilesDir() + "/.LEADOCRRuntime/";


        // On failure the activity is finishing and binding stays null; releaseResources checks for
        // that when onDestroy runs.
        if (!loadBelviRa()) {
            return;
        }

        AppEventsLogger.newLogger(this);

        // The engine has to exist before loadImageFile, because the load goes through its codecs
        // instance.
        initOcrEngine();

        bindViews();

        // The initial pan/zoom mode is replaced in onLoadAsyncCompleted by a crop or an
        // area-selection mode.
        binding.imageViewer.setTouchInteractiveMode(new ImageViewerPanZoomInteractiveMode());
        binding.imageViewer.setSizeMode(ImageViewerSizeMode.FIT);

        presenter.loadModelIds();

        // The load is asynchronous, so the MICR extras and FROM_GALLERY below are read before any
        // result reaches onLoadAsyncCompleted or MicrDetectTask.
        if (getIntent().hasExtra("image_file_name")) {
            loadImageFile(getIntent().getStringExtra("image_file_name"));
        }

        if (getIntent().hasExtra("MICR_TEXT")) {
            micrText = getIntent().getStringExtra("MICR_TEXT");
        }

        if (getIntent().hasExtra("MICR_ROUTING_NUMBER")) {
            micrRoutingNumber = getIntent().getStringExtra("MICR_ROUTING_NUMBER");
        }

        if (getIntent().hasExtra("MICR_ACCOUNT_NUMBER")) {
            micrAccountNumber = getIntent().getStringExtra("MICR_ACCOUNT_NUMBER");
        }

        if (getIntent().hasExtra("FROM_GALLERY")) {
            // Read through getExtras, which already holds the extra whose presence was just
            // checked.
            fromGallery = getIntent().getExtras().getBoolean("FROM_GALLERY");
        }
    }


    @Override
    public void onViewReady() {


    }


    @Override
    public void onDestroy() {
        // releaseResources leaves the engine alone while a MICR task runs; the task releases it in
        // onPostExecute.
        super.onDestroy();

        // Release OcrEngine resources
        releaseResources();
    }


    /**
     * Filled in by recognizeMicr; detected is true only when the recognized text, routing number
     * and account number are all non-empty, and only then are micrData and recognizedText set.
     */
    private class MicrResult {
        OcrMicrData micrData;
        boolean detected;
        String recognizedText;
    }


    @Override
    public void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent e) {
        RasterImage image = e.getImage();
        try {
            // A cancelled load is turned into a USER_ABORT exception, so it goes through the same
            // cleanup and error message as a failed load.
            if (e.getCancelled()) {
                throw new RasterException(RasterExceptionCode.USER_ABORT);
            } else if (e.getError() != null) {
                dismissDialog();
                throw e.getError();
            }

            displayImage(image, false);

            // Scale a copy of the image to about MAX_PIXELS pixels, this will help performance and memory while auto crop works
            // Maximum number of pixels = 1200 * 768 = 921600
            final int MAX_PIXELS = 921600;

            SizeCommand sizeCommand = new SizeCommand();
            // Resampling with grey scaling gives the document detector a smaller single-channel
            // copy, while the viewer keeps the full image.
            sizeCommand.setFlags(RasterSizeFlags.RESAMPLE.getValue() | RasterSizeFlags.SCALE_TO_GRAY.getValue());

            RasterImage resizedImage = image.clone();
            float scaleFactor;
            // Keeps the aspect ratio and makes the short side sqrt(MAX_PIXELS / ratio). For
            // 3000x2000, ratio is 1.5, height is (int) sqrt(614400) = 783, width is (int) (783 *
            // 1.5) = 1174, and scaleFactor is 2000 / 783, about 2.55. A smaller image is enlarged
            // instead: 800x600 becomes 1108x831 with scaleFactor about 0.72.
            if (image.getWidth() > image.getHeight()) {
                float ratio = (float) image.getWidth() / (float) image.getHeight();
                int height = (int) Math.sqrt((float) MAX_PIXELS / ratio);
                int width = (int) (((float) height) * ratio);
                scaleFactor = ((float) image.getHeight()) / ((float) height);
                sizeCommand.setWidth(width);
                sizeCommand.setHeight(height);
            } else {
                // Same calculation with the sides swapped, so 2000x3000 becomes 783x1174 and
                // scaleFactor is again 2000 / 783.
                float ratio = (float) image.getHeight() / (float) image.getWidth();
                int width = (int) Math.sqrt((float) MAX_PIXELS / ratio);
                int height = (int) (((float) width) * ratio);
                scaleFactor = ((float) image.getWidth()) / ((float) width);
                sizeCommand.setWidth(width);
                sizeCommand.setHeight(height);
            }
            sizeCommand.run(resizedImage);

            DetectDocumentCommand detectDocumentCommand = new DetectDocumentCommand();
            detectDocumentCommand.run(resizedImage);

            // A null area means no document outline was found, and the else branch falls back to a
            // manual rectangle selection.
            LeadPoint[] area = detectDocumentCommand.getDocumentArea();

            if (area != null) {
                // Passes true only when crop mode is not active yet, so the no-image check runs on
                // a first switch; afterwards the viewer always holds a CropInteractiveMode, which
                // makes the cast below hold.
                enableCropMode(!(binding.imageViewer.getTouchInteractiveMode() instanceof CropInteractiveMode));
                cropMode = (CropInteractiveMode) binding.imageViewer.getTouchInteractiveMode();

                LeadPoint[] points = detectDocumentCommand.getDocumentArea();

                // Scale the document detection region to fit on the touch control
                // We have to scale the documentArea point since we detected the document on a scaled image
                LeadPointD leftTop = binding.imageViewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(points[0].getX() * scaleFactor, points[0].getY() * scaleFactor));
                // Points are taken in the order top-left, top-right, bottom-right, bottom-left.
                // Each is multiplied by scaleFactor to return to full-image pixels, then converted
                // to viewer coordinates; a corner at (100, 50) on the 1174x783 copy becomes about
                // (255, 128) on the 3000x2000 image.
                LeadPointD topRight = binding.imageViewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(points[1].getX() * scaleFactor, points[1].getY() * scaleFactor));
                LeadPointD rightBottom = binding.imageViewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(points[2].getX() * scaleFactor, points[2].getY() * scaleFactor));
                LeadPointD bottomLeft = binding.imageViewer.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(points[3].getX() * scaleFactor, points[3].getY() * scaleFactor));

                // Input the detected document region
                cropMode.setLeftTop(new PointF((float) leftTop.getX(),
                        (float) leftTop.getY()), false);
                cropMode.setRightTop(new PointF((float) topRight.getX(),
                        (float) topRight.getY()), false);
                cropMode.setRightBottom(new PointF((float) rightBottom.getX(),
                        (float) rightBottom.getY()), false);
                cropMode.setLeftBottom(new PointF((float) bottomLeft.getX(),
                        (float) bottomLeft.getY()), false);
            } else {
                // With no outline, the user draws a rectangle, and submitCropSelection later reads
                // it with getImageRect.
                AreaSelectMode mode = new AreaSelectMode(this);
                mode.createPreviewRenderer(binding.thumbPreviewView);
                binding.imageViewer.setTouchInteractiveMode(mode);
            }
            dismissDialog();

            // Only the downscaled copy is disposed here; the full image stays owned by the viewer.
            resizedImage.dispose();
        } catch (Exception ex) {
            dismissDialog();
            if (image != null) {
                // The viewer is cleared first when it holds this image, so it never shows an image
                // that has been disposed.
                if (binding.imageViewer.getImage() == image) {
                    binding.imageViewer.setImage(null);
                }
                image.dispose();
            }
            Messager.showError(this, ex.getMessage(), getString(belvira.demos.R.string.err_loading_file));
        }
    }


    /**
     * Pairs an image with an optional selection rectangle so both can be passed as one AsyncTask
     * argument; a null rectangle means the whole image.
     */
    public class CropRequest {

        private RasterImage image;
        private LeadRect rect;

        CropRequest(RasterImage image, LeadRect rect) {
            this.image = image;
            this.rect = rect;
        }

        RasterImage getImage() {
            return image;
        }

        LeadRect getRect() {
            return rect;
        }

    }


    @SuppressLint("StaticFieldLeak")
    private class MicrDetectTask extends AsyncTask<CropRequest, Void, MicrResult> {

        private CropRequest request;

        MicrDetectTask() {
        }

        @Override
        protected MicrResult doInBackground(CropRequest... crops) {

            // Kept in a field, though the result is built only from this first argument.
            request = crops[0];

            MicrResult micrResult;
            try {
                micrResult = recognizeMicr(request.getRect(), request.getImage(), false);

            } catch (Exception ex) {
                // Any failure other than a RasterException handled in recognizeMicr becomes a null
                // result, which onPostExecute treats as no MICR found.
                micrResult = null;
            }

            return micrResult;
        }

        protected void onPreExecute() {
            showSuccess(null);
            // Set on the UI thread before doInBackground starts, so an onDestroy arriving later
            // leaves the engine in use undisposed.
            micrRunning = true;
        }

        protected void onPostExecute(MicrResult result) {
            dismissDialog();
            // Cleared before the isDestroyed check, so the releaseResources call below really
            // disposes the engine.
            micrRunning = false;
            // The screen was destroyed while the task ran: the engine is released now, and no
            // result is shown on the destroyed screen.
            if (isDestroyed()) {
                releaseResources();
                return;
            }

            // Gallery images go forward with the intent-supplied MICR values whatever recognition
            // found, and no detection event is logged.
            if (fromGallery) {
                openBriveVik(micrText, micrRoutingNumber, micrAccountNumber);
            } else {
                if (result != null && result.detected) {
                    // An empty text is not possible when detected is true, since recognizeMicr
                    // sets detected only together with a non-empty text.
                    if (result.recognizedText != null && !result.recognizedText.equals("")) {
                        trackMicrDetected();
                        openBriveVik(result.recognizedText, result.micrData.getRouting(), result.micrData.getAccount());
                    }
                } else {
                    trackMicrNotDetected();

                    Bundle bundle = new Bundle();
                    // Both labels come from string resources; the number 63 is passed to the
                    // dialog unexplained.
                    bundle.putInt("FROM_ACTIVITY", 63);
                    bundle.putString("TITLE_TEXT", getString(R.string.err_no_micr));
                    bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));

                    // Kept in a field so closeErrorDialog can close it.
                    micrErrorDialog = ExitDialogFragment.newInstance(bundle);

                    // Not cancelable, so the dialog closes only through its button and not through
                    // back or outside taps.
                    micrErrorDialog.setCancelable(false);

                    micrErrorDialog.show(getSupportFragmentManager(), micrErrorDialog.getTag());
                }
            }
        }
    }


    /**
     * Starts the MICR detection task on a copy of the request's image
     */
    private void startMicrTask(CropRequest request) {

        // Start the task
        new MicrDetectTask().execute(
                new CropRequest(request.getImage().clone(),
                        request.getRect()));
    }

    /**
     * Each tracking method sends one named event to three sinks: the App logger with a Bundle,
     * Tracker, and EventTracker with CustomData, each carrying scanDate as "Date".
     */
    private void trackMicrDetected() {
        Bundle bundle = new Bundle();
        bundle.putString("Date", scanDate);
        App.getInstance().logEvent("MICR_Detected", bundle);

        Tracker.sendEvent(new Tracker.Event("MICR_Detected"));

        CustomData customData = new CustomData();
        HashMap<String, String> customProperties = new HashMap<>();
        customProperties.put("Date", scanDate);
        customData.setCustomProperties(customProperties);
        EventTracker.logEvent(customData, "MICR_Detected");
    }

    private void trackMicrNotDetected() {
        Bundle bundle = new Bundle();
        bundle.putString("Date", scanDate);
        App.getInstance().logEvent("MICR_Not_Detected", bundle);

        Tracker.sendEvent(new Tracker.Event("MICR_Not_Detected"));

        CustomData customData = new CustomData();
        HashMap<String, String> customProperties = new HashMap<>();
        customProperties.put("Date", scanDate);
        customData.setCustomProperties(customProperties);
        EventTracker.logEvent(customData, "MICR_Not_Detected");
    }

    private void trackChequeImageTaken() {
        Bundle bundle = new Bundle();
        bundle.putString("Date", scanDate);
        App.getInstance().logEvent("Cheque_Image_Taken", bundle);


        CustomData customData = new CustomData();
        HashMap<String, String> customProperties = new HashMap<>();
        customProperties.put("Date", scanDate);
        customData.setCustomProperties(customProperties);
        EventTracker.logEvent(customData, "Cheque_Image_Taken");
        Tracker.sendEvent(new Tracker.Event("Cheque_Image_Taken"));
    }

    private MicrResult recognizeMicr(LeadRect rect, RasterImage image, boolean displayResult) {
        // Callers that pass a null image get a null result, which onPostExecute treats as no MICR
        // found.
        if (image == null) {
            return null;
        }
        if (rect == null) {
            rect = LeadRect.getEmpty();
        }

        MicrResult result = new MicrResult();
        // Cloned before rect is replaced below, so croppedRect keeps the user's selection and
        // stays empty when nothing was selected.
        final LeadRect croppedRect = rect.clone();

        OcrPage previewPage = null;
        RasterImage previewImage = null;

        try {
            // An empty selection widens the search rectangle to the full image bounds, for example
            // (0, 0, 3000, 2000).
            if (rect.isEmpty()) {
                rect = new LeadRect(0, 0, image.getWidth(), image.getHeight());
            } else {
                rect = rect.clone();
            }

            // Sharing mode NONE is passed, and this method still disposes the image it received in
            // finally.
            previewPage = ocrEngine.createPage(image, OcrImageSharingMode.NONE);

            // Crop the image
            OcrPageAreaOptions areaOptions = new OcrPageAreaOptions();
            areaOptions.setArea(croppedRect);
            // Set this value so if more than 50% of a character is contained in the area, the whole character will be recognized
            areaOptions.setIntersectPercentage(50);
            previewPage.setAreaOptions(areaOptions);
            // With no selection, the page image itself is saved; with one, a copy of the page is
            // taken and its image is saved instead.
            RasterImage croppedImage = (areaOptions.getArea().isEmpty() ? previewPage : previewPage.copy()).getRasterImage();
            // Cleared first, so if the line below throws, imageFile stays null and openBriveVik
            // does nothing.
            imageFile = null;
            Bitmap bitmap = RasterImageConverter.convertToBitmap(croppedImage, 100);
            // Writes to the same file the screen loaded from "image_file_name", replacing it with
            // the cropped image as JPEG at quality 100. openBriveVik passes this file on.
            imageFile = new File(getIntent().getStringExtra("image_file_name"));

            try {
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

            } catch (IOException e) {
                // A failed write is only printed; recognition still goes on, and imageFile keeps
                // pointing to that path.
                e.printStackTrace();
            }
            // Deskew runs after the image was saved, so the saved JPEG is not deskewed but the
            // recognition image below is.
            previewPage.autoPreprocess(OcrAutoPreprocessPageCommand.DESKEW, null);
            previewImage = previewPage.getRasterImage(OcrPageType.PROCESSING);

            // The processing image can differ in size from the page. With a 1500-pixel processing
            // image and a 3000-pixel page, scale is 0.5, so the search zone is halved here and the
            // found zone is doubled back below.
            double scale = ((double) previewImage.getWidth()) / ((double) previewPage.getWidth());
            LeadRect croppedImageRect = scaleRect(rect, scale);

            // Use the MICR code detection command to detect the MICR zone
            MICRCodeDetectionCommand cmd = new MICRCodeDetectionCommand();
            cmd.setSearchingZone(croppedImageRect);
            // Recognition goes on only when the command succeeds and returns a non-empty MICR
            // zone; otherwise result keeps detected false.
            if (cmd.run(previewImage) == L_ERROR.SUCCESS.getValue() && !cmd.getMICRZone().isEmpty()) {
                LeadRect micrRectPreview = scaleRect(cmd.getMICRZone(), 1.0 / scale);
                OcrZone micrZone = new OcrZone();
                micrZone.setBounds(micrRectPreview);
                micrZone.setZoneType(OcrZoneType.MICR);

                previewPage.getZones().add(micrZone);
                // The single MICR zone added above is the only zone recognized, so get(0) below
                // reads its characters.
                previewPage.recognize(null);

                OcrPageCharacters pageCharacters = previewPage.getRecognizedCharacters();
                if (pageCharacters != null && pageCharacters.size() > 0) {
                    OcrZoneCharacters zoneCharacters = pageCharacters.get(0);
                    // Lines with fewer than 18 characters are rejected, so short partial reads
                    // count as not detected.
                    if (zoneCharacters.size() >= 18) // Minimum number of MICR characters in a MICR line
                    {
                        String text = OcrTextUtils.joinWords(zoneCharacters);
                        if (text != null && text.length() > 0) {
                            OcrMicrData micrData = zoneCharacters.extractMicrData();
                            if (micrData != null && micrData.getAccount().length() > 0 && micrData.getRouting().length() > 0) {
                                result.detected = true;
                                result.micrData = micrData;
                                result.recognizedText = text;
                                micrRectPreview = micrZone.getBounds();
                            }
                        }
                    }
                }
            }
        } catch (RasterException ex) {
            // A RasterException is caught here, so the method still returns result with detected
            // left false.
            if (displayResult || (ex.getCode() == RasterExceptionCode.NO_MEMORY || ex.getCode() == RasterExceptionCode.MEMORY_TOO_LOW)) {
            } else {
            }
        } finally {
            // Runs on success and failure alike, disposing the clone made in startMicrTask along
            // with the page and processing image created here.
            if (image != null) {
                image.dispose();
            }
            if (previewImage != null) {
                previewImage.dispose();
            }
            if (previewPage != null) {
                previewPage.dispose();
            }
        }

        return result;
    }


    /**
     * A scale of exactly 1.0 returns a copy; any other scale truncates each value. For (10, 20,
     * 100, 50) at 0.5 the result is (5, 10, 50, 25); at 1/0.3 a 10-pixel width gives (int) 33.3 =
     * 33.
     */
    private static LeadRect scaleRect(LeadRect rect, double scale) {
        if (scale != 1.0) {
            return new LeadRect((int) (rect.getX() * scale), (int) (rect.getY() * scale), (int) (rect.getWidth() * scale), (int) (rect.getHeight() * scale));
        } else {
            return rect.clone();
        }
    }


}
