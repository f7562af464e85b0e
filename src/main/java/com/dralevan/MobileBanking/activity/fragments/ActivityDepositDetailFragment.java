/*
 * Shows one deposit's details as a list of text lines, built from either a DepositItem or an
 * RDCTransactionDetail. A caller must pass one of them through its setter before the view is
 * created; when both are set, the DepositItem wins. The check-image button starts a load through
 * CheckImagesInteractorImpl, and on success the showCheckImages callback adds a
 * CheckImagesFragment on top of this one. onResume hides the search and help menu items and
 * records whether search was expanded. onLoadComplete and onLoadFailed pop the back stack and
 * restore the history title and search for the fragment tagged
 * "ActivityDepositDetailsFromHistory".
 */
package com.dralevan.MobileBanking.activity.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevan.MobileBanking.BaseFragment;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.activity.adapters.DepositDetailsAdapter;
import com.dralevan.MobileBanking.activity.objects.DepositItem;
import com.dralevan.common.objects.RDCTransactionDetail;

import check.CheckImages;
import app.activity.ActivityLoadListener;
import app.activity.ActivityUtil;
import app.deposit4.CheckImagesInteractor;
import app.deposit4.CheckImagesInteractorImpl;
import app.bank.data.ServiceError;
import app.account.support.Logger;
import reporting.Analytics;
import app.tracking2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * This Fragment class is used for displaying Deposit details
 **/
public class ActivityDepositDetailFragment extends BaseFragment implements ActivityLoadListener, CheckImagesInteractor.CheckImagesView {
	private final String tag = ActivityDepositDetailFragment.class.getSimpleName();
	/**
	 * Found in onResume and read again in updateHistoryToolbar, which expects it to have been set.
	 */
	private MenuItem searchMenuItem;    // SearchViewItem
    private Unbinder unbinder;

	@BindView(R.id.deposit_detail_list)
	ListView mDepositDetailList;
	@BindView(R.id.layout_view_account_details)
	LinearLayout mViewAccountDetailsLayout;
	@BindView(R.id.activity_depositdetails_viewimage)
	TextView mButtonCheckImage;

	private DepositDetailsAdapter adapter;
	private AllyBankUserActivity activity;
	private List<String> detailItems;
	private FragmentManager fragmentManager;
	private DepositItem depositDetails;
	private RDCTransactionDetail transactionDetail;
	/**
	 * Records that search was expanded when this screen resumed, so it can be expanded again
	 * later. The code only ever sets it to true.
	 */
	private boolean searchActive = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.e(tag,"ActivityDepositDetailFragment :: onCreate() START");
		activity = (AllyBankUserActivity) getActivity();
		activity.setTitle(getResources().getString(R.string.activity_depositdetails_header));
		// Created once per fragment instance. onCreateView fills it only while it is empty, so a
		// recreated view reuses the lines instead of appending duplicates.
		detailItems = new ArrayList<String>();
		fragmentManager = getActivity().getSupportFragmentManager();
		Logger.e(tag,"ActivityDepositDetailFragment :: onCreate() END");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView (inflater, container, savedInstanceState);

		View fragView = inflater.inflate(R.layout.activity_deposit_details, null);
		unbinder = ButterKnife.bind(this, fragView);

		if(depositDetails != null)
		{
			if(detailItems != null && detailItems.size() == 0)
			{
				// The first line joins title and subtitle with a space. The date line is added
				// only when a date exists, so the list holds three or four lines.
				detailItems.add(depositDetails.getTitle()+" "+depositDetails.getSubtitle());
				detailItems.add(depositDetails.getDescription());
				if(depositDetails.getDate() != null)
					detailItems.add(ActivityUtil.formatDateLong(depositDetails.getDate()));
				// An empty status and a rejected status, in any case, both show the rejected
				// string. For example, a status of "" shows the deposit_rejected text. A null
				// status would throw here.
				if(depositDetails.getStatus().equals("") || depositDetails.getStatus().equalsIgnoreCase(activity.getResources().getString(R.string.deposit_rejected)))
					detailItems.add(activity.getResources().getString(R.string.deposit_rejected));
				else
					detailItems.add(depositDetails.getStatus());
			}
			adapter = new DepositDetailsAdapter(activity, detailItems);
			// Unlike the rejected check, this comparison is case-sensitive. The transaction branch
			// never shows this layout.
			if(depositDetails.getStatus().equals(activity.getResources().getString(R.string.deposit_approved)))

			{
				mViewAccountDetailsLayout.setVisibility(View.VISIBLE);
			}
		}
		else if(transactionDetail != null)
		{
			if(detailItems != null && detailItems.size() == 0)
			{
				detailItems.add(transactionDetail.getMaskedAccountName()+" "+transactionDetail.getMaskedAccountNumber());
				detailItems.add(transactionDetail.getDepositName());
				if(transactionDetail.getDate() != null)
					detailItems.add(ActivityUtil.formatDateLong(transactionDetail.getDate()));
				if(transactionDetail.getDepositStatus().equals("") || transactionDetail.getDepositStatus().equalsIgnoreCase(activity.getResources().getString(R.string.deposit_rejected)))
					detailItems.add(activity.getResources().getString(R.string.deposit_rejected));
				else
					detailItems.add(transactionDetail.getDepositStatus());
			}
			adapter = new DepositDetailsAdapter(activity, detailItems);
		}
		// If neither detail was set, the adapter is null and the list stays empty.
		mDepositDetailList.setAdapter(adapter);

