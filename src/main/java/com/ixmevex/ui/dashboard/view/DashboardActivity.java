package com.ixmevex.ui.dashboard.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseActivity;
import app.ui.base.BaseDialog;
import app.user.db.User;
import app.databinding.DashboardBinding;
import app.injection.DashboardComponent;
import app.core.listener.DateSelectionListener;
import app.listener.DashboardItemListener;
import app.dashboard.adapter.DashboardAdapter;
import app.dashboard.mvp.DashboardPresenter;
import app.dashboard.mvp.DashboardView;
import app.dashboard.permissions.Permissions;
import app.ui.exitdialog.view.ExitDialogFragment;
import app.amount.di.FilterDialog;
import app.notification.view.NotificationDialogFragment;
import app.synotro.ui.GetSynoTroDialog;
import app.status.dialog.StatusUpdateDialog;
import app.util.AppUtils;
import app.util.AreaSelectMode;
import app.util.CropInteractiveMode;
import app.util.DashboardDataComparator;
import app.util.OcrTextUtils;
import app.ui.state.Visibility;
import app.util.visibility.VisibilityUtils;

import com.ixmevex.App;
import com.ixmevex.AppConstants;
import com.ixmevex.app.R;
import com.ixmevex.data.api.models.dashboard.DashboardData;
import com.ixmevex.data.api.models.other.FilterData;
import com.ixmevex.data.api.models.request.UpdateBiometricRequest;
import com.ixmevex.data.api.models.request.UpdateTransactionRequest;
import com.ixmevex.services.MyFirebaseMessagingService;
import com.ixmevex.ui.cameratilt.view.CameraTiltActivity;
import com.ixmevex.ui.dalnevio.view.DalneVioActivity;
import com.ixmevex.ui.gardavik.view.GardaVikActivity;
import com.ixmevex.ui.settings.view.SettingsActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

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
import org.jetbrains.annotations.Nullable;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.DismissListener;
import permissions.dispatcher.PermissionRequest;
import timber.log.Timber;

