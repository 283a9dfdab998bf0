/*
 * Reads a Post from its arguments when the view is created, shows the post's title and wires the
 * share button. The listener is a plain field set from outside; with none set, the button only
 * dismisses.
 */
package app.shared.core.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.shared.core.model.Post;

import techhunt.com.androidexamples.R;

/**
 * Shows the post of the "POST" argument with a share button, which reports the post to the
 * listener and closes the sheet.
 */
public class ShareSheet extends DialogFragment {

    public static String TAG = "ShareSheet";
    private OnShareListener listener;

    public interface OnShareListener {
        void onShare(Post post);
    }

    public void setOnShareListener(Context context, OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.share_sheet, container, false);
        // Arguments holding a Post under "POST" must be set before the view is created; with no
        // arguments or another key, the cast or the title call fails.
        Post post = (Post) getArguments().getSerializable("POST");
        ((TextView) rootView.findViewById(R.id.post_title)).setText(post.getTitle());
        rootView.findViewById(R.id.share_button).setOnClickListener(view -> {
            if (listener != null) {
                listener.onShare(post);
            }
            dismiss();
        });
        return rootView;
    }
}
