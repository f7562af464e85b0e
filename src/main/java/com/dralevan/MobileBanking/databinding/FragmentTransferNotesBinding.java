package com.dralevan.MobileBanking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralevan.MobileBanking.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of layout fragment_transfer_notes (the transfer note editor).
 */
public final class FragmentTransferNotesBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final Button doneButton;
    public final TextInputEditText edittextTransfersNotesMessage;
    public final TextView wordCount;

    private FragmentTransferNotesBinding(ConstraintLayout rootView, Button doneButton,
                                         TextInputEditText edittextTransfersNotesMessage, TextView wordCount) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.edittextTransfersNotesMessage = edittextTransfersNotesMessage;
        this.wordCount = wordCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentTransferNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTransferNotesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transfer_notes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTransferNotesBinding bind(View view) {
        int id = R.id.button_transfers_notes_done;
        Button doneButton = ViewBindings.findChildViewById(view, id);
        if (doneButton != null) {
            id = R.id.edittext_transfers_notes_message;
            TextInputEditText message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                id = R.id.textview_transfers_notes_message_wordcount;
                TextView wordCount = ViewBindings.findChildViewById(view, id);
                if (wordCount != null) {
                    return new FragmentTransferNotesBinding((ConstraintLayout) view, doneButton, message, wordCount);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
