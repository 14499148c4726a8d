/*
 * Shows the details of one cheque from a BriveVik record passed as fragment arguments.
 * onCreateView inflates the layout, loadArguments reads the record, and populateViews fills in the
 * amount, dates, IBAN, encoded number line, receiver and scanned image. The decoded image is kept
 * in scannedImage, so a tap on the thumbnail can open it full width in a dialog through
 * showChequeImageDialog.
 */
package app.ui.brivevik.details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.databinding.RelativeRowBinding;
import app.util.AppUtils;
import app.util.Validator;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.presentation.custom.TouchImageView;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public class ChequeDetailsFragment extends Fragment {

    public RelativeRowBinding binding;
    public BriveVik cheque;
    public Bitmap scannedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cheque_details, container, false);
        View view = binding.getRoot();

        // loadArguments must come before populateViews. When cheque is null, populateViews only
        // hides the option image and bolds the heading.
        loadArguments();
        populateViews();

        return view;
    }

    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            cheque = (BriveVik) args.getSerializable("briveVik");
        }
    }

    public final void populateViews() {
        binding.imageOption.setVisibility(View.INVISIBLE);
        binding.txtChequeDetailsHeading.setTypeface(null, Typeface.BOLD);

        if (cheque != null) {
            Date dateStr = AppUtils.parseDate(cheque.getDuedate(), "yyyy-MM-dd");

            binding.nameText.setText(AppUtils.toTitleCase(cheque.getIssuerName()));
            // The amount becomes a dotted string and is split on the last dot. The whole part is
            // grouped with US separators and a one-digit fraction is padded to two places. For
            // example, 1234.5 gives "1,234" plus ".50", while 1234 gets ".0" appended and ends as
            // plain "1,234".
            String amount = AppUtils.convertArabicDigits(AppUtils.formatPlainNumber(cheque.getChequeAmout()));
            if (amount != null && !amount.isEmpty()) {
                if (!amount.contains(".")) {
                    amount += ".0";
                }
                String afterDecimalDigit = amount.substring(amount.lastIndexOf(".") + 1);
                String beforeDecimalDigit = amount.substring(0, amount.indexOf("."));
                DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(Locale.US);
                df.applyPattern("#,###,###");
                // The whole part must parse as an int; any other text throws
                // NumberFormatException.
                String formattedAmount = df.format(Integer.parseInt(beforeDecimalDigit));
                if (afterDecimalDigit.length() > 1 && !afterDecimalDigit.equalsIgnoreCase("00")) {
                    formattedAmount = formattedAmount + "." + afterDecimalDigit;
                } else {
                    if (!afterDecimalDigit.equalsIgnoreCase("0")) {
                        formattedAmount = formattedAmount + "." + afterDecimalDigit + "0";
                    }
                }

                binding.txtAmount.setText(formattedAmount);
            }
            // The due date arrives as yyyy-MM-dd text and is shown day first as dd/MM/yyyy.
            binding.txtDueDate.setText(AppUtils.convertArabicDigits(AppUtils.formatDate(dateStr, "dd/MM/yyyy")));

            // With no IBAN, both the value and its hint label are hidden rather than shown empty.
            if (Validator.isEmpty(cheque.getIBAN())) {
                binding.txtIban.setVisibility(View.GONE);
                binding.txtHintIban.setVisibility(View.GONE);
            } else {
                binding.txtIban.setText(AppUtils.convertArabicDigits(cheque.getIBAN()));
            }


            // The number line uses the bundled MicrEncoding font and joins cheque number, routing
            // number and account number with single spaces. String concatenation writes a null
            // part as the text "null".
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/MicrEncoding-ZEDJ.ttf");
            binding.numberText.setTypeface(typeface);

            String chequeNumber = cheque.getChequeNumber();
            String chequeRoutingNumber = cheque.getRoutingNumber();
            String chequeAccountNumber = cheque.getChequeAccountNumber();

            binding.numberText.setText(chequeNumber + " " + chequeRoutingNumber + " " + chequeAccountNumber);

            // With no receiver name, txtHintReciever and txtReciever keep their layout-defined visibility.
            if (cheque.getReceiverName() == null || cheque.getReceiverName().isEmpty()) {

            } else {
                binding.txtHintReciever.setVisibility(View.VISIBLE);
                binding.txtReciever.setVisibility(View.VISIBLE);

                binding.txtReciever.setText(AppUtils.toTitleCase(cheque.getReceiverName()));
            }

            Date scanDate = AppUtils.parseDate(cheque.getChequeScanDate(), "yyyy-MM-dd");
            binding.txtScanDate.setText(AppUtils.convertArabicDigits(AppUtils.formatDate(scanDate, "dd/MM/yyyy")));

            if (!TextUtils.isEmpty(cheque.getImageContent())) {
                // info block for displaying image
                byte[] decodedString = Base64.decode(cheque.getImageContent(), Base64.DEFAULT);
                // The Base64 text is decoded once. The bitmap is kept for the enlarge dialog,
                // while Glide loads the same bytes into the thumbnail.
                scannedImage = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                Glide.with(getContext()).asBitmap().load(decodedString).into(binding.imgScanCheque);
            } else {

                // Without image content, the whole cheque image container is hidden. scannedImage
                // is then never set here, so the click handler does nothing.
                binding.routChequeImage.setVisibility(View.GONE);
            }


            binding.imgScanCheque.setOnClickListener(this::onChequeImageClick);
        }
    }

    private void onChequeImageClick(View view) {
        if (scannedImage != null) {
            showChequeImageDialog(scannedImage, getContext());
        }
    }

    /**
     * Opens a cancelable, untitled dialog with a transparent background, full screen width and
     * height that wraps its content. The given bitmap is shown in the layout's TouchImageView.
     */
    public final void showChequeImageDialog(Bitmap image, final Context c) {
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_cheque_view);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        dialog.setCancelable(true);
        TouchImageView ivClose = (TouchImageView) dialog.findViewById(R.id.imgScanCheque);
        ivClose.setImageBitmap(image);

        dialog.show();

    }
}
