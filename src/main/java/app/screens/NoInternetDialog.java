/*
 * Full-screen dialog for a missing connection with four exits: close, quit the app, retry through
 * a caller-supplied RetryCallback, or open the system data roaming settings. newInstance attaches
 * the callback to a new dialog. onCreateView inflates the layout, finds the buttons through
 * initViews and wires them, and onStart sizes the window to the whole screen.
 */
package app.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import techhunt.com.androidexamples.R;

public class NoInternetDialog extends DialogFragment {

    public static String TAG = "NoInternetFragment";
    private TextView dialogTitle, dialogDesc;
    private Button goaway, retry, settings;
    private ImageView closeButton;
    /**
     * Held in a plain field and set only by newInstance; a dialog made with the no-arg constructor
     * has no callback, and its retry button then only dismisses.
     */
    private NoInternetDialog.RetryCallback callback;

    /**
     * The caller implements this to rerun whatever needed the connection; the dialog calls onRetry
     * after it has dismissed itself.
     */
    public interface RetryCallback {
        public void onRetry();
    }

    public NoInternetDialog() {
    }

    /**
     * Called on an existing instance. It stores the callback on that instance and on the new
     * dialog it returns, and does not read activity.
     */
    public NoInternetDialog newInstance(Activity activity, NoInternetDialog.RetryCallback callback) {
        this.callback = callback;
        NoInternetDialog dialog = new NoInternetDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must precede dialog creation; the full-screen style pairs with the sizing done
        // in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.network_dialog, container, false);
        initViews(rootView);

        closeButton.setOnClickListener(view -> dismissDialog(view));

        goaway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // finishAffinity closes this activity and the ones below it in the task, then
                // System.exit ends the process.
                getActivity().finishAffinity();
                System.exit(0);
            }
        });

        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dismisses first, then lets the caller try again; with no callback the button
                // only closes the dialog.
                if(callback != null) {
                    callback.onRetry();
                }
            }
        });

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(getActivity(), "Turn on Internet", Toast.LENGTH_SHORT).show();
                // Opens the system data roaming settings screen, then finishes the host activity,
                // so the user does not return to it from settings.
                Intent intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                startActivity(intent);
                getActivity().finish();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizes the window to the whole screen once it exists after super.onStart.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Passes the dismissal on to the host activity when it implements OnDismissListener,
        // whichever button caused it.
        FragmentActivity activity = getActivity();
        if (activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    public final void initViews(View rootView) {
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        dialogTitle = (TextView) rootView.findViewById(R.id.dialog_title);
        dialogDesc = (TextView) rootView.findViewById(R.id.dialog_desc);
        goaway = (Button) rootView.findViewById(R.id.goaway);
        retry = (Button) rootView.findViewById(R.id.retry);
        settings = (Button) rootView.findViewById(R.id.settings);
    }

    /**
     * Unlike the other buttons, closing only dismisses: it calls no callback and neither finishes
     * the activity nor opens settings.
     */
    private void dismissDialog(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
