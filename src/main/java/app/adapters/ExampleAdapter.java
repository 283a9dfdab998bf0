/*
 * Backs the examples list: each ListItem's type picks the row, AdSlotAdapter inflates and binds
 * it, and bindRow runs only for type-1 rows, where it fills in the example and reports taps
 * through ItemClickListener. The list is kept as passed in, not copied, so changes to it show only
 * after the owner notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.list.ListItem;
import app.shared.core.adapter.AdSlotAdapter;
import app.shared.core.db.ExampleItem;

import java.util.List;

import techhunt.com.androidexamples.R;

/**
 * Rows of examples (type 1), which report a tap, and native ad slots (type 0).
 */
public class ExampleAdapter extends AdSlotAdapter {

    private final List<ListItem> items;
    private final ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(ExampleItem item);
    }

    public ExampleAdapter(Context context, List<ListItem> items, ItemClickListener listener) {
        super(context, R.layout.row_example);
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // AdSlotAdapter uses this value both to choose the layout and to decide whether bindRow
        // runs.
        return items.get(position).getType();
    }

    @Override
    protected void bindRow(View row, int position) {
        ExampleItem item = items.get(position).getItem();
        ((TextView) row.findViewById(R.id.example_title)).setText(item.getTitle());
        // The badge shows only for exactly "pro"; a null or "free" type hides it, and calling
        // equals on the constant keeps a null type from throwing.
        row.findViewById(R.id.example_pro).setVisibility("pro".equals(item.getType()) ? View.VISIBLE : View.GONE);
        // The listener is reset on every bind, so a recycled row always reports the example now
        // bound to it.
        row.setOnClickListener(view -> listener.onItemClick(item));
    }
}
