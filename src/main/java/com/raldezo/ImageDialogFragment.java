/*
 * Builds a dialog that shows one drawable resource under a title. newInstance packs both values
 * into the fragment's arguments, and onCreateDialog reads them back to build an AlertDialog whose
 * only content is an ImageView.
 */
package com.raldezo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

/**
 * Shows a wonder's picture in a dialog titled with its name.
 */
public class ImageDialogFragment extends DialogFragment {

    private static final String ARG_DRAWABLE = "drawable";
    private static final String ARG_NAME = "name";

    /**
     * Values go into arguments rather than fields because the system restores arguments when it
     * recreates the fragment, so the dialog still has its picture after a rotation.
     */
    public static ImageDialogFragment newInstance(int drawable, String name) {
        Bundle args = new Bundle();
        args.putInt(ARG_DRAWABLE, drawable);
        args.putString(ARG_NAME, name);
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView image = new ImageView(getActivity());
        image.setImageResource(getArguments().getInt(ARG_DRAWABLE));
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_NAME))
                .setView(image)
                .create();
    }
}
