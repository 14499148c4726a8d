/*
 * Drives a contact form: it shows query categories supplied by the presenter, lets the user attach
 * one image, and sends the filled request through the presenter. Tapping the attachment row goes
 * through a storage permission request, and the chooser dialog then opens the camera, the gallery
 * or the document picker with request codes 100, 200 and 300. onActivityResult turns the returned
 * image into a compressed JPEG, encodes it as Base64 and stores it with a MIME type and file name
 * on querySubmitRequest, the single request object that the presenter submits and showCaseCreated
 * clears. The camera file path is kept in the static photoPath and also written to the instance
 * state, so the result can still find it after the activity is recreated.
 */
package com.ixmevex.ui.contact.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.request.ContactusQuerySubmitRequest;
import com.ixmevex.presentation.customviews.SettingsToolbarView;

import app.databinding.ContactUsBaseBinding;
import app.contact.permission.ContactPermissionHelper;
import app.contact.presenter.ContactPresenter;
import app.contact.presenter.ContactView;
import app.injection.ContactComponent;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.ImageConfig;
import app.util.ImageFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import permissions.dispatcher.PermissionRequest;
import timber.log.Timber;

public final class ContactActivity extends BaseActivity<ContactView, ContactPresenter>
        implements ContactView, View.OnClickListener {

    /**
     * These labels are both shown in the chooser and compared by equals to pick the action, so
     * each string serves both purposes.
     */
    public static String takePhotoOption = "Take Photo";
    public static String galleryOption = "Choose from Gallery";
    public static String fileManagerOption = "File Manager";
    public static String cancelOption = "Cancel";

    /**
     * Path of the file the camera writes into; it is static so it outlives a recreated activity in
     * the same process, and it is saved in onSaveInstanceState for a new process.
     */
    public static String photoPath;

    @Inject
    public ContactPresenter presenter;
    public Context context;
    public ContactUsBaseBinding binding;
    /**
     * categories and categoryIds are parallel: the id at index i belongs to the label at index i,
     * and on submit the spinner index selects from categoryIds.
     */
    public List<String> categories = new ArrayList<>();
    public List<String> categoryIds = new ArrayList<>();
    public ContactusQuerySubmitRequest querySubmitRequest;
    /**
     * Category id sent with the query; null until showQueryOptions supplies a default.
     */
    public String queryType;
    /**
     * Time of the last accepted submit tap, on the elapsedRealtime clock.
     */
    public long lastClickTime = 0;

    @NotNull
    @Override
    public ContactPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setupToolbar() {
        SettingsToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.setBackBtnListener(this::onBackPressed);
        toolbarView.setButtonsVisible(true, false);
        toolbarView.setToolbarTitle(R.string.txt_suggetion);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void injectDependencies() {
        ContactComponent.Builder builder = ContactComponent.builder();
        builder.appComponent(appComponent);
        builder.build().injectView(this);
    }


    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Top padding equals the status bar height; context must already be set, which onCreate
        // does before calling this.
        binding.llSubmitQuery.setPadding(0, AppUtils.getStatusBarHeight(context), 0, 0);

        querySubmitRequest = new ContactusQuerySubmitRequest();
        querySubmitRequest.setChannel("003");
        binding.setRequest(querySubmitRequest);

        binding.txtSubmitQuery.setOnClickListener(this);
        binding.routUploaedFile.setOnClickListener(this);
    }

    @Override
    public void showQueryOptions(List<String> categories, List<String> categoryIds) {
        // Entries are appended, not replaced, so a second call adds duplicates. categoryIds must
        // run parallel to categories; its first id becomes the default queryType, and the spinner
        // can now be opened to choose another.
        if (categories != null && !categories.isEmpty()) {
            this.categories.addAll(categories);
            this.categoryIds.addAll(categoryIds);
            queryType = categoryIds.get(0);
            String queryText = categories.get(0);
            binding.spinQuery.setItems(categories);
            binding.spinQuery.setEnabled(true);
            binding.spinQuery.setClickable(true);
        }
    }

    /**
     * Despite its name, this opens the attachment source chooser, not a category list.
     */
    public void openCategoryPicker() {
        showCategoryDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick leaves any earlier attachment in place.
        // Code 100 is the camera, 200 the gallery, and every other code, including 300 from the
        // document picker, takes the last branch.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // The photo is registered with the media scanner, then shown in the preview
                // straight from its path.
                ImageFiles.scanFile(getApplicationContext(), photoPath);
                binding.txtCreateContract.setVisibility(View.GONE);
                binding.attachIcon.setVisibility(View.GONE);
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.closeIcon.setImageURI(Uri.parse(photoPath));
                // The original decode is kept if compression throws; otherwise the compressed copy
                // replaces it before it is re-encoded.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                try {
                    File compressedImageFile = AppUtils.compressImage(new File(photoPath));
                    bitmap = BitmapFactory.decodeFile(compressedImageFile.getPath());
                } catch (Exception e) {
                    Timber.d("Exception : " + e.toString());
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, ImageConfig.quality, stream);
                String content = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                querySubmitRequest.setFilecontent(content);

                // Derive the MIME type from the file extension
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.parse(photoPath).toString());

                if (extension == null || extension.equals("")) {
                    querySubmitRequest.setFilemimetype("image/jpeg");
                } else {
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    querySubmitRequest.setFilemimetype(mimeType);
                }
                // The file name is the last path segment, for example IMG_1.jpg from a path ending
                // in /IMG_1.jpg.
                querySubmitRequest.setFilename(Uri.parse(photoPath).getLastPathSegment());

            } else if (requestCode == 200) {
                Uri selectedImage = data.getData();
                // The gallery result is a content URI, so the MediaStore DATA column is queried to
                // get a file path that decodeFile and compressImage can read.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                if (selectedImage != null) {
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor != null) {
                        try {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);

                        try {
                            File compressedImageFile = AppUtils.compressImage(new File(picturePath));
                            bitmap = BitmapFactory.decodeFile(compressedImageFile.getPath());
                        } catch (Exception e) {
                            Timber.d("Exception : " + e.toString());
                        }

                        binding.txtCreateContract.setVisibility(View.GONE);
                        binding.attachIcon.setVisibility(View.GONE);
                        binding.closeIcon.setVisibility(View.VISIBLE);
                        binding.closeIcon.setImageBitmap(bitmap);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, ImageConfig.quality, stream);
                        String content = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                        querySubmitRequest.setFilecontent(content);

                        // Derive the MIME type from the file extension
                        String extension = MimeTypeMap.getFileExtensionFromUrl(picturePath);

                        if (extension == null || extension.equals("")) {
                            querySubmitRequest.setFilemimetype("image/jpeg");
                        } else {
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                            querySubmitRequest.setFilemimetype(mimeType);
                        }
                        // For /storage/emulated/0/DCIM/pic.png this yields pic.png.
                        String name = picturePath.substring(picturePath.lastIndexOf("/") + 1);
                        querySubmitRequest.setFilename(name);

                        } finally {
                            // The cursor is closed on every path, after every read from it.
                            cursor.close();
                        }
                    }
                }
            } else {
                // A document picker URI may have no file path, so the image is read as a stream,
                // written to the cache with saveBitmapToCache and only then compressed.
                Uri selectedImageUri = data.getData();
                try {
                    Bitmap photo;
                    // try-with-resources closes the stream before the compression step, even if
                    // decoding throws.
                    try (InputStream input = getContentResolver().openInputStream(selectedImageUri)) {
                        photo = BitmapFactory.decodeStream(input);
                    }
                    try {
                        File saveBitmapToCache = AppUtils.saveBitmapToCache(this, photo);
                        File compressedImageFile = AppUtils.compressImage(saveBitmapToCache);
                        photo = BitmapFactory.decodeFile(compressedImageFile.getPath());
                    } catch (Exception e) {
                        Timber.d("Exception : " + e.toString());
                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, ImageConfig.quality, stream);
                    String content = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                    querySubmitRequest.setFilecontent(content);

                    // Derive the MIME type from the file extension
                    String extension = MimeTypeMap.getFileExtensionFromUrl(data.getData().toString());

                    if (extension == null || extension.equals("")) {
                        // With no extension found, jpg is used both for the MIME type and for the
                        // generated file name.
                        extension = "jpg";
                        querySubmitRequest.setFilemimetype("image/jpeg");
                    } else {
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        querySubmitRequest.setFilemimetype(mimeType);
                    }
                    String path = data.getData().getLastPathSegment();
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    // The name sent is generated as IMG followed by the current milliseconds and
                    // the extension, for example IMG<millis>.jpg.
                    querySubmitRequest.setFilename("IMG" + System.currentTimeMillis() + "." + extension);
                } catch (IOException e) {
                    Timber.e(e.getMessage());
                    return;
                }

                // The preview is shown from the original URI once the stream has been read.
                binding.txtCreateContract.setVisibility(View.GONE);
                binding.attachIcon.setVisibility(View.GONE);
                binding.closeIcon.setVisibility(View.VISIBLE);
                binding.closeIcon.setImageURI(selectedImageUri);
            }
        }
    }

    public final void launchCamera() {
        // The result arrives in onActivityResult with code 100 and is read back from photoPath,
        // which is set only when a file was created.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Create the File where the photo should go
        File photoFile = ImageFiles.createImageFile(1);

        // Remember the path only if the File was successfully created
        if (photoFile != null) {
            photoPath = photoFile.getAbsolutePath();
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFiles.getFileUri(getApplicationContext(), photoFile));
        startActivityForResult(takePictureIntent, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSubmitQuery:
                // Ignore taps that follow the previous one within two seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000L)
                    return;
                // The timestamp moves only on accepted taps, so taps at 0, 1500 and 2500 ms send
                // twice: the 1500 tap is dropped, and 2500 is more than 2000 after 0.
                lastClickTime = SystemClock.elapsedRealtime();

                if (isNetworkAvailable()) {
                    // queryType is the id of the category chosen in the spinner, or null if the
                    // options never arrived.
                    if (!categoryIds.isEmpty())
                        queryType = categoryIds.get(binding.spinQuery.selectedIndex);
                    querySubmitRequest.setQuerytype(queryType);
                    presenter.submitQuery(querySubmitRequest);
                } else {
                    showNoNetworkMessage();
                }
                break;
            case R.id.routUploaedFile:
                // The chooser is not shown here; tapping the attachment row goes through
                // ContactPermissionHelper first.
                ContactPermissionHelper.requestContactPermissions(this);
                break;
        }
    }

    public final void showCategoryDialog() {
        try {
            // The camera, gallery and document picker choices start activities with codes 100, 200
            // and 300, which onActivityResult tells apart; Cancel only dismisses.
            final CharSequence[] photoOptions = {takePhotoOption, galleryOption, fileManagerOption, cancelOption};
            androidx.appcompat.app.AlertDialog.Builder builder =
                    new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
            builder.setTitle(getString(R.string.choose_categories));
            builder.setItems(photoOptions, (dialog, item) -> {
                if (photoOptions[item].equals(takePhotoOption)) {
                    launchCamera();
                } else if (photoOptions[item].equals(galleryOption)) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, 200);
                } else if (photoOptions[item].equals(fileManagerOption)) {
                    Intent pickPhotoFromGallery = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    pickPhotoFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
                    pickPhotoFromGallery.setType("image/*");
                    startActivityForResult(pickPhotoFromGallery, 300);
                } else if (photoOptions[item].equals(cancelOption)) {
                    dialog.dismiss();
                }
            });
            builder.show();
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the static path was lost, so a path still held in memory
        // wins.
        if (photoPath == null && savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
        }
        context = this;
        initViews();

        // The spinner starts with the contact_query array and stays disabled until
        // showQueryOptions enables it with the presenter's categories.
        binding.spinQuery.setEnabled(false);
        binding.spinQuery.setClickable(false);
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(context, R.array.contact_query, R.layout.spinner_text_layout);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        binding.spinQuery.setAdapter(adapter);
        binding.spinQuery.setSelectedIndex(0);

        // Requested last, after binding and the spinner exist, because the answer arrives through
        // showQueryOptions, which writes to them.
        presenter.loadQueryOptions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation while the camera app is in front.
        outState.putString("photoPath", photoPath);
    }

    @Override
    public void showCaseCreated() {
        // The views and the attachment are reset here; querySubmitRequest keeps its current object.
        querySubmitRequest.setFilecontent(null);
        querySubmitRequest.setFilemimetype(null);
        querySubmitRequest.setFilename(null);
        binding.etDescription.setText("");
        binding.etDescription.requestFocus();
        binding.titleEditText.setText("");
        binding.txtCreateContract.setVisibility(View.VISIBLE);
        binding.attachIcon.setVisibility(View.VISIBLE);
        binding.closeIcon.setVisibility(View.GONE);
    }

    @Override
    public void showQueryTypeError() {
        showError2(getString(R.string.txt_msg_select_query_type));
    }

    @Override
    public void showSubjectError() {
        showError2(getString(R.string.txt_msg_select_query_subject));
    }

    @Override
    public void showDescriptionError() {
        showError2(getString(R.string.txt_msg_select_query_message));
    }

    public final void showError2(String error) {
        // Any loading indicator is hidden first so it does not stay over the error dialog.
        hideLoading();
        showErrorDialog(getString(R.string.error), error);
    }

    @Override
    public void showSubmitResult(String title, String message, String caseNumber, int responseCode) {
        showResultDialog(title, message, caseNumber, responseCode);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch while a view has focus hides the soft keyboard, and the event is still
        // dispatched normally.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);

        }
        return super.dispatchTouchEvent(ev);
    }

    @SuppressWarnings("DanglingJavadoc")
    public void showStorageDeniedDialog() {
        // The OK button only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_denied)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> { /** Ignored. **/ })
                .show();
    }

    public void showStorageRationale(PermissionRequest request) {
        // Allow calls proceed() on the request and Deny calls cancel().
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_rationale)
                .setPositiveButton(R.string.allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.deny, (dialog, which) -> request.cancel())
                .show();
    }

    public void onSettingsReturn(int resultCode) {
        // Only result code 62 closes this screen; any other code leaves it open.
        if (resultCode == 62) {
            finish();
        }
    }
}
