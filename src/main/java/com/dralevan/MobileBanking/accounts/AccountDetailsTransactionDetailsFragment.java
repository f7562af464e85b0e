/*
 * Shows one transaction's details inside AccountDetailsActivity as two lists. The first holds
 * label/value rows built from the transaction. The second holds fund-availability rows built from
 * check holds, with a header and a conditional footer. Callers set the transaction and,
 * optionally, the check-hold list through the setters before the activity-created callback, which
 * reads both to fill the lists. While shown, the fragment collapses search and hides the account
 * spinner in the action bar. On up or back it pops itself and restores the action bar according to
 * which known fragment tag is still in the fragment manager.
 */
package com.dralevan.MobileBanking.accounts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.ActionBar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.adapters.AccountDetailsTransactionDetailsCheckHoldInformationAdapter;
import com.dralevan.MobileBanking.accounts.adapters.TransactionDetailCustomListAdapter;
import com.dralevan.MobileBanking.accounts.utilities.AccountDetailsActivityNavigationListener;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.BaseTransactionDetail.CheckHold;
import com.dralevan.common.objects.CheckHoldReason;
import com.dralevan.common.objects.TransactionDetail;
import com.dralevan.common.utilities.DateUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class AccountDetailsTransactionDetailsFragment extends Fragment
                                                      implements AccountDetailsActivityNavigationListener {

  /**
   * Used only to build the LOGGER tag below.
   */
  private static String LOG_TAG = "AccountDetails-" + AccountDetailsTransactionDetailsFragment.class.getSimpleName();
  private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);
  
  /**
   * Assigned in onActivityCreated, and every later method reads it without a null check. These
   * methods depend on that callback having run: onResume, the list builders and the up/back
   * handling.
   */
  public AccountDetailsActivity mAccountDetailsActivity;
  private TransactionDetail mCurrentTransactionDetail;
  private ListView mTransactionDetailListView;
  private ListView mAccountDetailsFundAvailablity;
  /**
   * When this stays null, the fund-availability list is never filled or made visible by this
   * class.
   */
  private List<CheckHold> checkHoldList=null; 

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(R.layout.accntdetails_transactiondetails_layout, container, false);
    setUpViews(rootView);
    return rootView;

  }

  private void setUpViews(View rootView) {
    mTransactionDetailListView = (ListView) rootView.findViewById(R.id.transactiondetailslist);
    mAccountDetailsFundAvailablity = (ListView) rootView.findViewById(R.id.accountdetails_fund_availability_list);
  }
  
  
  /**
   * Adjusts the action bar first, then fills both lists from the state set through the setters.
   */
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    mAccountDetailsActivity = (AccountDetailsActivity) getActivity();
    
    	if(getActivity() instanceof AccountDetailsActivity){
   		  Menu accountsMenu = (((AccountDetailsActivity)getActivity()).getActivityMenu());
   		  if(accountsMenu!=null)
   		  {
   		  MenuItem searchItem =  accountsMenu.findItem(R.id.action_search);
   		  MenuItemCompat.collapseActionView(searchItem);
   		  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
   		  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
   		  
   		  }
  }
 // Runs in a fixed order inside one try block, so an exception in one step skips the steps after
 // it and is only logged.
 try{
    setActionBarTitle();
    setTransactionDetailsList();
    setFundAvailablityDetailList();
 }
 catch(Exception e){
	 LOGGER.e("AccountDetailsTransactionDetailsFragment onActivityCreated"+ e.getMessage());
 }
    
  }
  
  private void setFundAvailablityDetailList(){
	  // An empty list still passes this check: the list is shown with its header and footer, and
	  // at most a hold-reason row.
	  if(getCheckHoldList()!=null){
		  mAccountDetailsFundAvailablity.setVisibility(View.VISIBLE);
		  List<NameValuePair> fundAvailablityDetailList = getFundAvailablityDetail(getCheckHoldList());
		  AccountDetailsTransactionDetailsCheckHoldInformationAdapter mCheckHoldAdapter = new AccountDetailsTransactionDetailsCheckHoldInformationAdapter(mAccountDetailsActivity, fundAvailablityDetailList,getCurrentTransactionDetail());
		  // Header and footer are added before setAdapter; older ListView versions reject header
		  // or footer views added after an adapter is set.
		  addListHeader(null);
		  addListFooter(null);
		  mAccountDetailsFundAvailablity.setAdapter(mCheckHoldAdapter);
	  }
  }
  
  /**
   * A null inflater is replaced with the activity's system inflater. The footer is only attached
   * for a discretionary hold code. Any exception, such as a null transaction or an unknown hold
   * reason, is printed and leaves the list without the footer text.
   */
  private void addListFooter(LayoutInflater inflater){
	  if(inflater==null){
    	  inflater = (LayoutInflater) mAccountDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      } 		
      View footerView = inflater.inflate(R.layout.account_details_list_footer_view, null);
      footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
  	try{  
  	  
  	   if(AppManager.getInstance().getAccountsManager().isDiscretionaryHold(getCurrentTransactionDetail().getHoldCode()) && footerView !=null){
  		   // Skips adding a second footer if this list already has one, for example when the lists
  		   // are built again for the same view.
  		   if(mAccountDetailsFundAvailablity.getFooterViewsCount()<=0){
  	  	        mAccountDetailsFundAvailablity.addFooterView(footerView);	
  	   }
  	   TextView checkHoldDescription = (TextView) footerView.findViewById(R.id.check_hold_description);
  	   // The hold description is trimmed and rendered as HTML, so markup in it shows as formatted
  	   // text.
  	   String description = AppManager.getInstance().getAccountsManager().getCheckHoldReason(getCurrentTransactionDetail().getHoldCode()).getHoldDescription().trim();
  	   checkHoldDescription.setText(Html.fromHtml(description));
  	  }
  	}catch (Exception e) {
			e.printStackTrace();
		}
  }
  
  private void addListHeader(LayoutInflater inflater){
	  if(inflater==null){
    	 inflater = (LayoutInflater) mAccountDetailsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      } 
	  View headerView = inflater.inflate(R.layout.account_details_list_header_view, null);
	  headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT));
	  // Like the footer, only one header is ever added to this list.
	  if(headerView!=null && mAccountDetailsFundAvailablity.getHeaderViewsCount()<=0){
  	        mAccountDetailsFundAvailablity.addHeaderView(headerView);
	  }
  }

  private void setActionBarTitle() {
    ActionBar actionBar = mAccountDetailsActivity.getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle(R.string.accountdetails_transaction_details);
  }

  public void setCurrentTransactionDetail(TransactionDetail currentDetail) {
    mCurrentTransactionDetail = currentDetail;
  }

  public TransactionDetail getCurrentTransactionDetail() {
    return mCurrentTransactionDetail;
  }

  /**
   * Turns the transaction into display rows: the description row, then Amount, Posted, and Balance
   * after posting. Status "pending" (any case) gives "PENDING: " plus the description, and both
   * later values become "Pending". Status "processed" gives "POSTED NOT AVAILABLE: " plus the
   * description, with the real date and balance. Any other status keeps the plain description with
   * the date and balance. A null detail yields an empty list.
   */
  private List<NameValuePair> getTransactionDetailAsList(TransactionDetail currentDetail) {
    List<NameValuePair> toReturn = new ArrayList<NameValuePair>();
    boolean isDetailPending = false;
    boolean isDetailProcessed = false;
    String modifiedTransactionDescription;
    if (currentDetail != null) {
    	        modifiedTransactionDescription = currentDetail.getDescription();
      if (currentDetail.getStatus().equalsIgnoreCase("pending")) {
        isDetailPending = true;
      } else if (currentDetail.getStatus().equalsIgnoreCase("processed")) {
        isDetailProcessed = true;
      }
   
      if (isDetailPending) {
    	  modifiedTransactionDescription = "PENDING: " + modifiedTransactionDescription;
      }
      else if (isDetailProcessed) {
    	  modifiedTransactionDescription = "POSTED NOT AVAILABLE: "+modifiedTransactionDescription;
      }
     
      // The description is used as the label, with an empty value, so it fills the first row on
      // its own.
      toReturn.add(new BasicNameValuePair(modifiedTransactionDescription, ""));
      toReturn.add(new BasicNameValuePair("Amount", currentDetail.getAmount()));
      if (isDetailPending) {
        toReturn.add(new BasicNameValuePair("Posted", "Pending"));
        toReturn.add(new BasicNameValuePair("Balance after posting", "Pending"));
      } else  {
        // The stored date is expected in MM/dd/yyyy form and is re-shown with the full month name
        // and an unpadded day, as in "MMMM d, yyyy".
        Date date = DateUtilities.formatString(currentDetail.getDate(), "MM/dd/yyyy");
        toReturn.add(new BasicNameValuePair("Posted", DateUtilities.formatDate(date, "MMMM d, yyyy")));
        toReturn.add(new BasicNameValuePair("Balance after posting", currentDetail.getBalance()));
      }     
     
    }

    return toReturn;
  }

  /**
   * Reads the current transaction, so setCurrentTransactionDetail must be called before this runs.
   */
  private void setTransactionDetailsList() {
    List<NameValuePair> transactionDetailList = getTransactionDetailAsList(getCurrentTransactionDetail());
    TransactionDetailCustomListAdapter transactionDetailAdapter = new TransactionDetailCustomListAdapter(mAccountDetailsActivity, transactionDetailList);
    mTransactionDetailListView.setAdapter(transactionDetailAdapter);
  }

  /**
   * Runs on each resume, so this screen's action-bar state comes back after the activity resumes.
   * Turning off the drawer indicator lets the up arrow show. Unlike onActivityCreated, it also
   * hides the search item.
   */
  @Override
  public void onResume() {
    mAccountDetailsActivity.mDrawerToggle.setDrawerIndicatorEnabled(false);
    mAccountDetailsActivity.setDrawerOpenTitle(getResources().getString(R.string.accountdetails_transaction_details));
    mAccountDetailsActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
    mAccountDetailsActivity.getSupportActionBar().setTitle(R.string.accountdetails_transaction_details);
    if(getActivity() instanceof AccountDetailsActivity){
      Menu accountsMenu = (((AccountDetailsActivity)getActivity()).getActivityMenu());
      if(accountsMenu!=null)
      {
      MenuItem searchItem = accountsMenu.findItem(R.id.action_search);
      MenuItemCompat.collapseActionView(searchItem);
      mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
      mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
      searchItem.setVisible(false);
      }
    }
	super.onResume();
  }

  @Override
  public void onUpNavigation() {
    onUpOrBackPressed();
  }

  @Override
  public void onBackButtonPress() {
    onUpOrBackPressed();
  }
  
  
  /**
   * All fragment lookups happen before popBackStack. The first branch that matches sets the action
   * bar for the screen left showing. A CD transaction history takes priority, then the prior
   * transaction search, then account details, and otherwise the spinner and search come back.
   * Nothing happens unless the container currently holds a fragment of this type.
   */
  private void onUpOrBackPressed() {
    Fragment currentFragment = mAccountDetailsActivity.getSupportFragmentManager().findFragmentById(R.id.accountdetails_fragment_container);
    CDAccountTransactionHistoryFragment cdAccountTransactionHistoryFragment =(CDAccountTransactionHistoryFragment) mAccountDetailsActivity.getSupportFragmentManager().findFragmentByTag(CDAccountDetailsFragment.CDACCOUNT_TRSANSACTION_HISTORY_FRAGMENT);
    AccountDetailsPriorTransactionHistoryFragment priorTransactionHistoryFragment = (AccountDetailsPriorTransactionHistoryFragment) mAccountDetailsActivity.getSupportFragmentManager().findFragmentByTag("AccountDetailsPriorTransactionHistoryFragment");
    AccountDetailsFragment  accountDetailsFragment = ( AccountDetailsFragment) mAccountDetailsActivity.getSupportFragmentManager().findFragmentByTag("AccountDetailsFragment");
    
    if (currentFragment != null) {
		
	
      if (currentFragment instanceof AccountDetailsTransactionDetailsFragment) {
    	  
        // popBackStack is asynchronous, so the fragments found above are still in the manager when
        // the action bar is set below.
        mAccountDetailsActivity.getSupportFragmentManager().popBackStack();
        if (getActivity() instanceof AccountDetailsActivity) {
          // Restore the action bar for whichever fragment is shown after popping this one
          Menu accountsMenu = (((AccountDetailsActivity)getActivity()).getActivityMenu());
          if(accountsMenu!=null)
          {
          MenuItem searchItem = accountsMenu.findItem(R.id.action_search);
          MenuItemCompat.collapseActionView(searchItem);
          if(cdAccountTransactionHistoryFragment!=null){
        	  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
              mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
        	  mAccountDetailsActivity.getSupportActionBar().setTitle(R.string.cdaccountdetails_transaction_history);
          }
          else if(priorTransactionHistoryFragment!=null){
        	  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.GONE);
              mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.GONE);
        	  mAccountDetailsActivity.getSupportActionBar().setTitle("Search Transaction");
          }
          else if(accountDetailsFragment!=null){
        	  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
              mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
              mAccountDetailsActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
          }
          else{
        	  mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner).setVisibility(View.VISIBLE);
              mAccountDetailsActivity.getSupportActionBar().getCustomView().findViewById(R.id.account_details_spinner_text_view).setVisibility(View.VISIBLE);
              searchItem.setVisible(true);
          }
          }
        }
      } 
    }
  }
 
  public List<CheckHold> getCheckHoldList() {
	return checkHoldList;
  }

  public void setCheckHoldList(List<CheckHold> checkHoldList) {
	this.checkHoldList = checkHoldList;
  }

  /**
   * Builds one row per hold, with the business-day count as the label and the available amount as
   * the value. For example, "1" becomes "Next Business day" and "3" becomes "3 Business days". If
   * the current hold code resolves to a reason, a final "Hold Reason" row with its hold type is
   * added.
   */
  private List<NameValuePair> getFundAvailablityDetail(List<CheckHold> checkHoldList) {
	  List<NameValuePair> fundAvailabilityDetailtoReturn = new ArrayList<NameValuePair>();
	  CheckHoldReason checkHoldReason = null;
	  for (int i = 0 ; i < checkHoldList.size();i++){
		  String checKHoldLeftLabel = checkHoldList.get(i).getBusinessDay();
		  if(checKHoldLeftLabel.equalsIgnoreCase("1")){
			  checKHoldLeftLabel = "Next Business day";
		  }else{
			    checKHoldLeftLabel =  checKHoldLeftLabel + " Business days"; 
		  }
		  fundAvailabilityDetailtoReturn.add(new BasicNameValuePair(checKHoldLeftLabel,  checkHoldList.get(i).getAvailableAmount()));
	  }
	   try{
		   // A failed lookup is printed and only drops the Hold Reason row; the business-day rows
		   // are still returned.
		   checkHoldReason =AppManager.getInstance().getAccountsManager().getCheckHoldReason(getCurrentTransactionDetail().getHoldCode());
	      }catch(Exception e){	  
		  e.printStackTrace();
	  }
	  	if(checkHoldReason!=null){
	  		String checKHoldLeftLabelHoldReason = "Hold Reason";
	  		Log.d("Account Deatils Check Hold Reason Information", checkHoldReason.getHoldType());
			fundAvailabilityDetailtoReturn.add(new BasicNameValuePair(checKHoldLeftLabelHoldReason, checkHoldReason.getHoldType()));
	  	}
	return  fundAvailabilityDetailtoReturn;
  }
  
}
