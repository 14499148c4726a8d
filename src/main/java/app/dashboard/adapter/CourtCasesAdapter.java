/*
 * Lists court cases as numbered rows. A tap replaces the content of a frame in the hosting
 * activity with a detail fragment for that case. The context must be a PdfReportActivity, because
 * the click path casts it to get its fragment manager. Row labels come from the position, not from
 * the case data.
 */
package app.dashboard.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.ixmevex.app.R;
import com.ixmevex.data.api.models.brivevik.CourtCases;
import com.ixmevex.ui.pdfreport.view.PdfReportActivity;

import app.databinding.CourtCaseItemBaseBinding;
import app.ui.brivevik.courtcase.CourtCaseFragment;

import java.util.ArrayList;
import java.util.Locale;

public class CourtCasesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<CourtCases> cases = new ArrayList<>();
    public View inflatedView;
    /**
     * Holds only the most recently bound holder, because each bind overwrites it.
     */
    public CourtCaseViewHolder holder;

    public CourtCasesAdapter(Context context, ArrayList<CourtCases> cases) {
        this.context = context;
        this.cases = cases;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_court_cases, parent, false);
        return new CourtCaseViewHolder(inflatedView);
    }


    @Override
    public int getItemCount() {
        return cases.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CourtCases currentCourtCase = cases.get(position);
        this.holder = (CourtCaseViewHolder) holder;
        // Numbering starts at one: position 0 shows the label text followed by " 1".
        this.holder.binding.labelText.setText(context.getResources().getString(R.string.txt_court_cases_new) + " " + (position + 1));


        // Only an Arabic default language switches the row to right-to-left and right-aligns its
        // label.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            this.holder.binding.rootContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            this.holder.binding.labelText.setGravity(Gravity.RIGHT);

        }

        // The last row hides its divider. With three cases, position 2 hides it while 0 and 1 show
        // it.
        if (position == getItemCount() - 1) {
            this.holder.binding.dividerView.setVisibility(View.GONE);
        } else {
            this.holder.binding.dividerView.setVisibility(View.VISIBLE);
        }

        // The case and position are captured for this row's click.
        this.holder.binding.rootContainer.setOnClickListener(view -> openCaseDetail(currentCourtCase, position, view));


    }

    private void openCaseDetail(CourtCases courtCases, int position, View view) {
        Fragment courtCaseFragment = new CourtCaseFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its arguments under the keys "courtCases" and "position". The
        // position is one-based, so it matches the row label.
        bundle.putSerializable("courtCases", courtCases);
        bundle.putInt("position", position +1);
        courtCaseFragment.setArguments(bundle);
        // A context that is not a PdfReportActivity throws ClassCastException at this cast.
        FragmentTransaction fragmentTransaction = ((PdfReportActivity) context).getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the flChequeDetails container. The transaction
        // is not added to the back stack.
        fragmentTransaction.replace(R.id.flChequeDetails, courtCaseFragment);
        fragmentTransaction.commit();
    }

    public class CourtCaseViewHolder extends RecyclerView.ViewHolder {
        public CourtCaseItemBaseBinding binding;

        public CourtCaseViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
