/*
 * Full-screen camera screen that captures a document photo and hands it to GardaVikActivity.
 * onCreate sets window flags and layout direction and binds the buttons. Every onResume builds a
 * new CameraPreview sized from the display and registers it as the surface callback and focus
 * listener. onPause releases that camera and removes the callback. Capture hides its button, asks
 * the controller to take the picture and opens the next screen two seconds later if a saved file
 * exists.
 */
package com.ixmevex.util.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.ui.gardavik.view.GardaVikActivity;

import app.util.LocaleHelper;
import app.util.Validator;
import app.camera.CameraPreview;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TouchActivity extends Activity {


    public PreviewSurfaceView previewSurface;
    public DrawingView drawingView;
    public ImageView chequeImage;
    public Button captureButton;
    public Button flashButton;
    public int previewHeight;
    /**
     * Set in setupPreview from the display metrics. In portrait they are swapped, so a 1080 by
     * 2340 screen gives a width of 2340 and a height of 1080.
     */
    public int previewWidth;

    /**
     * Replaced with a new instance on every resume; the click handlers use whichever is current.
     */
    public CameraPreview cameraController;

    /**
     * English sets left-to-right and Arabic sets right-to-left. An empty language also sets
     * left-to-right, and any other language leaves the direction unchanged.
     */
    public void applyLayoutDirection() {
        if (getWindow() != null) {
            String lang = Locale.getDefault().getLanguage().toLowerCase();

            if (!Validator.isEmpty(lang)) {
                if (lang.equalsIgnoreCase("en")) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                } else if (lang.equalsIgnoreCase("ar")) {
                    getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                }
            } else {
                getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which Android enforces.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        applyLayoutDirection();
        setContentView(R.layout.activity_touch);
        Bundle b = getIntent().getExtras();

        // The extras are not read otherwise; their absence only triggers finish.
        if (b == null) {
            finish();
        }
        previewSurface = (PreviewSurfaceView) findViewById(R.id.preview_surface);
        drawingView = (DrawingView) findViewById(R.id.drawing_surface);
        captureButton = (Button) findViewById(R.id.btn);
        chequeImage = (ImageView) findViewById(R.id.imgCheque);
        captureButton.setVisibility(View.VISIBLE);

        if(Locale.getDefault().getLanguage().toLowerCase().equals("ar")){
            // Replaces the capture button's label with Arabic text when the device language is
            // Arabic.
            captureButton.setText("إلتقاط");
        }

        captureButton.setOnClickListener(view -> onCaptureClick(view));
        Button closeButton = (Button) findViewById(R.id.btnClose);

        closeButton.setOnClickListener(view -> onCloseClick(view));
        flashButton = (Button) findViewById(R.id.btnToggleFlash);

        flashButton.setOnClickListener(view -> onFlashToggleClick(view));

    }

    @Override
    public void onPause() {
        if (flashButton != null) {
            // The icon is reset to the off state because the camera is released just below.
            flashButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_baseline_flash_off_24));
        }
        cameraController.releaseCamera();
        // The old controller is unregistered so it gets no surface events once onResume adds a new
        // one.
        previewSurface.getHolder().removeCallback(cameraController);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The captureButton check guards against views not being bound; the button is shown again
        // in case a capture hid it.
        if (captureButton != null) {
            captureButton.setVisibility(View.VISIBLE);
            cameraController = null;
            setupPreview();
        }
    }

    public final void setupPreview() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // In landscape the metrics are used as they are and the cheque guide image is stretched to
        // fill. In portrait width and height are swapped and the image is fitted inside.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chequeImage.setScaleType(ImageView.ScaleType.FIT_XY);
            previewWidth = metrics.widthPixels;
            previewHeight = metrics.heightPixels;
        } else {
            chequeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            previewWidth = metrics.heightPixels;
            previewHeight = metrics.widthPixels;
        }

        // The constructor takes the height first, then the width.
        cameraController = new CameraPreview(previewHeight, previewWidth);
        SurfaceHolder previewHolder = previewSurface.getHolder();
        previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        previewHolder.addCallback(cameraController);
        // setListener enables tap-to-focus, and setDrawingView adds the one-second focus outline.
        previewSurface.setListener(cameraController);
        previewSurface.setDrawingView(drawingView);
    }

    private void onCaptureClick(View v) {
        // Hiding the button keeps a second tap from starting another capture while one is pending.
        captureButton.setVisibility(View.GONE);
        cameraController.takePicture(getPackageName(), this);
        // The next screen opens after a fixed two-second delay. If no file was saved by then,
        // nothing opens and the button stays hidden until the next onResume.
        new Handler().postDelayed(() -> openCapturedImage(), TimeUnit.SECONDS.toMillis(2));
    }

    @Override
    public void attachBaseContext(Context base) {
        // The app locale is applied to the base context before it is wrapped by ViewPumpContextWrapper.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleHelper.applyLocale(base)));
    }

    private void openCapturedImage() {
        if (CameraPreview.getSavedFile() != null) {
            // Uri.fromFile(...).getPath() turns the saved file back into its absolute path string.
            openCropActivity(Uri.fromFile(CameraPreview.getSavedFile()).getPath());
        }
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onFlashToggleClick(View v) {
        // Flash toggles only once camera parameters exist and report a flash mode. Any mode other
        // than OFF is treated as on and switched off.
        if (cameraController.parameters != null && cameraController.parameters.getFlashMode() != null) {
            if (cameraController.parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                cameraController.turnFlashOn(cameraController.parameters);
                flashButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_baseline_flash_on_24));
            } else {
                cameraController.turnFlashOff(cameraController.parameters);
                flashButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_baseline_flash_off_24));
            }
        }
    }

    /**
     * Passes the image path along with prediction and form-recognizer settings, the terms version
     * and the free-app flag read from AppConstants.Config. NEW_SCAN is fixed to true and
     * FROM_GALLERY to false because the image comes from this camera.
     */
    public final void openCropActivity(String fileName) {
        Intent intent = new Intent(TouchActivity.this, GardaVikActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image_file_name", fileName);
        bundle.putString("PREDICTION_URL", AppConstants.Config.azurePredictionUrl);
        bundle.putString("FORM_RECOGNIZER_URL", AppConstants.Config.azureFormRecognizerUrl);
        bundle.putFloat("TC_VERSION", AppConstants.Config.termsVersionNumber);
        bundle.putBoolean("NEW_SCAN", true);
        bundle.putBoolean("FROM_GALLERY", false);
        bundle.putBoolean("APP_FREE", AppConstants.Config.isAppFree);
        bundle.putString("PREDICTION_KEY", AppConstants.Config.azurePredictionKey);
        intent.putExtras(bundle);
        startActivityForResult(intent, 3);
    }

    /**
     * The result for request code 3 is received here but not acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


}
