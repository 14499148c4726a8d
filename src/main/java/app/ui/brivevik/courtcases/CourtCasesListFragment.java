/*
 * Lists the court cases attached to a BriveVik record passed in as fragment arguments.
 * onCreateView inflates the layout, applies a right-to-left layout for an Arabic locale and
 * records the host activity. loadArguments then pulls the case list, clears three pending flags on
 * the host PdfReportActivity and calls showCourtCases. showCourtCases fills the RecyclerView
 * through CourtCasesAdapter, or shows an empty-state title.
 */
package app.ui.brivevik.courtcases;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.adapter.CourtCasesAdapter;
import app.databinding.ListBinding;

import androidx.databinding.DataBindingUtil;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.BriveVik;
import com.ixmevex.data.api.models.brivevik.CourtCases;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import java.util.ArrayList;
import java.util.Locale;

public class CourtCasesListFragment extends Fragment {

    public BriveVik cheque;
    public ArrayList<CourtCases> courtCases;
    public ListBinding binding;
    public Context activity;
    public LinearLayoutManager layoutManager;
    public CourtCasesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_court_cases_list, container, false);
        View view = binding.getRoot();

        // Must run before loadArguments because it assigns activity, which loadArguments casts to
        // PdfReportActivity; the cast throws for any other host.
        initRtlAndActivity();

        loadArguments();

        return view;
    }

    public final void initRtlAndActivity() {
        String currentLanguage = Locale.getDefault().getLanguage();

        if (currentLanguage.equals("ar")) {
            binding.subtitleText.setGravity(Gravity.RIGHT);
            binding.contentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        activity = getActivity();
    }

    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            cheque = (BriveVik) args.getSerializable("briveVik");
            // If "briveVik" is missing from present arguments, cheque is null and this call
            // throws.
            courtCases = cheque.getCourtCasesList();
        }

        ((PdfReportActivity) activity).pendingDashboardReturn = false;
        ((PdfReportActivity) activity).pendingDetailView = false;
        ((PdfReportActivity) activity).pendingFlag = false;

        // The host's three pending flags are cleared on every call, whether or not arguments were
        // present.
        showCourtCases();
    }

    public final void showCourtCases() {
        binding.subtitleText.setTypeface(null, Typeface.BOLD);

        // A null list leaves the views as inflated. An empty list hides the RecyclerView and shows
        // titleText instead.
        if (courtCases != null) {
            if (courtCases.size() > 0) {
                // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                // size. A new vertical LinearLayoutManager and a new adapter are created on each
                // call.
                binding.listView.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                binding.listView.setLayoutManager(layoutManager);

                adapter = new CourtCasesAdapter(getContext(), courtCases);
                binding.listView.setAdapter(adapter);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
                binding.listView.setVisibility(View.GONE);
            }
        }
    }
}
