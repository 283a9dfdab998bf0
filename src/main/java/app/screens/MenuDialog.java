/*
 * Full-screen menu dialog with profile, upgrade, share, more apps, about and privacy entries, each
 * opening an activity or another dialog. onCreateView inflates the layout and calls initViews,
 * which finds the views and sets the upgrade entry's visibility from the "purchased" flag. It then
 * attaches one click handler per entry. onResume reloads the stored profile picture whenever the
 * dialog comes back to the front, and onStart stretches the window to full screen. State comes
 * from PreferenceStore keys: "purchased", "LOGGED" and "IMAGE_USER".
 */
package app.screens;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils;
import app.shared.core.util.PreferenceStore;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.talnelor.learncode.AboutUsActivity;
import com.talnelor.learncode.LoginActivity;
import com.talnelor.learncode.ProfileActivity;
import com.talnelor.learncode.billing.PurchaseActivity;

import techhunt.com.androidexamples.R;

public class MenuDialog extends DialogFragment{

    public static String TAG = "MenuDialog";
    private CardView userProfile;
    private TextView titleView, subTitleView;
    private LinearLayout shareMenu, moreAppMenu, privacyMenu, aboutMenu, getProMenu;
    private ImageView userProfilePic, closeButton;
    private View viewGetPro;

    public MenuDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same full-screen style as the other dialogs in this package; setStyle has to come before
        // the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        initViews(rootView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // This entry is visible only while "purchased" is false (see initViews); it opens the
        // checkout activity with a fade transition.
        getProMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent checkout = new Intent(getActivity(), PurchaseActivity.class);
                checkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(checkout);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        shareMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.share(getActivity());
            }
        });

        moreAppMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.moreApps(getActivity());
            }
        });

        aboutMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about = new Intent(getActivity(), AboutUsActivity.class);
                about.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(about);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        privacyMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy dialog goes through the activity's fragment manager, so it opens on
                // top and this menu stays underneath it.
                PrivacyDialog dialog = new PrivacyDialog();
                dialog.show(getActivity().getSupportFragmentManager().beginTransaction(), PrivacyDialog.TAG);
            }
        });

        userProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PreferenceStore store = PreferenceStore.getInstance();
                Intent intent;

                // LOGGED is compared with the string "TRUE", not stored as a boolean. Any other
                // stored value sends the user to LoginActivity with FROM set to "HOME", which
                // tells the login screen where it was opened from.
                if(store.getString("LOGGED").equals("TRUE")) {
                    intent = new Intent(getActivity(), ProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FROM", "HOME");
                }

                // Both branches share this launch and fade transition; only the target activity
                // and the FROM extra differ.
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applies the full-screen size once the window exists after super.onStart; getDialog() can
        // be null, so the check guards the call.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the host activity react when the menu closes, if the host implements
        // OnDismissListener.
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a picture changed in another screen shows when the user comes
        // back. If IMAGE_USER is empty, the image view keeps whatever it already shows. Otherwise
        // Picasso loads the stored path, uses the placeholder drawable while loading and on error,
        // and skips the fade.
        if(!PreferenceStore.getInstance().getString("IMAGE_USER").equals("")) {
            RequestCreator request = Picasso.get().load(PreferenceStore.getInstance().getString("IMAGE_USER"));
            request.placeholder(R.drawable.ic_user_place_holder);
            request.error(R.drawable.ic_user_place_holder);
            request.noFade();
            // NO_STORE keeps the loaded bitmap out of Picasso's memory cache, so each resume loads
            // it again instead of reusing a copy kept in memory.
            request.memoryPolicy(MemoryPolicy.NO_STORE);
            request.into(userProfilePic);
        }
    }

    public final void initViews(View rootView) {
        userProfile = (CardView) rootView.findViewById(R.id.user_profile);
        userProfilePic = (ImageView) rootView.findViewById(R.id.user_profile_pic);
        titleView = (TextView) rootView.findViewById(R.id.titleView);
        subTitleView = (TextView) rootView.findViewById(R.id.subTitleView);
        shareMenu = (LinearLayout) rootView.findViewById(R.id.share_menu);
        moreAppMenu = (LinearLayout) rootView.findViewById(R.id.more_app_menu);
        privacyMenu = (LinearLayout) rootView.findViewById(R.id.privacy_menu);
        aboutMenu = (LinearLayout) rootView.findViewById(R.id.about_menu);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        getProMenu = (LinearLayout) rootView.findViewById(R.id.get_pro_menu);
        viewGetPro = rootView.findViewById(R.id.view_get_pro);

        // The upgrade entry and view_get_pro are hidden or shown together. This runs only when the
        // view is built, so a purchase made while the menu is open takes effect the next time the
        // menu opens.
        PreferenceStore store = PreferenceStore.getInstance();
        if(store.getBoolean("purchased")) {
            getProMenu.setVisibility(View.GONE);
            viewGetPro.setVisibility(View.GONE);
        } else {
            getProMenu.setVisibility(View.VISIBLE);
            viewGetPro.setVisibility(View.VISIBLE);
        }
    }
}
