/*
 * Shows the details of a single court case passed in as fragment arguments. onCreateView inflates
 * the layout, records the host activity and calls loadArguments. loadArguments reads the case and
 * its position, marks the host PdfReportActivity as showing a detail view, and hands both to
 * bindCourtCase. bindCourtCase fills each text field of the binding, putting a dash where a value
 * is null, and toggles a footer note on the host activity's own binding.
 */
package app.ui.brivevik.courtcase;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.ClaimDetailBinding;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.CourtCases;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import java.util.Locale;

public class CourtCaseFragment extends Fragment {

    public CourtCases courtCase;
    public int position;
    public Context activity;
    public ClaimDetailBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_court_cases, container, false);
        View view = binding.getRoot();

        // Must be set before loadArguments, which casts this field to PdfReportActivity; a host of
        // any other type throws ClassCastException.
        activity = getActivity();

        loadArguments();

        return view;
    }

    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            courtCase = (CourtCases) args.getSerializable("courtCases");
            // Bundle.getInt returns 0 when the key is absent, so a missing position shows as 0 in
            // the title.
            position = args.getInt("position");
        }

        ((PdfReportActivity) activity).pendingDetailView = true;
        // Runs even when arguments are missing. pendingDetailView has already been set by then,
        // and with a null courtCase bindCourtCase leaves every view as inflated.
        bindCourtCase(courtCase, position);
    }

    public final void bindCourtCase(CourtCases courtCases, int position) {
        if (courtCases != null) {
            // The footer note is shown only for these two exact provider strings. It is hidden for
            // any other provider or a null provider, so a provider spelled differently in the data
            // hides it.
            if ("DXB Courts".equals(courtCases.getProvider())
                    || "Min. of Justice".equals(courtCases.getProvider())) {
                ((PdfReportActivity) getContext()).binding.footerNote.setVisibility(View.VISIBLE);
            } else {
                ((PdfReportActivity) getContext()).binding.footerNote.setVisibility(View.GONE);
            }

            binding.titleText.setTypeface(null, Typeface.BOLD);
            // The title is the localized label, a dash and the position, so position 3 gives the
            // label followed by " - 3".
            binding.titleText.setText(getResources().getString(R.string.txt_court_cases1) + " - " + String.valueOf(position));

            if (String.valueOf(courtCases.getType()) == null || String.valueOf(courtCases.getType()).equals("")) {
                binding.typeText.setText("-");
            } else {
                binding.typeText.setText(String.valueOf(courtCases.getType()));
            }

            if (courtCases.getStatus() == null) {
                binding.statusText.setText("-");
            } else {
                binding.statusText.setText(courtCases.getStatus());
            }

            if (courtCases.getCourtcaseid() == null) {
                binding.caseIdText.setText("-");
            } else {
                binding.caseIdText.setText(courtCases.getCourtcaseid());
            }

            if (courtCases.getStartdate() == null) {
                binding.startDateText.setText("-");
            } else {
                binding.startDateText.setText(courtCases.getStartdate());
            }


            if (courtCases.getClaimamount() == null) {
                binding.claimAmountText.setText("-");
            } else {
                // Under an Arabic default locale the amount is forced to left-to-right text
                // direction, so its digits and symbols keep their order inside the RTL layout.
                // Other locales keep the view's default direction.
                String currentLanguage = Locale.getDefault().getLanguage();

                if (currentLanguage.equals("ar")) {
                    binding.claimAmountText.setText(courtCases.getClaimamount());
                    binding.claimAmountText.setTextDirection(View.TEXT_DIRECTION_LTR);
                } else {
                    binding.claimAmountText.setText(courtCases.getClaimamount());
                }
            }

            if (courtCases.getProvider() == null) {
                binding.providerText.setText("-");
            } else {
                binding.providerText.setText(courtCases.getProvider());
            }

            if (courtCases.getReferenceDate() == null) {
                binding.referenceDateText.setText("-");
            } else {
                binding.referenceDateText.setText(courtCases.getReferenceDate());
            }

            if (courtCases.getClosedate() == null) {
                binding.closeDateText.setText("-");
            } else {
                binding.closeDateText.setText(courtCases.getClosedate());
            }
        }
    }
}
