/*
 * Shows two bounce statistics for a cheque issuer, taken from a BriveVik record passed as fragment
 * arguments. onCreateView inflates the layout and switches two views to right-to-left under an
 * Arabic locale. It then reads the record and writes both percentages into the binding.
 */
package app.ui.brivevik.insights;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.BounceChequeBinding;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;

import java.util.Locale;

public class ChequeIssuerInsightsFragment extends Fragment {

    public BounceChequeBinding binding;
    public BriveVik cheque;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cheque_issuer_insights, container, false);
        View view = binding.getRoot();

        applyRtlLayout();

        // loadArguments must run first. bindInsights reads cheque without a null check, so the
        // "briveVik" argument is required.
        loadArguments();
        bindInsights();

        return view;
    }

    public final void applyRtlLayout() {
        String currentLanguage = Locale.getDefault().getLanguage();

        // Only the language code is compared, so every Arabic regional variant takes the RTL
        // branch.
        if (currentLanguage.equals("ar")) {
            binding.subtitleText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            binding.valueText.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            cheque = (BriveVik) args.getSerializable("briveVik");
        }
    }

    public final void bindInsights() {
        binding.titleText.setTypeface(null, Typeface.BOLD);

        // Each percentage's string form loses a trailing ".0" before the percent sign is added, so
        // 25.0 shows as "25%" while 12.5 stays "12.5%". The amount-based share goes to
        // bounceAmount and the count-based share to bounceCount.
        binding.bounceAmount.setText(cheque.getPercentageofbouncedchequesamount().toString().replaceAll("\\.0$", "") + "%");
        binding.bounceCount.setText(cheque.getPercentageofbouncedcheques().toString().replaceAll("\\.0$", "") + "%");
    }
}
