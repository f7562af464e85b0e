/*
 * Fragment that shows one check image with its number in the title. The caller sets the number and
 * the Base64 image text through the setters before the view is created, since onCreateView reads
 * them once. The host must be AccountDetailsActivity, whose fragment back stack the close button
 * pops.
 */
package com.dralevan.MobileBanking.accounts;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.common.utilities.Base64ImageMagic;

/**
 * Fragment to display check image.
 */
public class TransactionDetailsCheckImage extends Fragment {
    private String mCheckNumber;
    private String mCheckImage;
    private AccountDetailsActivity mAccountDetailsActivity;

    private Button mCloseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        mAccountDetailsActivity = (AccountDetailsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.accountdetails_transactiondetails_check_image, container, false);

        TypefacedTextView titleTextView = (TypefacedTextView) view.findViewById(R.id.account_details_checkhold_front_text_view_title);
        // Appends a space and the number to the layout's title text, e.g. "Check" and "1042" give
        // "Check 1042"; a null number appends "null".
        titleTextView.setText(new StringBuffer().append(titleTextView.getText()).append(" ").append(getCheckNumber()).toString());

        ImageView checkimageView = (ImageView) view.findViewById(R.id.account_details_checkhold_check_image);
        // With a null or empty string the ImageView keeps whatever the layout gives it.
        if (getCheckImage() != null && !getCheckImage().isEmpty()) {
            checkimageView.setImageBitmap(Base64ImageMagic.decodedImage(getCheckImage()));
        }

        mCloseButton = (Button) view.findViewById(R.id.accountdetails_transactiondetails_fragment_close);

        mCloseButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Removes the top back-stack entry, which closes this fragment when it was added
                // to the back stack.
                mAccountDetailsActivity.getSupportFragmentManager().popBackStack();
            }
        });

        return view;
    }

    /**
     * sets the check number
     * 
     * @param checkNumber
     */
    public void setCheckNumber(String checkNumber) {
        this.mCheckNumber = checkNumber;
    }

    /**
     * gets the check number
     */
    public String getCheckNumber() {
        return this.mCheckNumber;
    }

    /**
     * sets the check image
     * 
     * @param checkImage
     */
    public void setCheckImage(String checkImage) {
        this.mCheckImage = checkImage;
    }

    /**
     * gets the check image
     */
    public String getCheckImage() {
        return this.mCheckImage;
    }
}
