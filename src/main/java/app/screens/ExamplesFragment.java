/*
 * Shows a list of code examples taken from the fragment's arguments, with an ad row placed at
 * every fifth position, and routes a tapped example to one of three places. It can open
 * CodeActivity directly, open it after an interstitial ad, or show FreePurchaseDialog.
 * onCreateView does all the work: it inflates the layout, sets up the RecyclerView through
 * initViews, expands the examples into ListItem rows for ExampleAdapter and supplies the click
 * listener. Whether a pro example opens depends on the "purchased" flag in PreferenceStore, which
 * FreePurchaseDialog sets.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.interstitial.InterstitialListener;
import app.ads.interstitial.InterstitialManager;
import app.adapters.ExampleAdapter;
import app.list.ListItem;
import app.shared.core.db.ExampleItem;
import app.shared.core.util.PreferenceStore;

import com.talnelor.learncode.CodeActivity;

import java.util.ArrayList;
import java.util.List;

import techhunt.com.androidexamples.R;

public class ExamplesFragment extends Fragment {

    /**
     * Static, so every instance shares it; newInstance writes msg here and onCreateView later
     * overwrites it with the "title" argument.
     */
    private static String mMsg;
    private RecyclerView recyclerView;
    private ExampleAdapter adapter;
    private View rootview;
    private String type = "";
    private FrameLayout fragmentFrame;
    private List<ExampleItem> examplesList;

    private InterstitialManager interstitialManager;

    public ExamplesFragment() {

    }

    /**
     * Must run before the adapter is set, because onCreateView calls setAdapter on the
     * recyclerView found here; the vertical LinearLayoutManager uses the hosting activity as its
     * context.
     */
    public final void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutmanager);
        fragmentFrame = (FrameLayout) view.findViewById(R.id.fragment_frame);
    }

    /**
     * The activity parameter is not read, and the returned fragment has no arguments attached.
     * onCreateView reads "title" and "list" from getArguments(), so callers must attach a Bundle
     * holding both before the view is created.
     */
    public static ExamplesFragment newInstance(Activity activity, String msg) {
        mMsg = msg;
        return new ExamplesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_examples, container, false);
        // Created with the view so an ad can be shown on the first tap; the non-pro click path
        // replaces it after every show.
        interstitialManager = new InterstitialManager(getActivity());
        initViews(rootview);
        mMsg = getArguments().getString("title");
        // The Serializable stored under "list" is cast unchecked to List<ExampleItem>; if the
        // entry is absent, examplesList is null and the loop below throws.
        examplesList = (List<ExampleItem>) getArguments().getSerializable("list");

        // every fifth row (after the first) is an ad row; k counts the ad rows inserted so far
        List<ListItem> items = new ArrayList<>();
        int k = 0;
        ListItem listItem;
        // The bound grows with k, so each inserted ad row extends the loop by one and every
        // example still gets a row. With 8 examples, i=4 becomes an ad (k=1), i=5..8 take examples
        // 4..7, and the loop stops at i=9, giving 9 rows. With 4 or fewer examples no ad row
        // appears, and an empty list gives no rows.
        for(int i = 0; i < examplesList.size() + k; i++) {
            if (i == 0) {
                // At i=0, k is always 0, so this reads the first example.
                listItem = new ListItem(1, examplesList.get(i-k));
            }
            else if ((i + 1) % 5 == 0) {
                k = k + 1;
                // Type 0 marks an ad row, which carries a blank ExampleItem. Raising k makes later
                // rows read examplesList at i-k, so no example is skipped.
                listItem = new ListItem(0, new ExampleItem());
            }
            else {
                listItem = new ListItem(1, examplesList.get(i-k));
            }
            items.add(listItem);
        }


        adapter = new ExampleAdapter(getActivity(), items, new ExampleAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ExampleItem item) {

                // Pro examples need the purchased flag. Without it the item goes to
                // FreePurchaseDialog under "Code" with from set to "examples", which that dialog
                // uses to open this same example after a purchase or reward.
                if (item.getType().equals("pro")) {
                    PreferenceStore store = PreferenceStore.getInstance();
                    if(store.getBoolean("purchased")) {
                        Intent intent = new Intent(getActivity(), CodeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("example_id", item.getId());
                        intent.putExtra("example_title", item.getTitle());
                        intent.putExtra("example_yt_url", item.getYtUrl());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        FreePurchaseDialog freePurchaseDialog = new FreePurchaseDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "examples");
                        bundle.putSerializable("Code", item);
                        freePurchaseDialog.setArguments(bundle);
                        freePurchaseDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), FreePurchaseDialog.TAG);
                    }
                }
                else {
                    // Free examples open CodeActivity only after the interstitial either closes or
                    // fails to load, so the example opens whether or not an ad is shown; both
                    // callbacks send the same id, title and video URL extras.
                    interstitialManager.showAd(new InterstitialListener() {
                        @Override
                        public void onAdClosed() {

                            Intent intent = new Intent(getActivity(), CodeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("example_id", item.getId());
                            intent.putExtra("example_title", item.getTitle());
                            intent.putExtra("example_yt_url", item.getYtUrl());
                            startActivity(intent);
                            // Replacing the used manager means the next tap works with a new
                            // InterstitialManager rather than the one just shown.
                            interstitialManager = new InterstitialManager(getActivity());
                            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            Intent intent = new Intent(getActivity(), CodeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("example_id", item.getId());
                            intent.putExtra("example_title", item.getTitle());
                            intent.putExtra("example_yt_url", item.getYtUrl());
                            startActivity(intent);
                            interstitialManager = new InterstitialManager(getActivity());
                            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return rootview;
    }

}
