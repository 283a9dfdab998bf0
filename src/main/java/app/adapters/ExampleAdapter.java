package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativead.NativeAdFacade;
import app.list.ListItem;
import app.shared.core.db.ExampleItem;

import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Rows of examples (type 1), which report a tap, and native ad slots (type 0).
 */
public class ExampleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<ListItem> items;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(ExampleItem item);
    }

    public ExampleAdapter(Context context, List<ListItem> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.row_example : R.layout.row_ad;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (getItemViewType(position) == 0) {
            NativeAdFacade.showNativeAd(context, (RelativeLayout) row, false);
            return;
        }
        ExampleItem item = items.get(position).getItem();
        ((TextView) row.findViewById(R.id.example_title)).setText(item.getTitle());
        row.findViewById(R.id.example_pro).setVisibility("pro".equals(item.getType()) ? View.VISIBLE : View.GONE);
        row.setOnClickListener(view -> listener.onItemClick(item));
    }
}
