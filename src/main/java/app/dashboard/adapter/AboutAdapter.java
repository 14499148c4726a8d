/*
 * Shows a list of expandable sections, each with a title row and a web view that loads the item's
 * content string as a URL. Each bind stores the item as the tag of its header layout. A tap reads
 * that tag back, flips that item's expand flag, closes every other item and redraws the whole
 * list. Expansion state lives on the items themselves, not in the adapter.
 */
package app.dashboard.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import com.ixmevex.app.R;
import com.ixmevex.data.api.models.other.AboutData;

import app.databinding.WebCardBase;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.databinding.DataBindingUtil;

public class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is kept as the same object, so the expand flags set here are visible to
     * whoever holds it.
     */
    public List<AboutData> items;

    public AboutAdapter(List<AboutData> items) {
        this.items = items;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_about, parent, false);
        return new AboutAdapter.AboutViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        AboutData bean = items.get(position);
        AboutViewHolder aboutHolder = (AboutViewHolder) holder;
        aboutHolder.binding.titleView.setText(bean.getTitle());
        // The tag carries the item into onExpandClick, which receives only the clicked view.
        aboutHolder.binding.contentLayout.setTag(bean);
        // Settings, cache and client are set again on every bind because holders are recycled
        // across items.
        aboutHolder.binding.webView.getSettings().setJavaScriptEnabled(true);
        aboutHolder.binding.webView.clearCache(true);
        // A new client on each bind makes its callbacks refer to this holder's progress bar rather
        // than a previous one.
        aboutHolder.binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                aboutHolder.binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri getUrl = request.getUrl();
                aboutHolder.binding.progressBar.setVisibility(View.VISIBLE);
                view.loadUrl(getUrl.toString());

                return true;
            }
        });
        // The content is handed to loadUrl, so it has to be something the web view can load as an
        // address.
        aboutHolder.binding.webView.loadUrl(bean.getContent());

        // Both branches set visibility and icon, since a recycled holder may still show the other
        // state.
        if (bean.isChkExpand()) {
            aboutHolder.binding.cardView.setVisibility(View.VISIBLE);
            showArrowDown(aboutHolder.binding.iconView);
        } else {
            aboutHolder.binding.cardView.setVisibility(View.GONE);
            showArrowRight(aboutHolder.binding.iconView);
        }

        aboutHolder.binding.contentLayout.setOnClickListener(view ->
                onExpandClick(view));
    }

    /**
     * Example: with ids 1, 2 and 3 where 2 is open, tapping 3 opens 3 and closes 1 and 2. Tapping
     * 3 again closes it, leaving all closed.
     */
    private void onExpandClick(View view) {
        // The tag is null if no bind has set it, and then nothing changes.
        AboutData bean =(AboutData) view.getTag();

        if (bean!=null){
            for (AboutData data : items) {
                if (data.getId() == bean.getId()) {
                    if (data.isChkExpand())
                        data.setChkExpand(false);
                    else
                        data.setChkExpand(true);
                } else
                    data.setChkExpand((false));
            }
            // A full refresh is used because several rows can change their expanded state in one
            // tap.
            notifyDataSetChanged();
        }
    }

        public class AboutViewHolder extends RecyclerView.ViewHolder {
            public WebCardBase binding;

            public AboutViewHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
            }
        }

        /**
         * A down arrow marks an expanded row and a right arrow a collapsed one.
         */
        public final void showArrowDown(ImageView iconView) {
        iconView.setImageResource(R.drawable.ic_down_arrow_about);
    }

    public final void showArrowRight(ImageView iconView) {
        iconView.setImageResource(R.drawable.ic_right_setting_vector);
    }
}