public final class DashboardActivity extends BaseActivity<DashboardView, DashboardPresenter> implements View.OnClickListener, DashboardView,
        DateSelectionListener, CodecsLoadAsyncCompletedListener {

    /**
     * Kept so applyFilter can dismiss the dialog and onDateSet can forward picker results to it
     * when it is a FilterDialog.
     */
    public BaseDialog filterDialog;
    public Context context;
    public DashboardBinding binding;
    public DashboardAdapter adapter;
    public GridLayoutManager layoutManager;
    public FilterData filterData;
    /**
     * Set by showCard; hideEmptyState reads its cheque scan and due durations from here.
     */
    public User sizeData;
    public DashboardPresenter presenter;
    /**
     * The ordered list handed to the adapter when no filter is applied; showDashboardData clears
     * and refills it on every call.
     */
    public List<DashboardData> displayedItems = new ArrayList<>();
    /**
     * Deduplicated copy of the last non-empty list from the presenter; it is the fallback source
     * whenever showDashboardData gets a null or empty list, as applyFilter does on purpose.
     */
    public List<DashboardData> allItems = new ArrayList<>();
    /**
     * Written by showCounts and passed as a string to the notification dialog.
     */
    public int notificationDays = 0;
    /**
     * Kept so refreshList and applyFilter can rebuild an adapter with the last header values;
     * showEmptyState sets both to "0".
     */
    public String headerText, subHeaderText;
    public BaseDialog notificationDialog;
    public BaseDialog scanOptionsDialog;
    public BottomSheetDialogFragment confirmDialog;
    public BaseDialog chequeStatusDialog;
    /**
     * One request object, created in setupViews and reused for every status update; each update
     * overwrites its field, value and selected position before sending it.
     */
    public UpdateTransactionRequest updateRequest;
    /**
     * The cheque a status change applies to, recorded by the item listener before any dialog
     * opens.
     */
    public DashboardData selectedItem;
    /**
     * -1 means nothing has been chosen yet, and updateStatusByCode then sends nothing.
     */
    public int selectedPosition = -1;
    public boolean fromNotification = false;
    /**
     * One debounce timestamp shared by the filter, scan and notification actions, so a tap within
     * 2000 ms of any accepted tap on another of these is also ignored.
     */
    public long lastClickTime = 0;
    public UpdateBiometricRequest biometricRequest;
    /**
     * Stops scroll events from stacking showcases: scheduleScanTutorial sets it, and the scan
     * showcase's onDismiss clears it.
     */
    public boolean tutorialShowing = false;

    private static final int IMAGE_PICKER_REQUEST = 200; // gallery request code
    /**
     * Created by initOcrEngine; disposed on re-initialisation and in releaseOcrResources.
     */
    public OcrEngine ocrEngine;
    /**
     * The working image on disk; handleGalleryImage writes it, recognizeMicr overwrites it, and
     * each retry deletes it and points to a new file.
     */
    public File imageFile;
    /**
     * Static values filled from showCounts and from sizeData's scan duration, then sent to
     * presenter.updatePosition; imageHeight takes the due duration.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Set by startScanFlow to a folder under the app's files directory, and used both to copy the
     * runtime files and to start the engine.
     */
    public static String ocrRuntimePath;

    /**
     * The crop overlay set on the preview when a document area is found; its four corners are
     * placed from the detected points.
     */
    public CropInteractiveMode cropTouchMode = null;
    public File croppedFile = null;
    /**
     * Rotate-and-retry counter for MICR reading; it resets to 0 on success or after the third
     * retry, so one image gets at most four recognition runs.
     */
    public int retryCount = 0;

    /**
     * Both callbacks map a status string, compared case-insensitively, to an update code: cleared
     * to 23, bounced to 24, CANCELLED to 67. Partiallycleared opens the partial dialog with the
     * item's amount, and a null or empty status opens the status dialog with "IS_NEW". Any other
     * string only records the selection.
     */
    public DashboardItemListener itemListener = new DashboardItemListener() {
        @Override
        public void onToggle(DashboardAdapter.ItemViewHolder holder, int position, DashboardData data,
                                  boolean selected) {
            // The selection is stored first because updateStatusByCode and updateStatusPartially
            // read selectedItem and selectedPosition later, after a dialog returns.
            selectedPosition = position;
            selectedItem = data;
            if (data.getChequeStatus() != null && !data.getChequeStatus().isEmpty()) {
                if (data.getChequeStatus().equalsIgnoreCase("cleared")) {
                    updateStatusByCode(23);
                } else if (data.getChequeStatus().equalsIgnoreCase("bounced")) {
                    updateStatusByCode(24);
                } else if (data.getChequeStatus().equalsIgnoreCase("CANCELLED")) {
                    updateStatusByCode(67);
                } else if (data.getChequeStatus().equalsIgnoreCase("Partiallycleared")) {
                    // No update is sent yet; the dialog collects the balance and reference, and
                    // showPartialClearedDialog strips the "AED " prefix from the amount.
                    showPartialClearedDialog("Partiallycleared", data.getAmountWithAED());
                }
            } else {
                showChequeStatusDialog("IS_NEW");
            }
        }

        // Same mapping as onToggle, but the status comes from the argument picked in the row
        // rather than from the item's stored status.
        @Override
        public void onStatusSelected(DashboardAdapter.ItemViewHolder holder, int position, DashboardData data,
                                    boolean selected, String status) {
            selectedPosition = position;
            selectedItem = data;
            if (status != null && !status.isEmpty()) {
                if (status.equalsIgnoreCase("cleared")) {
                    updateStatusByCode(23);
                } else if (status.equalsIgnoreCase("bounced")) {
                    updateStatusByCode(24);
                } else if (status.equalsIgnoreCase("CANCELLED")) {
                    updateStatusByCode(67);
                } else if (status.equalsIgnoreCase("Partiallycleared")) {
                    showPartialClearedDialog("Partiallycleared", data.getAmountWithAED());
                }
            } else {
                showChequeStatusDialog("IS_NEW");
            }
        }
    };

    @Override
    public int getLayoutId() {
        // setupViews inflates this layout through DataBindingUtil, which gives the binding that
        // every view access in this class goes through.
        return R.layout.activity_dashboard;
    }

    @Override
    public void injectDependencies() {
        // Builds the component from the app component and injects this activity into it.
        DashboardComponent.DashboardComponentBuilder builder = DashboardComponent.builder();
        builder.appComponentDeps(appComponent);
        builder.build().injectView(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMessage(String title, String message) {

    }

    /**
     * Rebuilds the adapter from presenter data. With a filter applied, filterList is shown as
     * given. Otherwise the list (or allItems when the list is null or empty) is either sorted
     * newest first (isDefault) or grouped by status and score. A scroll listener then triggers the
     * row tutorials.
     */
    @Override
    public void showDashboardData(List<DashboardData> list, boolean isDefault, List<DashboardData> filterList,
                                  boolean isFilterApplied, String header, String subheader) {

        headerText = header;
        subHeaderText = subheader;

        // Cleared first so each call starts over; allItems changes only when a non-empty list
        // arrives, so a null or empty list keeps the previous items as the fallback.
        displayedItems.clear();

        if (list != null && !list.isEmpty()) {
            // The HashSet drops duplicates by DashboardData's equality and loses the incoming
            // order, which the sorts below restore; three items of which two are equal leave two
            // in allItems.
            HashSet<DashboardData> uniqueData = new HashSet<>();
            uniqueData.addAll(list);
            allItems.clear();
            allItems.addAll(uniqueData);

            OverScrollDecoratorHelper.setUpOverScroll(binding.resultList, 0);
        } else {

            try {
                OverScrollDecoratorHelper.setUpOverScroll(binding.resultList, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the list and the header's PDF info row before the adapter is swapped below.
        refreshList(true, false);

        List<DashboardData> chequeData = new ArrayList<>();
        List<DashboardData> scoredData = new ArrayList<>();
        List<DashboardData> pendingData = new ArrayList<>();


        // The filtered branch uses filterList directly: no deduplication, no sorting and no
        // grouping.
        if (isFilterApplied) {
            Log.d("Filtered List :", filterList.toString());

            adapter = new DashboardAdapter(context, filterList, itemListener,
                    Locale.getDefault().getLanguage().toLowerCase(),
                    header,
                    subheader,
                    presenter.getToken(),
                    presenter.getMobileNo());

        } else {

            // Reached when applyFilter passes null, so the full deduplicated set is shown again.
            if (list == null || list.isEmpty()) {
                list = new ArrayList<>();
                list.addAll(allItems);
            }

            if (!isDefault) {
                try {
                    // Pending cheques first, then cheques without a score, then scored cheques
                    Collections.sort(list, new DashboardDataComparator());

                    // Items without a cheque status go to the first group. Items with a status and
                    // no score, or a score other than "Available", go to the middle group. Items
                    // with a status and score "Available" go last. For example, A (no status), B
                    // (cleared, no score) and C (cleared, Available) always come out A, B, C.
                    for (int i = 0; i <= list.size() - 1; i++) {
                        if (list.get(i).getChequeStatus() == null) {
                            chequeData.add(list.get(i));

                        } else if (list.get(i).getIsScoreAvailable() == null && list.get(i).getChequeStatus() != null) {
                            scoredData.add(list.get(i));
                        } else if (list.get(i).getIsScoreAvailable() != null && !list.get(i).getIsScoreAvailable().equals("Available") && list.get(i).getChequeStatus() != null) {
                            scoredData.add(list.get(i));
                        } else if (list.get(i).getIsScoreAvailable() != null && list.get(i).getChequeStatus() != null) {
                            pendingData.add(list.get(i));
                        }
                    }

                    // Each group is sorted on its own, so the comparator decides order only within
                    // a group, never across groups.
                    Collections.sort(chequeData, new DashboardDataComparator());
                    Collections.sort(scoredData, new DashboardDataComparator());
                    Collections.sort(pendingData, new DashboardDataComparator());

                    displayedItems.addAll(chequeData);
                    displayedItems.addAll(scoredData);
                    displayedItems.addAll(pendingData);

                } catch (Exception e) {
                    // If the comparator or a getter throws, only the log is written;
                    // displayedItems keeps whatever was added before the failure, and the adapter
                    // is built on that.
                    Timber.e(e.getMessage());
                }


            } else {
                displayedItems.addAll(list);
                try {
                    // Comparing entry2 to entry1 gives descending order, so times 5000 and 2000
                    // come out as 5000 then 2000; a failure here leaves the list in its incoming
                    // order.
                    Collections.sort(displayedItems, new Comparator<DashboardData>() {
                        @Override
                        public int compare(DashboardData entry1, DashboardData entry2) {
                            return Long.compare(entry2.getDate().getTime(), entry1.getDate().getTime());
                        }
                    });
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }

            }


            // The adapter also gets the device language in lower case plus the presenter's token
            // and mobile number.
            adapter = new DashboardAdapter(context, displayedItems, itemListener,
                    Locale.getDefault().getLanguage().toLowerCase(),
                    header,
                    subheader,
                    presenter.getToken(),
                    presenter.getMobileNo());
        }

        binding.resultList.setAdapter(adapter);

        // On every scroll, the last visible row is inspected. If its title shows the
        // report-not-generated text while the status guide is pending, the status tutorial is
        // scheduled; if it shows the yet-to-request text while the request guide is pending, the
        // request tutorial is scheduled.
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    // The last visible position can be the header or a row not yet bound; the
                    // resulting cast or null failure is caught below and skips that scroll event.
                    int lastPos = layoutManager.findLastVisibleItemPosition();
                    DashboardAdapter.ItemViewHolder viewHolder = (DashboardAdapter.ItemViewHolder)
                            binding.resultList.findViewHolderForAdapterPosition(lastPos);

                    if (viewHolder.binding.titleText.getVisibility() == View.VISIBLE && viewHolder
                            .binding.titleText.getText().toString().equals(context.getString(R.string.txt_pdf_report_not_generated))
                            && App.getInstance().getDataManager().isStatusGuidePending()) {
                        DashboardActivity.this.scheduleScanTutorial(lastPos, true);
                    }

                    if (viewHolder.binding.titleText.getVisibility() == View.VISIBLE && viewHolder
                            .binding.titleText.getText().toString().equals(context.getString(R.string.cheque_yet_to_request))
                            && App.getInstance().getDataManager().isRequestGuidePending()) {
                        DashboardActivity.this.scheduleScanTutorial(lastPos, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Returns early when neither guide is pending, the adapter is empty, the session flag is
     * active, or a tutorial is already up. Otherwise it blocks list touches by consuming them and
     * shows the showcase 500 ms later. Touches are handed back by finishTutorialStep, by the
     * showcase's onDismiss, or by the catch in showScanShowcase.
     */
    public void scheduleScanTutorial(int position, boolean isFirst) {
        if (!presenter.isStatusGuidePending() && !presenter.isRequestGuidePending()) {
            return;
        } else if (adapter.getItems().isEmpty()) {
            return;
        } else if (presenter.isSessionActive()) {
            return;
        } else if (tutorialShowing) {
            return;
        }
        // The Handler binds to the calling thread's looper, which is the main thread when this
        // runs from the scroll callback.
        Handler handler = new Handler();
        tutorialShowing = true;
        binding.resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        handler.postDelayed(() -> showScanTutorialLater(isFirst, position), 500);
    }

    @Override
    public void hideProgress() {
        // The presenter's hideProgress callback is the trigger for the footer tutorial;
        // showTenantScoreTutorial returns at once unless the session flag is active.
        showTenantScoreTutorial();
    }

    @Override
    public void showCounts(int id, int size, int number) {
        // A zero leaves the previous static value in place, while number always overwrites
        // notificationDays; showCounts(0, 30, 5) keeps imageWidth, sets imageHeight to 30 and
        // notificationDays to 5.
        if (id != 0) {
            imageWidth = id;
        }
        if (size != 0) {
            imageHeight = size;
        }
        notificationDays = number;
    }

    @Override
    public void showStatus(int status) {
        // A non-zero count shows the number and badge; zero hides both with INVISIBLE, so their
        // layout space is kept.
        if (status != 0) {
            binding.notificationCount.setVisibility(View.VISIBLE);
            binding.notificationCount.setText(String.valueOf(status));
            binding.notificationBadge.setVisibility(View.VISIBLE);
        } else {
            binding.notificationCount.setVisibility(View.INVISIBLE);
            binding.notificationBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showCard(User data) {
        this.sizeData = data;
    }

    @Override
    public void showProgress() {
        // Acts only if a confirm dialog was ever shown: it dismisses it, hides the header row's
        // clear-all and remove texts, and asks the presenter to reload.
        BottomSheetDialogFragment dialog = this.confirmDialog;
        if (dialog != null) {
            dialog.dismiss();
            DashboardAdapter.HeaderViewHolder headerViewHolder = (DashboardAdapter.HeaderViewHolder)
                    binding.resultList.findViewHolderForAdapterPosition(0);
            headerViewHolder.binding.clearAllText.setVisibility(View.INVISIBLE);
            headerViewHolder.binding.removeText.setVisibility(View.INVISIBLE);
            try {
                OverScrollDecoratorHelper.setUpOverScroll(binding.resultList, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick is handled here; the crop screen's request code 3 goes to
        // super alone.
        if (resultCode == RESULT_OK && requestCode == IMAGE_PICKER_REQUEST) {
            showSuccess("");
            // Decoding, rotating and writing a full-size photo runs on a new thread so the UI
            // thread stays free; errors are sent back with runOnUiThread.
            new Thread(() -> handleGalleryImage(data)).start();
        }
    }

    /**
     * Resolves the picked content URI to a file path through the media DATA column. It decodes the
     * file, rotates it by its EXIF orientation and writes it as PNG to a new imageFile, then
     * starts the asynchronous codec load. Any failure dismisses the progress dialog and shows a
     * loading error.
     */
    private void handleGalleryImage(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        if (null != selectedImage) {
            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                // Move to first row
                cursor.moveToFirst();

                // A missing column gives index -1, so getString throws and the outer catch reports
                // it.
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imgDecodableString = cursor.getString(columnIndex);

                // decodeFile returns null for unreadable files; the createBitmap calls below then
                // throw into the outer catch.
                Bitmap bitmap = BitmapFactory.decodeFile(imgDecodableString);

                    File file = new File(imgDecodableString);
                    String newFilePath = file.getAbsolutePath();
                    // rotating
                    imageFile = createImageFile(this);
                    // EXIF is read from the source file because the decoded bitmap carries no
                    // orientation tag.
                    ExifInterface exif = new ExifInterface(newFilePath);
                    float rotation = AppUtils.exifOrientationToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL));
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);
                    // The copy is used only for its width and height; the matrix with filtering on
                    // produces the rotated bitmap.
                    Bitmap bmp = Bitmap.createBitmap(bitmap);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                    try (FileOutputStream out = new FileOutputStream(imageFile)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        // PNG is a lossless format, the compression factor (100) is ignored
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only starts the load; the image comes back through onLoadAsyncCompleted,
                    // which was registered in initOcrEngine.
                    loadImageAsync(imageFile.getPath());

                } catch (Exception e) {
                    // Every failure above, including a null imageFile from createImageFile, ends
                    // here and reports on the UI thread.
                    Timber.d("Exception : " + e.toString());
                    runOnUiThread(() -> {
                        dismissDialog();
                        Messager.showError(this, e.getMessage(), getString(belvira.demos.R.string.err_loading_file));
                    });
                } finally {
                    // The cursor is closed on every path once the query returned one.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Skip handler for the footer tutorial: it clears the presenter's loading flag and hides the
     * showcase.
     */
    private void dismissTutorialStep(FancyShowCaseView[] ic, View skip) {
        presenter.setLoading(false);
        ic[0].hide();
    }

    /**
     * Places the arrow relative to the focused footer. In Arabic, the right margin is the focus
     * centre X plus 20sdp; otherwise the left margin is centre X minus half of 50sdp. The top
     * margin is centre Y minus the focus height minus 60sdp, which puts the arrow above the
     * footer; centre Y 1800 px, height 120 px and 60sdp of 180 px give 1500 px.
     */
    private void layoutFirstTutorialStep(FancyShowCaseView[] ic, View tutorialView) {

        ConstraintLayout view = (ConstraintLayout) tutorialView;
        ImageView arrow = view.findViewById(R.id.iv_custom_view);
        TextView skip = view.findViewById(R.id.tvSkip);
        ConstraintLayout.LayoutParams calyout = (ConstraintLayout.LayoutParams) arrow.getLayoutParams();
        if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
            calyout.rightMargin = ic[0].getFocusCenterX() + (int) getResources().getDimension(R.dimen._20sdp);

        } else {
            calyout.leftMargin = ic[0].getFocusCenterX() - ((int) getResources().getDimension(R.dimen._50sdp) / 2);
        }
        calyout.topMargin = ic[0].getFocusCenterY() - ic[0].getFocusHeight() - (int) getResources().getDimension(R.dimen._60sdp);
        arrow.setLayoutParams(calyout);
        skip.setOnClickListener(v -> dismissTutorialStep(ic, v));
    }

    public void showTenantScoreTutorial() {
        // Shown only while the presenter's session flag is true.
        if (!presenter.isSessionActive()) return;
        // A one-element array acts as a mutable holder, so the custom-view callback and dismiss
        // listener, built before build() returns, can reach the showcase later.
        final FancyShowCaseView[] ic = {null};
        FancyShowCaseView.Builder tenantScore = new FancyShowCaseView.Builder(this);
        // The scan-cheque button (footerLayout, routScanCheque), whose showcase flag isSessionActive
        // reads; closeButton is the settings image.
        tenantScore.focusOn(binding.footerLayout);
        tenantScore.enableTouchOnFocusedView(true);
        tenantScore.customView(R.layout.show_case_tenant_score_button, tv -> layoutFirstTutorialStep(ic, tv));
        tenantScore.dismissListener(new DismissListener() {

            private void dismissShowcase(FancyShowCaseView[] ic) {
                // The null check, together with clearing ic[0], makes the cleanup run at most
                // once.
                if (ic[0] != null) {
                    ic[0].hide();
                    ic[0].removeView();
                    ic[0] = null;
                    // After removal, the cards flag is turned off and the adapter redraws so the
                    // rows reflect it.
                    presenter.setCardsVisible(false);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDismiss(@Nullable String id) {
                // Cleanup waits 300 ms after dismissal before removing the view.
                new Handler().postDelayed(() -> {
                    dismissShowcase(ic);
                }, 300);


            }

            @Override
            public void onSkipped(@Nullable String s) {

            }
        });
        // The focus has a rounded rectangle of radius 50, a 10-wide white border and no pulse
        // animation.
        tenantScore.focusShape(FocusShape.ROUNDED_RECTANGLE);
        tenantScore.roundRectRadius(50);
        tenantScore.focusBorderSize(10);
        tenantScore.disableFocusAnimation();
        tenantScore.focusBorderColor(Color.WHITE);
        tenantScore.titleStyle(0, Gravity.TOP);

        ic[0] = tenantScore.build();
        ic[0].show();
    }

    /**
     * Lays out the row tutorial's arrow. isFirst switches the text to the update-status message.
     * The language and the row position's parity choose the arrow image and margins. In non-Arabic
     * layouts, an even position such as 4 gets the right arrow with left margin = focus width
     * minus 20sdp; an odd position gets the left arrow at centre X plus 75sdp. Arabic mirrors this
     * with right margins.
     */
    private void layoutScanTutorialStep(boolean isFirst, int position, FancyShowCaseView[] ic, View tutorial) {

        ConstraintLayout view = (ConstraintLayout) tutorial;
        ImageView arrow = view.findViewById(R.id.iv_custom_view);
        TextView skip = view.findViewById(R.id.tvSkip);
        TextView description = view.findViewById(R.id.tvDescription);
        if (isFirst) {
            description.setText(R.string.update_cheque_status);
        }

        ConstraintLayout.LayoutParams calyout = (ConstraintLayout.LayoutParams) arrow.getLayoutParams();
        if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
            if (AppUtils.isEven(position)) {
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
                calyout.rightMargin = ic[0].getFocusCenterX() + (int) getResources().getDimension(R.dimen._30sdp);
                calyout.topMargin = ic[0].getFocusCenterY() + (int) getResources().getDimension(R.dimen._20sdp);


            } else {
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.right_arrow));
                calyout.rightMargin = ic[0].getFocusWidth() + (int) getResources().getDimension(R.dimen._20sdp);
                calyout.topMargin = ic[0].getFocusCenterY() + (int) getResources().getDimension(R.dimen._30sdp);

            }
        } else {
            if (AppUtils.isEven(position)) {
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.right_arrow));
                calyout.leftMargin = ic[0].getFocusWidth() - (int) getResources().getDimension(R.dimen._20sdp);
                calyout.topMargin = ic[0].getFocusCenterY() + (int) getResources().getDimension(R.dimen._30sdp);
            } else {
                arrow.setImageDrawable(getResources().getDrawable(R.drawable.left_arrow));
                calyout.leftMargin = ic[0].getFocusCenterX() + (int) getResources().getDimension(R.dimen._75sdp);
                calyout.topMargin = ic[0].getFocusCenterY() + (int) getResources().getDimension(R.dimen._20sdp);

            }
        }
        arrow.setLayoutParams(calyout);
        // Skipping here also gives touches back to the list.
        skip.setOnClickListener(v -> finishTutorialStep(ic, v));
    }

    /**
     * Clears the loading flag, hides the showcase and installs a touch listener returning false,
     * so the list scrolls again.
     */
    private void finishTutorialStep(FancyShowCaseView[] ic, View skip) {
        presenter.setLoading(false);
        ic[0].hide();
        binding.resultList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void showScanTutorialLater(boolean isFirst, int position) {
        // The delayed post in scheduleScanTutorial runs this on the main thread.
        showScanShowcase(isFirst, position);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the filter and scan actions share the 2000 ms debounce with the
        // notification dialog.
        switch (view.getId()) {

            case R.id.imageFilter:
                // With an accepted tap at 5000 ms, a tap at 6500 ms returns here (1500 < 2000) and
                // one at 7100 ms opens the dialog.
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                Bundle filterBundle = new Bundle();
                // The current filter is passed serialised, so the dialog opens with its present
                // values.
                filterBundle.putSerializable("FILTER_DATA", filterData);
                filterDialog = FilterDialog.newInstance(filterBundle);
                filterDialog.show(getSupportFragmentManager(), filterDialog.getTag());
                break;
            case R.id.imageSetting:

                // Settings opens without any debounce.
                openActivity(context, SettingsActivity.class, false, false,
                        null);
                break;

            case R.id.routScanCheque:

                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();
                showScanOptionsDialog();
                break;

            case R.id.routNotification:
                showNotificationDialog();
                break;

            default:
                break;
        }
    }

    public void showScanOptionsDialog() {
        // Opens with no arguments; callers that need a debounce apply it before calling.
        scanOptionsDialog = GetSynoTroDialog.newInstance(null);
        scanOptionsDialog.show(getSupportFragmentManager(), scanOptionsDialog.getTag());
    }

    public final void showNotificationDialog() {
        // This method applies its own debounce. When readIntentExtras calls it, lastClickTime is
        // still 0, so it passes whenever device uptime exceeds 2 s.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Bundle bundle = new Bundle();
        bundle.putString("NOTIFICATION_DAYS", String.valueOf(notificationDays));
        notificationDialog = NotificationDialogFragment.newInstance(bundle);
        notificationDialog.show(getSupportFragmentManager(), notificationDialog.getTag());
    }

    /**
     * Order matters here: the runtime path must be set before initOcrEngine copies files there,
     * and the engine must exist with its load listener before the gallery result arrives. If the
     * libraries fail to load, the error dialog finishes the activity and no picker opens.
     */
    public void startScanFlow() {
        ocrRuntimePath = this.getFilesDir() + "/.LEADOCRRuntime/";

        if (loadOcrLibraries()) {
            initOcrEngine();
            openGalleryPicker();
        }
    }

    /**
     * Opens the manual entry screen with config values from AppConstants and no image.
     */
    public void openManualEntry() {
        Bundle bundle = new Bundle();
        bundle.putString("PREDICTION_URL", AppConstants.Config.azurePredictionUrl);
        bundle.putFloat("TC_VERSION", AppConstants.Config.termsVersionNumber);
        bundle.putString("FORM_RECOGNIZER_URL", AppConstants.Config.azureFormRecognizerUrl);
        bundle.putBoolean("APP_FREE", AppConstants.Config.isAppFree);
        bundle.putString("PREDICTION_KEY", AppConstants.Config.azurePredictionKey);
        openActivity(context, DalneVioActivity.class, false, false, bundle);
    }

    public final void openGalleryPicker() {
        // ACTION_PICK on external images; the result comes back to onActivityResult under
        // IMAGE_PICKER_REQUEST.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_PICKER_REQUEST);
    }

    /**
     * Called after a MICR line was read. It passes the working image path as "image_file_name",
     * the MICR text, the NEW_SCAN and FROM_GALLERY flags and the config values, and starts the
     * screen with request code 3.
     */
    public final void startCropActivity(String name, String code) {
        dismissDialog();

        Intent cropIntent = new Intent(DashboardActivity.this, GardaVikActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("image_file_name", name);
        bundle.putString("PREDICTION_URL", AppConstants.Config.azurePredictionUrl);
        bundle.putString("FORM_RECOGNIZER_URL", AppConstants.Config.azureFormRecognizerUrl);
        bundle.putFloat("TC_VERSION", AppConstants.Config.termsVersionNumber);
        bundle.putBoolean("NEW_SCAN", true);
        bundle.putBoolean("APP_FREE", AppConstants.Config.isAppFree);
        bundle.putBoolean("FROM_GALLERY", true);
        bundle.putString("PREDICTION_KEY", AppConstants.Config.azurePredictionKey);
        bundle.putString("MICR_TEXT", code);
        cropIntent.putExtras(bundle);
        startActivityForResult(cropIntent, 3);
    }

    @Override
    public void showLogin() {
        if ((getIntent().getExtras() != null) && (getIntent().hasExtra("fromNoti"))) {
            int notifyID = MyFirebaseMessagingService.lastId;
        }
    }

    /**
     * Always dismisses the confirm dialog first. Codes 23 and 24 with a positive result update the
     * adapter's cheque status. Code 27 collects the transaction IDs of items marked for removal
     * and joins them without brackets or spaces: IDs T1 and T2 give "[T1, T2]", then "T1, T2",
     * then "T1,T2". When nothing is marked, the string is empty and the presenter is not called.
     */
    public void handleDialogResult(boolean result, int from) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if ((from == 24 || from == 23) && result) {
            if (adapter != null) {
                adapter.updateChequeStatus(from);
            }
        }
        if (from == 27 && result) {
            List<String> arrayList = new ArrayList<>();
            if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                for (DashboardData item : adapter.getItems()) {
                    if (item.isSelectForRemove()) {
                        arrayList.add(item.getTransactionID());
                    }
                }
            }
            String mobileNo = Arrays.toString(arrayList.toArray()).replace("[", "").replace("]", "");
            if (!mobileNo.isEmpty()) {
                presenter.setMobileNo(mobileNo.replaceAll(" ", ""));
            }
        }
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Forwards only pickers tagged with the filter dialog's start or end tag, and only while
        // the stored filter dialog is a FilterDialog.
        if (datePicker.getTag().toString().equals(FilterDialog.startDatePickerTag)
                || datePicker.getTag().toString().equals(FilterDialog.endDatePickerTag)) {
            if (filterDialog != null && filterDialog instanceof FilterDialog) {
                ((FilterDialog) filterDialog).onDateSet(datePicker, year, month, dayOfMonth);
            }
        }
    }

    public void onRemoveSelected() {
        removeSelectedItems();

    }

    public final void removeSelectedItems() {
        // Flagged items are gathered into a separate list before clearSelection runs, so the
        // adapter's own list is not changed while it is iterated; if nothing is flagged, no call
        // is made.
        DashboardAdapter dashboardAdapter = adapter;
        if (dashboardAdapter != null &&
                dashboardAdapter.getItems() != null
                && !adapter.getItems().isEmpty()) {
            List<DashboardData> dataToRemove = new ArrayList<>();
            for (DashboardData item : adapter.getItems()) {
                if (item.isSelectForRemove()) {
                    dataToRemove.add(item);
                }
            }
            if (!dataToRemove.isEmpty()) {
                adapter.clearSelection(dataToRemove);
            }
        }
    }

    public void onNotificationDialogClosed() {
        // Clears removal selections before dismissing the notification dialog and turning on the
        // presenter's refreshing flag.
        onRemoveSelected();
        if (notificationDialog != null) {
            notificationDialog.dismiss();
        }
        presenter.setRefreshing(true);
    }

    public final void setViewVisibilities(Visibility firstVisibility, Visibility secondVisibility) {
        // The first value applies to the empty view and the second to the list.
        VisibilityUtils.apply(binding.emptyView, firstVisibility);
        VisibilityUtils.apply(binding.resultList, secondVisibility);
    }

    @Override
    public void showEmptyState(boolean isPdf) {

        try {
            // Hides the header row's count area; if the header is not bound, the failure is caught
            // and the rest still runs.
            DashboardAdapter.HeaderViewHolder headerViewHolder = (DashboardAdapter.HeaderViewHolder)
                    binding.resultList.findViewHolderForAdapterPosition(0);
            headerViewHolder.binding.countLayout.setVisibility(View.GONE);

            try {
                OverScrollDecoratorHelper.setUpOverScroll(binding.resultList, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset before refreshList, so the new empty adapter shows zero counts.
        subHeaderText = "0";
        headerText = "0";

        refreshList(false, false);

        // refreshList has already shown the no-data row; for a PDF case this swaps it for the PDF
        // info row.
        if (isPdf) {
            setRowVisibility(Visibility.GONE,
                    Visibility.VISIBLE);
        }

    }

    /**
     * Looks up the header at adapter position 0 and applies the first value to its no-data layout
     * and the second to its PDF info layout; if that row is not bound, the exception is caught and
     * nothing changes.
     */
    public final void setRowVisibility(Visibility firstItem, Visibility secondItem) {
        DashboardAdapter.HeaderViewHolder headerViewHolder;
        try {

            headerViewHolder = (DashboardAdapter.HeaderViewHolder)
                    binding.resultList.findViewHolderForAdapterPosition(0);
            VisibilityUtils.apply(headerViewHolder.binding.noDataLayout, firstItem);

            VisibilityUtils.apply(headerViewHolder.binding.pdfInfoLayout, secondItem);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideEmptyState() {
        // Both durations must be non-zero before they replace the stored values and go to
        // presenter.updatePosition; otherwise the earlier values stay. The refreshing flag is
        // cleared in every case.
        if (sizeData != null) {
            if (sizeData.getChequeDueDuration() != 0 && sizeData.getChequeScanDuration() != 0) {
                imageWidth = sizeData.getChequeScanDuration();
                imageHeight = sizeData.getChequeDueDuration();
                presenter.updatePosition(imageWidth, imageHeight);
            }

        }
        presenter.setRefreshing(false);
    }

    @Override
    public void showRetry() {
        // Resends the stored values only once an adapter exists; updateRequest is non-null after
        // setupViews.
        if (adapter != null) {
            if (updateRequest != null) {
                presenter.updatePosition(imageWidth, imageHeight);
            }
        }
    }

    /**
     * Whether a cheque's screens may open now: they need the network.
     */
    public boolean canNavigate() {
        return isNetworkAvailable();
    }

    /**
     * Told when a cheque's screen could not open for want of the network.
     */
    public void onNavigationUnavailable() {
        openNoInternetScreen();
    }

    @Override
    public void showNoInternet() {
        // With the network up, this opens the camera screen with FROM_ACTIVITY 3; only without it
        // does the no-internet screen open.
        if (isNetworkAvailable()) {
            Bundle bundle = new Bundle();
            bundle.putInt("FROM_ACTIVITY", 3);
            openActivity(context, CameraTiltActivity.class,
                    false, false, bundle);
        } else {
            openNoInternetScreen();
        }
    }

    @Override
    public void onViewReady() {

    }

    @Override
    @NotNull
    public DashboardPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public LifecycleOwner getDashboardState() {
        // The activity itself serves as the lifecycle owner the view interface asks for.
        return this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The OCR engine and the preview image are released after the base class tears down.
        releaseOcrResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before setupViews, which uses it for the status bar height.
        // setupViews must come before any presenter callback because every view access goes
        // through binding.
        context = this;
        // Subscribes this install to the "android" messaging topic on every launch.
        FirebaseMessaging.getInstance().subscribeToTopic("android");
        setupViews();
        presenter.loadDashboard();
        readIntentExtras();

        // Offline, an empty list is shown together with a network-error dialog whose FROM_ACTIVITY
        // is 25.
        if (isNetworkAvailable()) {
            presenter.refreshData();
        } else {
            refreshList(false, false);
            Bundle bundle = new Bundle();
            bundle.putInt("FROM_ACTIVITY", 25);
            bundle.putString("TITLE_TEXT", getString(R.string.networkError));
            bundle.putString("POSITIVE_TEXT", getString(R.string.txt_ok));
            confirmDialog = ExitDialogFragment.newInstance(bundle);
            confirmDialog.show(getSupportFragmentManager(), confirmDialog.getTag());
        }
    }

    /**
     * Always builds a biometric request with face ID off. The touch ID update is sent only when
     * both FOR_TOUCH_ID and MOBILE_NO extras are present, and FROM_NOTIFICATION true opens the
     * notification dialog at start-up.
     */
    public final void readIntentExtras() {

        biometricRequest = new UpdateBiometricRequest();
        biometricRequest.setEnabledFaceID(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("FOR_TOUCH_ID")
                    && bundle.containsKey("MOBILE_NO")) {
                biometricRequest.setEnabledTouchID(bundle.getBoolean("FOR_TOUCH_ID"));
                presenter.updateBiometric(biometricRequest, bundle.getString("MOBILE_NO"));
            }
            if (bundle.containsKey("FROM_NOTIFICATION")) {
                fromNotification = bundle.getBoolean("FROM_NOTIFICATION");
            }
            if (fromNotification) {
                showNotificationDialog();
            }
        }
    }

    public final void setupViews() {

        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Top padding equal to the status bar height keeps the top layout below it.
        binding.topLayout.setPadding(0,
                AppUtils.getStatusBarHeight(context), 0, 0);
        layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        // Position 0, the header, spans both columns and every other row takes one, so positions 1
        // and 2 share the second grid row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else
                    return 1;
            }
        });
        binding.resultList.setLayoutManager(layoutManager);
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        // Today's date in "dd MMM yyyy" with English month names, whatever the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String formattedDate = formatter.format(date);
        binding.subtitleText.setText(formattedDate);

        // Created once here; every status update reuses this object with its TRANSACTION update
        // type.
        updateRequest = new UpdateTransactionRequest();
        updateRequest.setUpdateType(AppConstants.UpdateType.TRANSACTION);

        filterData = new FilterData();

        setClickListeners();
    }

    /**
     * show true hides the empty view, shows the list and puts the PDF info row in the header. show
     * false shows both the empty view and the list and installs a new empty adapter with the
     * stored header texts. The header then shows either the PDF info (isPdf) or the no-data row.
     */
    public void refreshList(boolean show, boolean isPdf) {
        if (show) {
            setViewVisibilities(Visibility.GONE, Visibility.VISIBLE);
            setRowVisibility(Visibility.GONE, Visibility.VISIBLE);
        } else {
            setViewVisibilities(Visibility.VISIBLE, Visibility.VISIBLE);
            adapter = new DashboardAdapter(context, new ArrayList<>(), itemListener,
                    Locale.getDefault().getLanguage().toLowerCase(),
                    headerText,
                    subHeaderText,
                    presenter.getToken(),
                    presenter.getMobileNo());
            binding.resultList.setAdapter(adapter);

            if (isPdf) {
                setRowVisibility(Visibility.GONE,
                        Visibility.VISIBLE);
            } else {
                setRowVisibility(Visibility.VISIBLE,
                        Visibility.GONE);
            }

        }
    }

    /**
     * Writes the field and value into the shared request and sends it for the transaction id; the
     * selected position in the request is always 0.
     */
    public void updateChequeStatus(String id, String status, int position) {
        updateRequest.setUpdateField("chequeStatus");
        updateRequest.setUpdateValue(status);
        updateRequest.setSelectedPos(0);
        presenter.updateTransaction(updateRequest, id);
    }

    /**
     * Same as updateChequeStatus, but it also stores the balance amount and cheque reference
     * number on the shared request.
     */
    public void updatePartialChequeStatus(String id, String status, int position, String amount, String number) {
        updateRequest.setUpdateField("chequeStatus");
        updateRequest.setUpdateValue(status);
        updateRequest.setSelectedPos(0);
        updateRequest.setBalanceNumber(amount);
        updateRequest.setChequeReferenceNumber(number);
        presenter.updateTransaction(updateRequest, id);
    }

    /**
     * Sends the status for selectedItem: 23 as cleared, 24 as bounced, 67 as cancelled, and 68 as
     * Partiallycleared in the first branch only. A selection is required, and either
     * displayedItems or allItems must be non-empty; any other code sends nothing.
     */
    public void updateStatusByCode(int refId) {
        if (displayedItems != null && !displayedItems.isEmpty() && selectedPosition != -1) {
            if (refId == 23) {
                updateChequeStatus(selectedItem.getTransactionID(), "cleared", selectedPosition);
            }
            if (refId == 24) {
                updateChequeStatus(selectedItem.getTransactionID(), "bounced", selectedPosition);
            }
            if (refId == 67) {
                updateChequeStatus(selectedItem.getTransactionID(), "cancelled", selectedPosition);
            }
            if (refId == 68) {
                updateChequeStatus(selectedItem.getTransactionID(), "Partiallycleared", selectedPosition);
            }
        } else if (allItems != null && !allItems.isEmpty() && selectedPosition != -1) {

            if (refId == 23) {
                updateChequeStatus(selectedItem.getTransactionID(), "cleared", selectedPosition);
            }
            if (refId == 24) {
                updateChequeStatus(selectedItem.getTransactionID(), "bounced", selectedPosition);
            }
            if (refId == 67) {
                updateChequeStatus(selectedItem.getTransactionID(), "cancelled", selectedPosition);
            }

        }

    }

    public void updateStatusPartially(int position, String amount, String reference) {

        // Sends the fixed status "partially cleared" for selectedItem, with the balance and
        // reference from the dialog.
        updatePartialChequeStatus(selectedItem.getTransactionID(), "partially cleared", selectedPosition, amount, reference);

    }

    public void showChequeStatusDialog(String isNew) {
        // Opens the status picker; IS_NEW tells the dialog which state it opens in.
        Bundle bundle = new Bundle();
        bundle.putString("IS_NEW", isNew);
        chequeStatusDialog = StatusUpdateDialog.newInstance(bundle);
        chequeStatusDialog.show(getSupportFragmentManager(), chequeStatusDialog.getTag());
    }

    public void showPartialClearedDialog(String isNew, String amount) {
        Bundle bundle = new Bundle();
        bundle.putString("IS_NEW", isNew);
        // Only the exact prefix "AED " with its space is removed, so "AED 1,500" becomes "1,500".
        bundle.putString("BALANCE_AMOUNT", amount.replace("AED ", ""));
        chequeStatusDialog = StatusUpdateDialog.newInstance(bundle);
        chequeStatusDialog.show(getSupportFragmentManager(), chequeStatusDialog.getTag());
    }

    /**
     * Opens a yes/no dialog; from is sent as FROM_ACTIVITY, and 27 is the code handleDialogResult
     * treats as a removal.
     */
    public void showConfirmDialog(String msg, int from) {
        // showing confirm dialog
        Bundle bundle = new Bundle();
        bundle.putInt("FROM_ACTIVITY", from);
        bundle.putString("SUB_TITLE_TEXT", msg);
        bundle.putString("POSITIVE_TEXT", getString(R.string.yes));
        bundle.putString("NEGATIVE_TEXT", getString(R.string.no));
        confirmDialog = ExitDialogFragment.newInstance(bundle);
        confirmDialog.show(getSupportFragmentManager(), confirmDialog.getTag());
    }

    /**
     * removeFilter stores the new filter and rebuilds the unfiltered view from allItems. Otherwise
     * a non-null filter is stored and applied by the adapter over allItems, and a null filter
     * rebuilds the unfiltered view while keeping the old filter data.
     */
    public void applyFilter(FilterData filterData, boolean removeFilter) {

        if (filterDialog != null) {
            filterDialog.dismiss();
        }
        if (removeFilter) {
            this.filterData = filterData;
            // Passing null as the list makes showDashboardData fall back to allItems and leaves
            // allItems untouched.
            showDashboardData(null, presenter.isDefault(), allItems,
                    false, headerText, subHeaderText);
        } else {
            if (filterData != null) {
                this.filterData = filterData;
                if (adapter != null) {
                    adapter.filter(filterData, allItems);
                }
            } else {
                showDashboardData(null, presenter.isDefault(), allItems,
                        false, headerText, subHeaderText);
            }

        }

    }

    public void showDeleteConfirmation() {
        showConfirmDialog(context.getString(R.string.dialog_msg_delete_dashboard_item),
                27);
    }

    public final void setClickListeners() {
        // These three views share onClick, which dispatches on their ids.
        binding.footerLayout.setOnClickListener(DashboardActivity.this);
        binding.closeButton.setOnClickListener(DashboardActivity.this);
        binding.headerLayout.setOnClickListener(DashboardActivity.this);
        binding.frontImage.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("TRANSACTION_ID", AppConstants.getTransactionID());
        });
    }

    /**
     * Shows progress and starts an asynchronous load on the engine's codecs. The result reaches
     * onLoadAsyncCompleted through the listener added in initOcrEngine. Any failure to start, such
     * as a missing engine, ends with the no-MICR error dialog.
     */
    public final void loadImageAsync(String pathName) {
        showSuccess(null);
        ILeadStream leadStream = LeadStreamFactory.create(pathName);
        try {
            ocrEngine.getRasterCodecsInstance().loadAsync(leadStream, null);
            // The MICR run is started from onLoadAsyncCompleted once the load has finished.

        } catch (Exception e) {
            dismissDialog();
            showMessageDialog(getString(R.string.error), getString(R.string.err_no_micr));
        }

    }

    /**
     * Sets the native library path, then loads the libraries one by one. The first failure shows
     * an error whose dismissal finishes the activity, and the method returns false so
     * startScanFlow stops.
     */
    public final boolean loadOcrLibraries() {

        try {
            Platform.setLibPath(Utils.getSharedLibsPath(this));
            Platform.loadLibrary(LTLibrary.BELVIRA);
            Platform.loadLibrary(LTLibrary.CODECS);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_CORE);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_COLOR);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_EFFECTS);
            Platform.loadLibrary(LTLibrary.IMAGE_PROCESSING_KERNEL);
            Platform.loadLibrary(LTLibrary.OCR);
        } catch (Exception ex) {
            Messager.showErrorLoadingLibsMessage(this, ex.getMessage(), new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Applies the license, copies the runtime files to ocrRuntimePath, disposes any earlier engine
     * and starts a new one, then registers this activity for load completions. Errors are only
     * shown, so ocrEngine can stay null, and loadImageAsync then reports no MICR.
     */
    public final void initOcrEngine() {
        try {
            Support.setLicense(this, R.raw.license, AppConstants.getBelviRaKey());
            Utils.copyOcrRuntimeFiles(this, ocrRuntimePath);

            if (ocrEngine != null) {
                ocrEngine.dispose();
                ocrEngine = null;
            }
            ocrEngine = OcrEngineManager.createEngine(OcrEngineType.LEAD);

            ocrEngine.startup(null, null, null, ocrRuntimePath);
            // Add the event handler for when async load is completed
            ocrEngine.getRasterCodecsInstance().addLoadAsyncCompletedListener(this);
        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(), getString(R.string.error));
        }
    }

    public final void releaseOcrResources() {
        // Free resources (Dispose the engine)
        if (ocrEngine != null) {
            ocrEngine.dispose();
            ocrEngine = null;
        }

        // Clearing the preview drops its reference to the last loaded image.
        if (binding.previewImage != null && binding.previewImage.getImage() != null) {
            binding.previewImage.setImage(null);
        }
    }

    private void runMicrOnCurrentImage() {
        // Posted to the main looper by onLoadAsyncCompleted once the image is shown.
        runMicrOnCurrentImageAsync();
    }

    public final void runMicrOnCurrentImageAsync() {
        // Reads from whatever image the preview holds; an empty rectangle means recognizeMicr
        // searches the whole image.
        dismissDialog();
        RasterImage rasterImage = binding.previewImage.getImage();
        if (rasterImage == null) {
            showMessageDialog(getString(R.string.error), getString(R.string.err_no_micr));
            return;
        }
        LeadRect rect = LeadRect.getEmpty();
        startRecognition(new RecognitionInput(rasterImage, rect));
    }

    /**
     * Cancellation becomes a USER_ABORT exception and load errors are rethrown, so both end in the
     * catch. On success the image is shown, and a grayscale clone scaled to about 1280×720 pixels
     * in area goes to document detection. Found corners are scaled back and placed on a crop
     * overlay; otherwise area selection is set. MICR recognition is then posted to the main
     * thread.
     */
    @Override
    public void onLoadAsyncCompleted(CodecsLoadAsyncCompletedEvent event) {
        RasterImage image = event.getImage();
        try {

            if (event.getCancelled()) {
                throw new RasterException(RasterExceptionCode.USER_ABORT);
            }

            RuntimeException error = event.getError();
            if (error != null) {
                dismissDialog();
                throw error;
            }

            displayScannedImage(image, false);

            SizeCommand cmd;
            // The target area of 921,600 pixels keeps the aspect ratio. A 4000×3000 image gives
            // ratio 1.333, height (int)√691200 = 831, width about 1108 and scale_factor 3000/831 ≈
            // 3.61. A square image goes to the else branch and gets 960×960.
            float new_img_size_pixels = 1280 * 720;

            cmd = new SizeCommand();
            cmd.setFlags(RasterSizeFlags.RESAMPLE.getValue() | RasterSizeFlags.SCALE_TO_GRAY.getValue());

            // The resize runs on a clone, so the full-size image in the preview is untouched.
            RasterImage clonedImg = image.clone();
            float scale_factor;
            if (image.getWidth() > image.getHeight()) {
                float inverted_ratio = (float) image.getWidth() / image.getHeight();
                int new_img_height = (int) Math.sqrt(new_img_size_pixels / inverted_ratio);

                scale_factor = image.getHeight() / (float) new_img_height;

                cmd.setWidth((int) (inverted_ratio * new_img_height));
                cmd.setHeight(new_img_height);
            } else {
                float ratio = (float) image.getHeight() / image.getWidth();
                int new_img_width = (int) Math.sqrt(new_img_size_pixels / ratio);

                scale_factor = image.getWidth() / (float) new_img_width;

                cmd.setWidth(new_img_width);
                cmd.setHeight((int) (ratio * new_img_width));
            }

            cmd.run(clonedImg);
            DetectDocumentCommand detectDocumentCommand = new DetectDocumentCommand();
            detectDocumentCommand.run(clonedImg);
            if (detectDocumentCommand.getDocumentArea() != null) {
                // After this call the preview holds a new crop mode, because enableTouchMode
                // always installs one unless it is asked to enable with no image loaded.
                enableTouchMode(!(binding.previewImage.getTouchInteractiveMode() instanceof CropInteractiveMode));

                cropTouchMode = (CropInteractiveMode) binding.previewImage.getTouchInteractiveMode();
                // The setters below take the points in this order: index 0 top-left, 1 top-right,
                // 2 bottom-right, 3 bottom-left.
                LeadPoint leaPoint[] = detectDocumentCommand.getDocumentArea();

                // Detected corners are multiplied by scale_factor to get back to full-image
                // pixels, then converted to control coordinates because the crop mode takes view
                // positions.
                LeadPointD leftLeaPoint = binding.previewImage.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(leaPoint[0].getX() * scale_factor, leaPoint[0].getY() * scale_factor));
                LeadPointD rightLeaPoint = binding.previewImage.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(leaPoint[1].getX() * scale_factor, leaPoint[1].getY() * scale_factor));
                LeadPointD leftBottomLeaPoint = binding.previewImage.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(leaPoint[3].getX() * scale_factor, leaPoint[3].getY() * scale_factor));
                LeadPointD rightBottomLeaPoint = binding.previewImage.convertPoint(CoordinateType.IMAGE, CoordinateType.CONTROL,
                        LeadPointD.create(leaPoint[2].getX() * scale_factor, leaPoint[2].getY() * scale_factor));

                cropTouchMode.setLeftTop(new PointF((float) leftLeaPoint.getX(), (float) leftLeaPoint.getY()), false);
                cropTouchMode.setRightTop(new PointF((float) rightLeaPoint.getX(), (float) rightLeaPoint.getY()), false);
                cropTouchMode.setLeftBottom(new PointF((float) leftBottomLeaPoint.getX(), (float) leftBottomLeaPoint.getY()), false);
                cropTouchMode.setRightBottom(new PointF((float) rightBottomLeaPoint.getX(), (float) rightBottomLeaPoint.getY()), false);
            } else {
                // Without a detected document, free area selection replaces any crop overlay.
                AreaSelectMode areaSelectMode = new AreaSelectMode(this);
                binding.previewImage.setTouchInteractiveMode(areaSelectMode);
            }

            dismissDialog();
            // Only the clone is disposed; the original stays in the preview for the MICR step.
            clonedImg.dispose();
            // The MICR run starts only once the image is loaded. The handler is bound to the main
            // looper because this callback may arrive off the main thread.
            new Handler(Looper.getMainLooper()).post(this::runMicrOnCurrentImage);
        } catch (Exception ex) {
            dismissDialog();
            // On failure, the image is detached from the preview if it was set there, so the
            // viewer never holds a disposed image.
            if (image != null) {
                if (binding.previewImage.getImage() == image) {
                    binding.previewImage.setImage(null);
                }
                image.dispose();
            }

            Messager.showError(this, ex.getMessage(), getString(belvira.demos.R.string.err_loading_file));
        }
    }

    /**
     * Installs a new crop mode. With value true and no image loaded, it shows an error and leaves
     * the current mode unchanged.
     */
    public final void enableTouchMode(boolean value) {

        if (value) {
            if (binding.previewImage.getImage() == null) {
                Messager.showError(this, getString(R.string.err_no_image_loaded), null);
                return;
            }
        }

        CropInteractiveMode mode = new CropInteractiveMode(this);
        binding.previewImage.setTouchInteractiveMode(mode);
    }

    public final void displayScannedImage(RasterImage image, boolean scalePreview) {

        try {
            // Fits the whole image in the viewer at zoom factor 1.0 around the default origin.
            binding.previewImage.setImage(image);
            binding.previewImage.zoom(ImageViewerSizeMode.FIT, 1.0, binding.previewImage.getDefaultZoomOrigin());
        } catch (Exception ex) {
            Messager.showError(this, ex.getMessage(), "");
        }
    }

    public void requestStoragePermission() {
        // The helper handles the request, and its outcome comes back through
        // onRequestPermissionsResult below.
        Permissions.requestPermissions(this);
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode,
                                           @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the helper after super, which then calls one of the dialogs
        // below.
        Permissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showStoragePermissionDenied() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_denied)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    public void showStoragePermanentlyDenied() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_permanent_denial)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    public void showStorageRationale(PermissionRequest request) {
        // Allow continues the pending permission request and Deny cancels it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_storage_rationale)
                .setPositiveButton(R.string.allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * Focuses the rvMain view of the row at position. If that row is not laid out, the lookup
     * throws, and the catch gives touches back to the list. On dismissal, isFirst turns off the
     * status guide through setEnabled(false), and otherwise the request guide through
     * setTouchIdEnabled(false). It then clears tutorialShowing, redraws the list and restores
     * touches.
     */
    public final void showScanShowcase(boolean isFirst, int position) {
        Timber.d("position==" + position);
        Timber.d("items==" + adapter.getItemCount());

        try {
            final FancyShowCaseView[] ic = {null};
            FancyShowCaseView.Builder guideView = new FancyShowCaseView.Builder(this);
            guideView.focusOn(binding.resultList.getLayoutManager().findViewByPosition(position).findViewById(R.id.rvMain));
            guideView.enableTouchOnFocusedView(true);
            guideView.customView(R.layout.layout_scan_show_case, tv -> layoutScanTutorialStep(isFirst, position, ic, tv));
            guideView.focusShape(FocusShape.ROUNDED_RECTANGLE);
            guideView.disableFocusAnimation();
            guideView.dismissListener(new DismissListener() {
                @Override
                public void onDismiss(@Nullable String show_case_tenant_score_button) {
                    ic[0].hide();
                    if (isFirst) {
                        presenter.setEnabled(false);
                    } else {
                        presenter.setTouchIdEnabled(false);
                    }
                    tutorialShowing = false;
                    adapter.notifyDataSetChanged();
                    binding.resultList.setOnTouchListener(
                            new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                }

                @Override
                public void onSkipped(@Nullable String show_case_tenant_score_button) {

                }
            });
            guideView.roundRectRadius(50);
            guideView.focusBorderSize(10);
            guideView.focusBorderColor(Color.WHITE);
            ic[0] = guideView
                    .build();
            ic[0].show();
        } catch (Exception e) {
            binding.resultList.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    }
            );
            e.printStackTrace();
        }
    }

    public static LeadRect scaleRect(LeadRect rect, double ratio) {

        // All four values are multiplied and truncated, so (100, 200, 50, 40) with 0.5 becomes
        // (50, 100, 25, 20); a ratio of exactly 1.0 returns a copy.
        if (ratio != 1.0) {
            return new LeadRect((int) (rect.getX() * ratio), (int) (rect.getY() * ratio),
                    (int) (rect.getWidth() * ratio), (int) (rect.getHeight() * ratio));
        }

        return rect.clone();
    }

    /**
     * Creates an OCR page and writes the page image over the working file. It deskews, runs MICR
     * detection on the processing image and adds a MICR zone at the found bounds. The first zone
     * must yield at least 18 characters plus MICR data with non-empty account and routing before
     * found is set. The input image, processing image and page are disposed in every case.
     */
    public final MicrResult recognizeMicr(LeadRect clipRect, RasterImage rasterImage, boolean needClip) {

        if (rasterImage == null) {
            return null;
        }

        MicrResult result = new MicrResult();

        OcrPage page = null;
        RasterImage tempProcessingImage = null;

        try {
            // An empty clip means the whole image is searched.
            LeadRect searchRect = clipRect.isEmpty()
                    ? new LeadRect(0, 0, rasterImage.getWidth(), rasterImage.getHeight())
                    : clipRect.clone();

            // Create page and recognize
            page = ocrEngine.createPage(rasterImage, OcrImageSharingMode.NONE);

            // Create an image with just the area
            OcrPageAreaOptions areaOptions = new OcrPageAreaOptions();
            areaOptions.setArea(clipRect);
            areaOptions.setIntersectPercentage(50);

            page.setAreaOptions(areaOptions);

            // With an empty area the page's own image is used; otherwise a copy limited to the
            // area.
            RasterImage distImage = (!areaOptions.getArea().isEmpty() ? page.copy() : page).getRasterImage();

            croppedFile = null;
            Bitmap bitmap = RasterImageConverter.convertToBitmap(distImage, 100);

            // Same path as imageFile, so the working image is replaced by this JPEG; that file is
            // what the crop screen and any rotation retry read.
            croppedFile = new File(imageFile.getPath());
            try (FileOutputStream out = new FileOutputStream(croppedFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // This will force the OCR engine to load the processing image
            page.autoPreprocess(OcrAutoPreprocessPageCommand.DESKEW, null);
            tempProcessingImage = page.getRasterImage(OcrPageType.PROCESSING);

            // OCR runs on the processing image, so scale between its width and the page width
            double ratio = (double) tempProcessingImage.getWidth() / (double) page.getWidth();
            // OCR coordinates live on the processing image. With page width 2000 and processing
            // width 1000, the ratio is 0.5, so a search rectangle of 2000×1000 becomes 1000×500,
            // and the detected zone is scaled back by 2.
            LeadRect microZoneBounds = scaleRect(searchRect, ratio);

            MICRCodeDetectionCommand microCmd = new MICRCodeDetectionCommand();
            microCmd.setSearchingZone(microZoneBounds);

            int runStatus = microCmd.run(tempProcessingImage);
            // A success status alone is not enough; the detected zone must also be non-empty
            // before a zone is added and recognition runs.
            if (runStatus == L_ERROR.SUCCESS.getValue() && !microCmd.getMICRZone().isEmpty()) {
                // Add a zone that is the entire search area we discovered above
                OcrZone zone = new OcrZone();
                // Scale the bounds back from the processing image to the original
                zone.setBounds(scaleRect(microCmd.getMICRZone(), 1.0 / ratio));
                zone.setZoneType(OcrZoneType.MICR);

                // Add our zone
                page.getZones().add(zone);

                // This performs the OCR
                page.recognize(null);
                OcrPageCharacters allRecognizedChars = page.getRecognizedCharacters();
                OcrZoneCharacters microRecognizedChars;
                if (allRecognizedChars != null && allRecognizedChars.size() > 0) {
                    microRecognizedChars = allRecognizedChars.get(0);
                    // With fewer than 18 characters the empty result returns early; the finally
                    // block still disposes everything.
                    if (microRecognizedChars.size() < 18) {
                        return result;
                    } else {

                        // convert the characters to text
                        String text = OcrTextUtils.joinWords(microRecognizedChars);
                        if (text != null && text.length() > 0) {
                            OcrMicrData microData = microRecognizedChars.extractMicrData();
                            // Only with non-empty account and routing does the result become
                            // found, with the joined text.
                            if (microData != null && microData.getAccount().length() > 0 && microData.getRouting().length() > 0) {
                                result.found = true;
                                result.micrText = text;
                                zone.getBounds();
                            }
                        }
                    }
                }
            }

        } catch (RasterException ex) {
            // Raster exceptions of any code end here with the empty result; other exceptions
            // propagate to doInBackground, which turns them into null.
            if (needClip || ex.getCode() == RasterExceptionCode.NO_MEMORY || ex.getCode() == RasterExceptionCode.MEMORY_TOO_LOW) {
                // Memory errors and clipped runs end with the empty result
            }
        } finally {
            if (rasterImage != null) {
                // The image here is the clone made by startRecognition, so disposing it does not
                // touch the preview's image.
                rasterImage.dispose();
            }
            if (tempProcessingImage != null) {
                tempProcessingImage.dispose();
            }
            if (page != null) {
                page.dispose();
            }
        }

        return result;
    }

    public void startRecognition(RecognitionInput input) {
        // The image is cloned because recognizeMicr disposes its input on the worker thread.
        RasterImage imageClone = input.getImage().clone();
        LeadRect r = input.getRegion();
        new RecognitionTask().execute(new RecognitionInput(imageClone, r));
    }

    /**
     * Builds a folder under the external cache directory and returns null if it cannot be created.
     * The name is "MI_" plus a minute-resolution time stamp, so two calls within the same minute
     * return the same path.
     */
    public final File createImageFile(Context context) {
        File path = new File(context.getExternalCacheDir()
                + "/Android/data/" + getPackageName() + "/" + "Files");

        if (!path.exists() && !path.mkdirs()) {
            return null;
        }

        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
        String imageFileName = "MI_" + timeStamp + ".JPEG";
        return new File(path.getPath() + File.separator + imageFileName);
    }

    public void openFilterDialog() {
        // Same debounce and dialog as the filter case in onClick.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Bundle filterBundle = new Bundle();
        filterBundle.putSerializable("FILTER_DATA", filterData);
        filterDialog = FilterDialog.newInstance(filterBundle);
        filterDialog.show(getSupportFragmentManager(), filterDialog.getTag());
    }

    /**
     * Carries the image clone and search region from the main thread into RecognitionTask.
     */
    public class RecognitionInput {
        public RasterImage image;
        public LeadRect region;

        public RecognitionInput(RasterImage image, LeadRect region) {
            this.image = image;
            this.region = region;
        }

        public RasterImage getImage() {
            return image;
        }

        public LeadRect getRegion() {
            return region;
        }
    }

    /**
     * Defaults to found false and no text; recognizeMicr sets both together, and only on success.
     */
    public class MicrResult {
        public String micrText;
        public boolean found;

        public MicrResult() {
        }
    }


    /**
     * Runs recognizeMicr off the main thread and handles the outcome on it. A found line opens the
     * crop screen. A failure rotates the working image 90 degrees and saves it, which reloads and
     * re-runs the whole pipeline. retryCount goes 0→1→2→3, so after the fourth failed run the
     * error is shown and the count resets.
     */
    public class RecognitionTask extends AsyncTask<RecognitionInput, Void, MicrResult> {
        public RecognitionInput input;

        public RecognitionTask() {
        }

        @Override
        public void onPreExecute() {
            showSuccess(null);

        }

        @Override
        public MicrResult doInBackground(RecognitionInput... params) {
            input = params[0];
            MicrResult result;
            try {
                // Any exception thrown during recognition becomes a null result, which
                // onPostExecute treats as not found.
                result = recognizeMicr(input.getRegion(), input.getImage(), false);
            } catch (Exception e) {
                result = null;
            }
            return result;
        }

        @Override
        public void onPostExecute(MicrResult result) {
            if (result != null && result.found) {
                // found is set only with non-empty text, so this check holds whenever found is
                // true.
                if (result.micrText != null && !result.micrText.equals("")) {
                    retryCount = 0;
                    dismissDialog();
                    startCropActivity(imageFile.getPath(), result.micrText);
                }
            } else {
                if (retryCount < 3) {
                    retryCount++;

                    // Decodes the working file as recognizeMicr last wrote it and rotates it a
                    // further 90 degrees, so the four runs cover 0, 90, 180 and 270 degrees.
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    Bitmap bmp = Bitmap.createBitmap(bitmap);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                    // deleting the contents of previous file instead of creating another
                    imageFile.delete();
                    imageFile = createImageFile(DashboardActivity.this);
                    // saving the rotated image
                    new SaveBitmapTask(bitmap, imageFile).execute();

                } else {
                    retryCount = 0;
                    dismissDialog();
                    showMessageDialog(getString(R.string.error), getString(R.string.err_no_micr));
                }
            }

        }
    }

    /**
     * Writes the rotated bitmap as PNG off the main thread, truncating the file, then reloads it
     * through loadImageAsync on the main thread, which closes the retry loop. Write errors are
     * only logged, and the load is still attempted.
     */
    public class SaveBitmapTask extends AsyncTask<Void, Void, Void> {

        public Bitmap bitmap;
        public File file;

        public SaveBitmapTask(Bitmap bitmap, File file) {
            this.bitmap = bitmap;
            this.file = file;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            loadImageAsync(file.getPath());
        }
    }
}