		return fragView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The unbinder is null when onCreateView never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@OnClick(R.id.activity_depositdetails_viewimage)
	public void onOpenAccountClick() {
		activity.showProgress(false);
		// Requires depositDetails to be set; the transaction path carries no check id.
		new CheckImagesInteractorImpl().loadCheckImages(this, depositDetails.getCheckId());
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.resetToolbar();
		// Get the toolbar menu
		AllyBankUserActivity currentActivity = (AllyBankUserActivity) getActivity();
		// The toolbar menu may not exist yet, so menu changes are skipped until it does.
		if (currentActivity != null && currentActivity.getMenu() != null) {
			this.searchMenuItem = currentActivity.getMenu().findItem(R.id.action_activity_search);
			// An expanded search is collapsed while details are shown, and the flag lets
			// updateHistoryToolbar reopen it.
			if (MenuItemCompat.isActionViewExpanded(searchMenuItem)) {
				searchActive = true;
				MenuItemCompat.collapseActionView(searchMenuItem);
			}
			searchMenuItem.setVisible(false);
			activity.getMenu().findItem(R.id.action_help).setVisible(false);
		}
		AnalyticsTracker.getInstance().trackState("Deposits Details", "Accounts", "Activity");
	}

	public void setDepositDetails(DepositItem item)
	{
		depositDetails = item;
	}

	/**
	 * A deposit row of the transaction history (the calendar and scheduled lists): its account,
	 * name, date and status are shown; it carries no check id, so no check image is offered.
	 */
	public void setTransactionDetail(RDCTransactionDetail detail)
	{
		transactionDetail = detail;
	}

	private void updateHistoryToolbar() {
		// The current fragment is looked up before popBackStack, which only schedules the pop. The
		// code expects a fragment in activity_content, or getTag throws.
		Fragment currentFragment = fragmentManager.findFragmentById(R.id.activity_content);
		fragmentManager.popBackStack();
		Logger.e(tag,"currentFragment.getTag():: "+currentFragment.getTag());
		if (currentFragment.getTag()!= null && currentFragment.getTag().equalsIgnoreCase("ActivityDepositDetailsFromHistory")) {
			activity.setTitle(getResources().getString(R.string.deposit_history_title));
			// Assumes onResume found the search item. Otherwise searchMenuItem is null here.
			searchMenuItem.setVisible(true);

			//if search was active prior to opening deposit details, restore search mode to active
			if(searchActive) {
				MenuItemCompat.expandActionView(searchMenuItem);
			}
			activity.getMenu().findItem(R.id.action_help).setVisible(false);
		}
	}

	@Override
	public void onLoadComplete()
	{
		updateHistoryToolbar();
	}

	@Override
	public void onLoadFailed()
	{
		updateHistoryToolbar();
	}

    @Override
    public void showCheckImages(CheckImages checkImages, String accountNumber) {
        // Skips the UI work when the activity is closing, since the load can finish after the user
        // leaves.
        if (!activity.isFinishing()) {
            activity.hideProgress();
            showCheckImageFragment(checkImages);
        }
    }

    private void showCheckImageFragment(CheckImages checkImages) {
        CheckImagesFragment fragment = new CheckImagesFragment();

        fragment.setCheckImages(checkImages);
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The images fragment is added rather than replacing this one, so this fragment stays
            // underneath. The back stack entry lets Back remove it.
            fragmentTransaction.add(R.id.activity_content, fragment,
                    "ActivityFragmentViewCheckImage");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (final Exception e) {
            Analytics.logException(e);
        }
    }

    @Override
    public void showError(ServiceError serviceError) {
        if (!activity.isFinishing()) {
            activity.hideProgress();
            activity.showServiceError(serviceError, activity);
        }
    }
}
