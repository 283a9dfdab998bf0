/*
 * Serves as the base for lists that mix content rows with native ad slots. Subclasses supply the
 * item count and the view type for each position. Type 1 inflates the subclass's row layout and is
 * filled by bindRow, and every other type gets row_ad, filled through NativeAdFacade. A subclass
 * that does not override getItemViewType gets 0 everywhere, so every row is an ad.
 */
package app.shared.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.nativead.NativeAdFacade;

import techhunt.com.androidexamples.R;

/**
 * A list whose type-1 rows show an item and whose type-0 rows are native ad slots.
 */
public abstract class AdSlotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    private final int rowLayout;

    protected AdSlotAdapter(Context context, int rowLayout) {
        this.context = context;
        this.rowLayout = rowLayout;
    }

    /** Shows the item at the position in its row. */
    protected abstract void bindRow(View row, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the ad layout, so an unexpected type becomes an ad slot
        // rather than an error.
        int layout = viewType == 1 ? rowLayout : R.layout.row_ad;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // The root of row_ad must be a RelativeLayout, or this cast throws.
            NativeAdFacade.showNativeAd(context, (RelativeLayout) holder.itemView, false);
        } else {
            bindRow(holder.itemView, position);
        }
    }
}
