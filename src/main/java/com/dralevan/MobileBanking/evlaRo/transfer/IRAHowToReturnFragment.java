/*
 * Shows how to return the IRA form, with a text field that an IraDistributionPresenter fills.
 * onCreate builds the presenter around this fragment and records an analytics state. onCreateView
 * binds the views and asks the presenter for the fax message, which is delivered through
 * showMessage. onDestroy unbinds the views and clears the presenter.
 */
package com.dralevan.MobileBanking.evlaRo.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.R;

import app.invest.transfer2.IraDistributionPresenter;
import app.invest.transfer2.IraDistributionView;
import app.tracking2.AnalyticsTracker;

public class IRAHowToReturnFragment extends Fragment implements IraDistributionView.IraMessageCallbacks
{
    private Unbinder unbinder;
    private IraDistributionView presenter;

    @BindView(R.id.image_upload)
    ImageView mImageUpload;

    @BindView(R.id.image_fax)
    ImageView mImageFax;

    @BindView(R.id.image_mail)
    ImageView mImageMail;

    @BindView(R.id.ira_fax_number)
    TextView textFaxNumber;

    @Override
    public void showMessage(String text)
    {
        // Writes into a bound view, so it must only be called while this fragment's view exists.
        textFaxNumber.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // No account is passed here, unlike IRAHomeFragment; the presenter is built from the
        // fragment alone.
        presenter = new IraDistributionPresenter(this);

        AnalyticsTracker.getInstance().trackState("How to Return the Form", "Invest", "Transfer Funds");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invest_transfer_ira_how_to_return,
                container,
                false);
        unbinder = ButterKnife.bind(this, view);

        // Called after binding so the message can be written into textFaxNumber.
        presenter.showFaxMessage();

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (unbinder != null)
        {
            unbinder.unbind();
        }

        if (presenter != null)
        {
            presenter.clear();

            presenter = null;
        }
    }
}
