/*
 * Applies the full-screen style in onCreate, before the dialog and its view are built. It then
 * inflates the privacy layout and wires the close button to dismiss. It stays cancelable, so back
 * also closes it.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import techhunt.com.androidexamples.R;

/**
 * The privacy policy, full screen, with a close button.
 */
public class PrivacyDialog extends DialogFragment {

    public static String TAG = "PrivacyDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_privacy, container, false);
        rootView.findViewById(R.id.close_button).setOnClickListener(view -> dismiss());
        return rootView;
    }
}
