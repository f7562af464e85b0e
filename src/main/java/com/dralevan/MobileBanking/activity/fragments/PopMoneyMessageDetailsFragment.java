/*
 * Shows a message's subject and body, or the body alone when bodyOnly is set, and titles the host
 * activity. The setters must be called before the view is created, since onCreateView reads the
 * fields only once.
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralevan.MobileBanking.R;

public class PopMoneyMessageDetailsFragment extends Fragment {

    private String subject;
    private String body;
    private boolean bodyOnly;

    public void setBodyOnly(boolean bodyOnly) {
        this.bodyOnly = bodyOnly;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_layout_popmoney_message_details, container, false);
        getActivity().setTitle(getString(R.string.popmoney_message_details_title));
        // Body-only mode hides the subject views and the divider, and shows the body in its own
        // text view instead of the normal body field.
        if (bodyOnly) {
            v.findViewById(R.id.activity_popmoney_details_message_subject).setVisibility(View.GONE);
            v.findViewById(R.id.divider).setVisibility(View.GONE);
            v.findViewById(R.id.activity_popmoney_details_message_subject_text).setVisibility(View.GONE);
            TextView bodyOnlyText = (TextView)v.findViewById(R.id.activity_popmoney_details_message_body_only);
            bodyOnlyText.setVisibility(View.VISIBLE);
            bodyOnlyText.setText(body);
        } else {
            ((TextView)v.findViewById(R.id.activity_popmoney_details_message_subject_text)).setText(subject);
            ((TextView)v.findViewById(R.id.activity_popmoney_details_message_subject_body)).setText(body);
        }
        return v;
    }
}
