/*
 * Sets a full-screen style and turns off cancelling in onCreate, so back and outside taps do not
 * close the notice. The close button is the only way out: it dismisses the fragment and then
 * finishes the hosting activity, so the user never returns to the screen behind it.
 */
package app.shared.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import techhunt.com.androidexamples.R;

/**
 * Full-screen notice that the service is under maintenance; closing it ends the activity.
 */
public class MaintenanceDialog extends DialogFragment {

    public static String TAG = "MaintenanceDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_maintenance, container, false);
        rootView.findViewById(R.id.close_button).setOnClickListener(view -> {
            dismiss();
            requireActivity().finish();
        });
        return rootView;
    }
}
