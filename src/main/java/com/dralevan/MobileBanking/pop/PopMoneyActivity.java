/*
 * Runs the pay-a-person flow in one container view, where every screen change ends in
 * presentFragment, which posts the transaction to the UI thread so that callbacks arriving on
 * worker threads can call it. The payment being built lives in the POPManager and is read through
 * getCurrentPayment, while the activity keeps the selected contact, pending payment, deposit
 * account, limits and receive results that later screens read back. Requests start through
 * AsyncTasks, plain threads or POPManager calls, and their answers come back through the
 * POPMoneyListener methods, which stop the progress dialog and pick the next screen.
 * currentFragmentIndex records the PopConstants index of the screen last shown.
 */
package com.dralevan.MobileBanking.pop;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.pop.listeners.ParentActivityListener;
import com.dralevan.MobileBanking.pop.listeners.PopMoneyFragmentItemSelectionListener;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.asynctasks.PopMoneyContinueTransferTask;
import com.dralevan.common.asynctasks.PopMoneyFetchPopLimitTask;
import com.dralevan.common.asynctasks.PopRetrieveEmailTokenInfoTask;
import com.dralevan.common.asynctasks.PopRetrievePhoneAndEmailTokenInfoTask;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.pop.CashEdgeAPIResponse;
import com.dralevan.common.objects.pop.CashEdgeTokenValidationCodeResponse;
import com.dralevan.common.objects.pop.NewPopMoneyTransfer;
import com.dralevan.common.objects.pop.POPAccountsContacts;
import com.dralevan.common.objects.pop.POPContacts;
import com.dralevan.common.objects.pop.POPEmailContacts;
import com.dralevan.common.objects.pop.POPPhoneContacts;
import com.dralevan.common.objects.pop.PopAccount;
import com.dralevan.common.objects.pop.PopContinueTransferReqObj;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopLimit;
import com.dralevan.common.objects.pop.PopMoneyDetailsListAdapterInput;
import com.dralevan.common.objects.pop.PopMoneyTransfers;
import com.dralevan.common.objects.pop.PopOutOfWalletResponse;
import com.dralevan.common.objects.pop.PopPendingPayment;
import com.dralevan.common.objects.pop.PopPendingPaymentsResponse;
import com.dralevan.common.objects.pop.PopPhone;
import com.dralevan.common.objects.pop.PopReceivePaymentResponse;
import com.dralevan.common.objects.pop.SendCashEdgeTokenResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Host of the pay-a-person flow: sending money to a contact, receiving pending payments, contacts
 * and the profile's phones and emails. It holds the payment being built and the picks of its
 * screens, shows each screen by its index (PopConstants) in R.id.fragment_swap_pop and answers the
 * screens' callbacks and the POPManager's.
 */
public class PopMoneyActivity extends BaseActivity implements PopMoneyFragmentListener,
		PopMoneyReceiveMoneyListener, PopMoneyFragmentItemSelectionListener,
		POPManager.POPMoneyListener, ParentActivityListener {

	/** Payment speed sent with a new payment. */
	private static final String PAYMENT_SPEED = "Standard";

	/**
	 * Taken from AppManager in onCreate; it holds the current payment, contacts and profile data,
	 * and its answers come back to this activity as POPMoneyListener.
	 */
	public POPManager mPOPManager;
	/**
	 * This field and the three below all hold this activity, each typed as one of the listener
	 * interfaces it implements.
	 */
	public final PopMoneyReceiveMoneyListener mpopMoneyReceiveMoneyListener = this;
	public final PopMoneyFragmentListener mpopMoneyFragmentListener = this;
	public final PopMoneyFragmentItemSelectionListener popMoneyFragmentItemSelectionListener = this;
	public final POPManager.POPMoneyListener popMoneyListener = this;
	/** Index (PopConstants) of the screen now shown. */
	public int currentFragmentIndex = PopConstants.POP_MONEY_FRAGMENT;
	/** True when the contact screens were opened from the contacts link rather than the To field. */
	public boolean fromContactLink;
	/** True when a token flow was started from the landing screen's banner. */
	public boolean IS_FROM_POP_BANNER;
	/** True when the profile's phones and emails must be loaded again before the next screen. */
	public boolean isRefreshProfileInfoData;

	/**
	 * Set only when showFragment builds a new landing screen; refreshLanding redraws through it
	 * after a step returns to the landing.
	 */
	private PopMoneyFragment mPopMoneyFragment;
	/**
	 * The contact whose detail screen is open; the detail rows and the payment's contact come from
	 * it, and it is cleared by a successful delete and by starting a new payment.
	 */
	private POPContacts selectedContact;
	private boolean contactDeleted;
	private String deletedContactName;
	/**
	 * The pending payment the code steps work on; sendCode and submitOTPCode2FA read it, so
	 * loadReceiveMoneySinglePaymentFragment or load2FAFragment must set it first.
	 */
	private PopPendingPayment selectedCurrentPendingPayment;
	/**
	 * Set by selectDepositAccount and receivePayment; its cfiid goes with the code requests
	 * through depositCfiid, which sends an empty string while it is null.
	 */
	private PopAccount depositAccount;
	/**
	 * Replaced only when popLimitRecieved gets a non-null map, so a failed load leaves the earlier
	 * limits in place.
	 */
	private HashMap<String, List<PopLimit>> popLimits = new HashMap<>();
	private PopOutOfWalletResponse popOutOfWalletResponse;
	/**
	 * Rebuilt by each receivePayment, with one response per deposited payment in the order they
	 * were selected.
	 */
	private final ArrayList<PopReceivePaymentResponse> confirmationArray = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(R.id.fragment_swap_pop);
		setContentView(container);
		try {
			mPOPManager = AppManager.getInstance().getPopManager();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Registers for the manager's answers; onDestroy removes the registration only while this
		// activity is still the listener.
		mPOPManager.setPopMoneyListener(this);
		// Records which screen the receive flow was entered from, defaulting to "LANDING" when
		// nothing set it before.
		if (mPOPManager.getReceiveMoneyFromScreen() == null) {
			mPOPManager.setReceiveMoneyFromScreen("LANDING");
		}
		// Only on a fresh start: after re-creation the fragment manager restores the shown screens
		// itself. The loading screen clears the back stack and is not added to it.
		if (savedInstanceState == null) {
			presentFragment(new PopMoneyLoadingFragment(), true, false, false, R.id.fragment_swap_pop);
		}
	}

	// ---- showing screens ----

	/** Shows the screen of the given index (PopConstants); safe to call from a worker thread. */
	public void showFragment(int index) {
		Fragment fragment;
		// Only these indexes are handled here; any other index throws IllegalArgumentException,
		// and the remaining screens are shown through present.
		switch (index) {
			case PopConstants.POP_MONEY_FRAGMENT:
				mPopMoneyFragment = new PopMoneyFragment();
				fragment = mPopMoneyFragment;
				break;
			case PopConstants.POP_REGISTRATION_FRAGMENT:
				fragment = new PopMoneyRegistrationFragment();
				break;
			case PopConstants.UPDATE_PROFILE_INDEX:
			case PopConstants.VALIDATE_INFO_INDEX:
				fragment = new PopMoneyUpdateProfileFragment();
				Bundle args = new Bundle();
				// One profile screen serves both indexes; the flag tells it whether it was opened
				// to validate info.
				args.putBoolean(PopConstants.FROM_VALIDATE_INFO, index == PopConstants.VALIDATE_INFO_INDEX);
				fragment.setArguments(args);
				break;
			case PopConstants.POP_HELP_FAQ:
				// Help goes to the base class's handleHelpAndFAQ on the UI thread, and the early
				// return leaves currentFragmentIndex unchanged.
				runOnUiThread(() -> handleHelpAndFAQ(getClass().getSimpleName()));
				return;
			case PopConstants.POP_SUPPORTED_CARRIERS_INDEX:
			case PopConstants.POP_RECEIVEMONEY_SUPPORTED_CARRIERS_FRAGMENT:
				fragment = new PopMoneySupportedCarrierFragment();
				break;
			default:
				throw new IllegalArgumentException("No pop screen of index " + index);
		}
		currentFragmentIndex = index;
		// The landing screen clears the back stack and is not added to it, so it becomes the root;
		// every other screen here is stacked, so back returns from it.
		presentFragment(fragment, index == PopConstants.POP_MONEY_FRAGMENT, index != PopConstants.POP_MONEY_FRAGMENT,
				true, R.id.fragment_swap_pop);
	}

	/**
	 * Shows a screen in the container: clearBackStack drops the screens before it, addToBackStack
	 * lets back return from it, animate uses the open transition. Safe to call from a worker thread.
	 */
	public void presentFragment(final Fragment fragment, final boolean clearBackStack, final boolean addToBackStack,
			final boolean animate, final int containerId) {
		runOnUiThread(() -> {
			// Any screen change ends a running progress dialog, so a request that ends by showing
			// a screen needs no separate stop.
			stopProgressDialog();
			FragmentManager fm = getSupportFragmentManager();
			if (clearBackStack) {
				// A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
				fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			FragmentTransaction ft = fm.beginTransaction();
			if (animate) {
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
			}
			// The tag and the back stack name are both the class name; clearFragmentStackUpto and
			// selectDepositAccount look screens up by that name.
			ft.replace(containerId, fragment, fragment.getClass().getName());
			if (addToBackStack) {
				ft.addToBackStack(fragment.getClass().getName());
			}
			// commitAllowingStateLoss lets a change posted from a worker thread commit even after
			// the state was saved, instead of throwing IllegalStateException.
			ft.commitAllowingStateLoss();
		});
	}

	private void present(Fragment fragment, int index) {
		// Every screen shown this way is stacked with the open transition, so back returns to the
		// screen below it.
		currentFragmentIndex = index;
		presentFragment(fragment, false, true, true, R.id.fragment_swap_pop);
	}

	/** Pops the screens above the one of the given tag (class name); inclusive pops that one too. */
	public void clearFragmentStackUpto(final String tag, final boolean inclusive) {
		// Flag 0 pops the screens above the named entry and keeps it; POP_BACK_STACK_INCLUSIVE
		// pops that entry too. A name not on the stack pops nothing.
		runOnUiThread(() -> getSupportFragmentManager().popBackStackImmediate(tag,
				inclusive ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0));
	}

	public void presentPopLandingFragment() {
		showFragment(PopConstants.POP_MONEY_FRAGMENT);
	}

	/** After registration the profile is loaded again before the landing screen shows. */
	public void presentPopLandingFragmentForRegistration() {
		// Marked logged in before the reload, which ends by showing the landing screen once phones
		// and emails are loaded.
		mPOPManager.setLoggedIn(true);
		retrieveProfileInfoDetails(PopConstants.POP_MONEY_FRAGMENT);
	}

	/** Goes back to the help screen when the flow came from it, else to the landing screen. */
	public void presentHelpAndFAQFragmentOrLandingFragment() {
		// Both help indexes lead back to the help screen; any other index reloads the profile and
		// ends on the landing screen.
		if (currentFragmentIndex == PopConstants.POP_HELP_FAQ || currentFragmentIndex == PopConstants.POP_HELP_ANSWER) {
			showFragment(PopConstants.POP_HELP_FAQ);
		} else {
			retrieveProfileInfoDetails(PopConstants.POP_MONEY_FRAGMENT);
		}
	}

	/** Shows the profile screen (index 12, or 28 to validate info); refresh loads the profile first. */
	public void presentUpdateProfileFragment(int index, boolean refresh) {
		if (refresh) {
			retrieveProfileInfoDetails(index);
		} else {
			showFragment(index);
		}
	}

	/** Shows the outage screen with the given message; title, when given, heads the screen. */
	public void presentOutageFragment(String title, String outageView, boolean shouldCallAlly, boolean goToFullSite) {
		PopOutageFragment fragment = new PopOutageFragment();
		Bundle args = new Bundle();
		args.putString(PopConstants.OUTAGE_VIEW, outageView);
		args.putBoolean(PopConstants.SHOULD_CALL_ALLY, shouldCallAlly);
		args.putBoolean(PopConstants.GO_TO_FULL_SITE, goToFullSite);
		fragment.setArguments(args);
		// The title is set on the UI thread, since callers may run on a worker thread.
		if (title != null) {
			runOnUiThread(() -> setScreenTitle(title));
		}
		currentFragmentIndex = PopConstants.POP_OUTAGE_INDEX;
		// Like the landing screen, the outage screen replaces the whole stack and is not added to
		// it, so back does not return to the failed step.
		presentFragment(fragment, true, false, false, R.id.fragment_swap_pop);
	}

	public void presentPopAddPhoneFragment(String phoneTokenId, boolean isFromUpdateProfile, boolean isFromRegistration,
			boolean isFromValidateInfo) {
		Bundle args = new Bundle();
		args.putString(PopConstants.PHONE_TOKEN_ID, phoneTokenId);
		args.putBoolean(PopConstants.FROM_UPDATE_PROFILE, isFromUpdateProfile);
		args.putBoolean(PopConstants.FROM_REGISTRATION, isFromRegistration);
		args.putBoolean(PopConstants.FROM_VALIDATE_INFO, isFromValidateInfo);
		PopMoneyAddPhoneFragment fragment = new PopMoneyAddPhoneFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_ADD_PHONE_FRAGMENT);
	}

	public void presentPopAddEmailFragment(String emailTokenId, boolean isFromUpdateProfile, boolean isFromValidateInfo) {
		Bundle args = new Bundle();
		args.putString(PopConstants.EMAIL_TOKEN_ID, emailTokenId);
		args.putBoolean(PopConstants.FROM_UPDATE_PROFILE, isFromUpdateProfile);
		args.putBoolean(PopConstants.FROM_VALIDATE_INFO, isFromValidateInfo);
		PopMoneyAddEmailFragment fragment = new PopMoneyAddEmailFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_ADD_EMAIL_FRAGMENT);
	}

	/** Shows code entry for a phone or email token (tokenType "Phone" or "Email"). */
	public void presentValidateOTPFragment(String tokenType, String contactMethod, String tokenId, boolean isFromUpdateProfile) {
		Bundle args = tokenArguments(tokenType, contactMethod, tokenId);
		args.putBoolean(PopConstants.FROM_UPDATE_PROFILE, isFromUpdateProfile);
		PopMoneyValidateCodeFragment fragment = new PopMoneyValidateCodeFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_VALIDATE_CODE_FRAGMENT);
	}

	public void presentValidateOTPFragmentFromRegistration(String tokenType, String contactMethod, String tokenId) {
		Bundle args = tokenArguments(tokenType, contactMethod, tokenId);
		args.putBoolean(PopConstants.FROM_POP_REGISTRATION, true);
		PopMoneyValidateCodeFragment fragment = new PopMoneyValidateCodeFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_VALIDATE_CODE_FRAGMENT);
	}

	private Bundle tokenArguments(String tokenType, String contactMethod, String tokenId) {
		Bundle args = new Bundle();
		// Any tokenType other than PHONE_TOKEN_TYPE, ignoring case, null included, fills the email
		// keys instead.
		if (PopConstants.PHONE_TOKEN_TYPE.equalsIgnoreCase(tokenType)) {
			args.putBoolean(PopConstants.PHONE_TOKEN_TYPE, true);
			args.putString(PopConstants.PHONE_NUMBER, contactMethod);
			args.putString(PopConstants.PHONE_TOKEN_ID, tokenId);
		} else {
			args.putBoolean(PopConstants.EMAIL_TOKEN_TYPE, true);
			args.putString(PopConstants.EMAIL, contactMethod);
			args.putString(PopConstants.EMAIL_TOKEN_ID, tokenId);
		}
		return args;
	}

	public void presentPopCodeExpiredFragment(String tokenId, String tokenType, String contactMethod,
			boolean isFromReceiveMoney, boolean isFromUpdateProfile) {
		Bundle args = new Bundle();
		// These screens read the plain keys "tokenId", "tokenType" and "contactMethod", not the
		// PopConstants token keys that tokenArguments uses.
		args.putString("tokenId", tokenId);
		args.putString("tokenType", tokenType);
		args.putString("contactMethod", contactMethod);
		args.putBoolean(PopConstants.FROM_RECEIVE_MONEY, isFromReceiveMoney);
		args.putBoolean(PopConstants.FROM_UPDATE_PROFILE, isFromUpdateProfile);
		PopMoneyExpiredCodeFragment fragment = new PopMoneyExpiredCodeFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_CODE_EXPIRED_FRAGMENT);
	}

	public void presentPopMoneyDeletePhoneOrEmailTokenFragment(String tokenId, String tokenType, String contactMethod,
			boolean isFromReceiveMoney, boolean isFromValidateInfo) {
		Bundle args = new Bundle();
		args.putString("tokenId", tokenId);
		args.putString("tokenType", tokenType);
		args.putString("contactMethod", contactMethod);
		args.putBoolean(PopConstants.FROM_RECEIVE_MONEY, isFromReceiveMoney);
		args.putBoolean(PopConstants.FROM_VALIDATE_INFO, isFromValidateInfo);
		PopMoneyDeletePhoneOrEmailTokenFragment fragment = new PopMoneyDeletePhoneOrEmailTokenFragment();
		fragment.setArguments(args);
		present(fragment, PopConstants.POP_DELETE_PHONE_OR_MAIL_TOKEN_FRAGMENT);
	}

	/** Loads the send limits of the account, then shows them (popLimitRecieved). */
	public void presentPopLimitsFragment(PopAccount account) {
		startProgressDialog(false);
		// popLimitRecieved handles the task's answer, stopping the dialog and showing the limits
		// screen.
		new PopMoneyFetchPopLimitTask(mPOPManager.getCurrentConnection(), mPOPManager, account).execute();
	}

	/** Reloads the profile's phones and then emails; the screen of the index shows when both are in. */
	public void retrieveProfileInfoDetails(int fromScreen) {
		// Registers this activity first so that popMobileInfoRecieved and popEmailInfoRecieved get
		// the answers; the fromScreen index is passed along with each of them.
		mPOPManager.setPopMoneyListener(this);
		new PopRetrievePhoneAndEmailTokenInfoTask(fromScreen).execute();
	}

	/** Opens the step of the landing screen's row: 0 to, 1 from account, 2 amount, 3 date, 4 note. */
	public void performOperation(int operation) {
		switch (operation) {
			case PopConstants.TO_FIELD_INDEX:
				// The To row first loads the contacts; the list screen is shown by
				// receivedPopMoneycontacts.
				onTofieldClicked(null);
				break;
			case PopConstants.FROM_FIELD_INDEX:
				PopMoneyFromAccountFragment from = new PopMoneyFromAccountFragment();
				from.setListener(this);
				present(from, PopConstants.FROM_FIELD_INDEX);
				break;
			case PopConstants.AMOUNT_FIELD_INDEX:
				// The amount screen opens on the payment's current amount.
				PopMoneyAmountFragment amount = PopMoneyAmountFragment.newInstance(getCurrentPayment().getAmount(),
						null, 0, getString(R.string.pagename_amount_section));
				amount.setListener(this);
				present(amount, PopConstants.AMOUNT_FIELD_INDEX);
				break;
			case PopConstants.DATE_FIELD_INDEX:
				Calendar date = Calendar.getInstance();
				// The picker opens on the payment's date, or on today when none is set yet.
				if (getCurrentPayment().getDate() != null) {
					date.setTime(getCurrentPayment().getDate());
				}
				DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, day) -> {
					Calendar picked = Calendar.getInstance();
					// DatePicker's month is zero-based, as Calendar's is, so it passes straight
					// through: picking March gives month 2. The time of day stays that of now.
					picked.set(year, month, day);
					getCurrentPayment().setDate(picked.getTime());
					// The dialog sits over the landing screen, so the stack is unchanged and only
					// the landing is redrawn.
					refreshLanding();
				}, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
				// One second before now lets today itself be picked while every earlier day is
				// disabled.
				picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
				picker.show();
				break;
			case PopConstants.NOTE_FIELD_INDEX:
				PopMoneyNotesEntryFragment note = new PopMoneyNotesEntryFragment();
				note.setListener(this);
				present(note, PopConstants.NOTE_FIELD_INDEX);
				break;
			default:
				throw new IllegalArgumentException("No pop operation " + operation);
		}
	}

	private void refreshLanding() {
		// Null until showFragment has built a landing screen; until then the redraw is skipped.
		if (mPopMoneyFragment != null) {
			mPopMoneyFragment.refereshDashBoard();
		}
	}

	private void backToLanding() {
		// Not inclusive, so the landing screen stays and becomes the top; the redraw is posted to
		// the UI thread after the pops.
		clearFragmentStackUpto(PopMoneyFragment.class.getName(), false);
		currentFragmentIndex = PopConstants.POP_MONEY_FRAGMENT;
		runOnUiThread(this::refreshLanding);
	}

	// ---- state the screens read ----

	public NewPopMoneyTransfer getCurrentPayment() {
		// The payment is read from the manager each time, so it outlives the screens;
		// onMakeAnotherTransferBtnClick replaces it.
		return mPOPManager.getCurrentPaymentInstance();
	}

	public PopMoneyFragment getmPopMoneyFragment() {
		return mPopMoneyFragment;
	}

	public void setCurrentFragmentIndex(int index) {
		currentFragmentIndex = index;
	}

	public List<POPContacts> getPopcontact() {
		return mPOPManager.getAllContacts();
	}

	public POPContacts getSelectedContact() {
		return selectedContact;
	}

	public PopMoneyDetailsListAdapterInput getSelectedPopMoneyContactToken() {
		return getCurrentPayment().getSelectedPopMoneyContactToken();
	}

	public void setSelectedPopContact(boolean selected) {
		getCurrentPayment().setSelectedPopContact(selected);
	}

	public boolean isNoteSelected() {
		return getCurrentPayment().isNoteSelected();
	}

	public String getSelected2FAPhoneNumber() {
		return getCurrentPayment().getSelected2FAPhoneNumber();
	}

	public void setSelected2FAPhoneNumber(String phone) {
		getCurrentPayment().setSelected2FAPhoneNumber(phone);
	}

	public String getSelectedNotesEmail() {
		return getCurrentPayment().getSelectedNotesEmail();
	}

	public void setSelectedNotesEmail(String email) {
		getCurrentPayment().setSelectedNotesEmail(email);
	}

	public boolean isContactDeleted() {
		return contactDeleted;
	}

	public void setContactDeleted(boolean deleted) {
		contactDeleted = deleted;
	}

	public String getDelectedContactName() {
		return deletedContactName;
	}

	public void setDelectedContactName(String name) {
		deletedContactName = name;
	}

	public PopPendingPayment getSelectedCurrentPendingPayment() {
		return selectedCurrentPendingPayment;
	}

	public void setSelectedCurrentPendingPayment(PopPendingPayment payment) {
		selectedCurrentPendingPayment = payment;
	}

	public HashMap<String, List<PopLimit>> getPopLimits() {
		return popLimits;
	}

	public PopMoneyTransfers getPopTransferConfimationObject() {
		return getCurrentPayment().getSendResult();
	}

	public PopOutOfWalletResponse getPopOutOfWalletResponse() {
		return popOutOfWalletResponse;
	}

	public ArrayList<PopReceivePaymentResponse> getConfirmationArray() {
		return confirmationArray;
	}

	/** The rows (phones, emails, accounts) of the selected contact. */
	public List<PopMoneyDetailsListAdapterInput> getPopMoneyDetailsListAdapterInputs() {
		// Rows come in the order phones, emails, accounts, and a missing list is skipped: a
		// contact with two phones and one account gives three rows, phones first. With no contact
		// selected the list is empty.
		List<PopMoneyDetailsListAdapterInput> rows = new ArrayList<>();
		if (selectedContact == null) {
			return rows;
		}
		if (selectedContact.getPhoneTokenList() != null) {
			for (POPPhoneContacts phone : selectedContact.getPhoneTokenList()) {
				rows.add(new PopMoneyDetailsListAdapterInput(PopConstants.PHONE_TOKEN_TYPE, null, null, false, phone));
			}
		}
		if (selectedContact.getEmailTokenList() != null) {
			for (POPEmailContacts email : selectedContact.getEmailTokenList()) {
				rows.add(new PopMoneyDetailsListAdapterInput(PopConstants.EMAIL_TOKEN_TYPE, null, null, false, email));
			}
		}
		if (selectedContact.getAcctTokenList() != null) {
			for (POPAccountsContacts account : selectedContact.getAcctTokenList()) {
				// Account rows take the account's own type as their row type, while phone and
				// email rows use the token type constants.
				rows.add(new PopMoneyDetailsListAdapterInput(account.getAccountType(), null, null, false, account));
			}
		}
		return rows;
	}

	/** True when the email is one of the user's own (a contact may not be the user). */
	public boolean checkIfTheContactEmailIsIntheUsersProfile(String email) {
		if (email == null || mPOPManager.getEmails() == null) {
			return false;
		}
		for (PopEmail own : mPOPManager.getEmails()) {
			if (email.trim().equalsIgnoreCase(own.getContactMethod())) {
				return true;
			}
		}
		return false;
	}

	/** True when the phone number (any format) is one of the user's own. */
	public boolean checkIfTheContactPhoneIsIntheUsersProfile(String phone) {
		if (phone == null || mPOPManager.getPhones() == null) {
			return false;
		}
		// Both sides go through Utilities.removeFormat before the equality test; stored phones
		// with no contact method are skipped.
		String digits = Utilities.removeFormat(phone);
		for (PopPhone own : mPOPManager.getPhones()) {
			if (own.getContactMethod() != null && digits.equals(Utilities.removeFormat(own.getContactMethod()))) {
				return true;
			}
		}
		return false;
	}

	/** The note's subject offered for a new payment: the user's name. */
	public String subjectStringForCurrentUser() {
		String first = mPOPManager.getFirstName() != null ? mPOPManager.getFirstName() : "";
		String last = mPOPManager.getLastName() != null ? mPOPManager.getLastName() : "";
		// A missing part becomes an empty string and trim drops the spare space: a first name
		// "Sam" alone gives "Sam", and neither gives "".
		return (first + " " + last).trim();
	}

	// ---- titles ----

	@Override
	public void setScreenTitle(String title) {
		setTitleText(title);
	}

	@Override
	public void resetTitle() {
		// Goes back to the activity's own title from getTitle().
		setTitleText(getTitle());
	}

	public void setAddPhoneFragmentTitle(String title) {
		setScreenTitle(title);
	}

	public void setAddEmailFragmentTitle(String title) {
		setScreenTitle(title);
	}

	public void setProfileInfoFragmentTitle(String title) {
		setScreenTitle(title);
	}

	// ---- contacts ----

	@Override
	public void onTofieldClicked(Object data) {
		// The dialog stays up until receivedPopMoneycontacts stops it.
		startProgressDialog(false);
		mPOPManager.setPopMoneyListener(this);
		mPOPManager.retrivePopContactList();
	}

	@Override
	public void onDetailContactRowClicked(POPContacts contact) {
		selectedContact = contact;
		// The contact is set on the payment as soon as it is opened, before one of its tokens is
		// picked.
		getCurrentPayment().setContact(contact);
		present(new PopMoneyContactsDetailFragment(), PopConstants.CONTACT_DETAIL_FIELD_INDEX);
	}

	@Override
	public void onContactTokenClicked(PopMoneyDetailsListAdapterInput item) {
		NewPopMoneyTransfer payment = getCurrentPayment();
		payment.setSelectedPopMoneyContactToken(item);
		// The picked token becomes the payment's recipient, and the landing screen shows again
		// with it.
		payment.setToToken(item.getContactToken());
		payment.setContact(selectedContact);
		payment.setSelectedPopContact(true);
		backToLanding();
	}

	/** Saves a new contact (Save of the create-contact screens). */
	public void onSaveClick(POPContacts contact) {
		startProgressDialog(false);
		mPOPManager.setPopMoneyListener(this);
		mPOPManager.addPopContactToken(contact);
	}

	/** Saves the edited contact (Done of the edit-contact screen). */
	public void onDoneClick(POPContacts contact) {
		startProgressDialog(false);
		mPOPManager.setPopMoneyListener(this);
		mPOPManager.editPopContactList(contact);
	}

	/** Asks before deleting the contact of the id. */
	public void presentDeleteContactAlertDialog(final String contactId) {
		showAlert(getString(R.string.popmoney_delete_contact_title), getString(R.string.delete_contact),
				getString(R.string.dialog_button_yes), getString(android.R.string.cancel), (dialog, which) -> {
					startProgressDialog(false);
					mPOPManager.setPopMoneyListener(this);
					mPOPManager.deletePopContact(contactId);
				}, null);
	}

	// ---- sending ----

	@Override
	public void onFromAccountSelected(PopAccount account) {
		getCurrentPayment().setFromPopAccount(account);
		backToLanding();
	}

	@Override
	public void onAmountSelected(String amount) {
		// Everything but digits and dots is stripped before parsing: "$1,250.50" becomes 1250.5.
		// Input left with no digits makes parseFloat throw NumberFormatException.
		getCurrentPayment().setAmount(Float.parseFloat(amount.replaceAll("[^0-9.]", "")));
		backToLanding();
	}

	@Override
	public void onNoteSelected(String subject, String message, String email) {
		NewPopMoneyTransfer payment = getCurrentPayment();
		payment.setRecipientSubject(subject);
		payment.setRecipientMessage(message);
		payment.setRecipientEmail(email);
		payment.setNoteSelected(true);
		backToLanding();
	}

	@Override
	public void onNotesEmailChevronSelected() {
		present(new PopMoneyNotesEmailSelectFragment(), PopConstants.POP_NOTE_EMAIL_INDEX);
	}

	@Override
	public void onNotesEmailSelected(String email) {
		setSelectedNotesEmail(email);
		// Pops back to the notes entry screen without popping it, so that screen shows again and
		// the chosen email is in the payment.
		clearFragmentStackUpto(PopMoneyNotesEntryFragment.class.getName(), false);
	}

	@Override
	public void on2faChevronSelected() {
		present(new PopMoney2FASelectPhoneFragment(), PopConstants.POP_PAYMENT_2FA_SELECT_PHONE_INDEX);
	}

	@Override
	public void on2faPhoneSelectedSelected(String phone) {
		setSelected2FAPhoneNumber(phone);
		// Pops back to the second-factor screen, keeping it, with the chosen phone stored on the
		// payment.
		clearFragmentStackUpto(PopTwoFactorAuthenticationFragment.class.getName(), false);
	}

	@Override
	public void onSubmitPayment() {
		// A null second factor marks a first send, after which a second-factor screen may follow.
		submitPayment(null);
	}

	@Override
	public void onSubmitPaymentFrom2FA(String passcode) {
		submitPayment(passcode);
	}

	/** Sends the payment being built; the answer picks confirmation, code entry or identity questions. */
	private void submitPayment(final String secondFactorToken) {
		startProgressDialog(false);
		final NewPopMoneyTransfer payment = getCurrentPayment();
		// The date goes as year-month-day with two-digit month and day, formatted with the US
		// locale; with no date an empty string is sent.
		final String startDate = payment.getDate() != null
				? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(payment.getDate()) : "";
		// createTransfer runs on a new thread and onPaymentSent handles its result on the UI
		// thread. The from account must be set, and null note fields go as empty strings.
		new Thread(() -> {
			PopMoneyTransfers result = mPOPManager.createTransfer(payment.getFromPopAccount().getCfiid(),
					payment.getToToken(), secondFactorToken, String.valueOf(payment.getAmount()),
					payment.getRecipientEmail() != null ? payment.getRecipientEmail() : "",
					payment.getRecipientSubject() != null ? payment.getRecipientSubject() : "",
					payment.getRecipientMessage() != null ? payment.getRecipientMessage() : "",
					startDate, PAYMENT_SPEED);
			runOnUiThread(() -> onPaymentSent(result, secondFactorToken));
		}).start();
	}

	private void onPaymentSent(PopMoneyTransfers result, String secondFactorToken) {
		stopProgressDialog();
		// A non-zero OPStatus shows the error, and the result is not stored on the payment.
		if (result.getOPStatus() != 0) {
			showAPIError(result.getError());
			return;
		}
		getCurrentPayment().setSendResult(result);
		// An identity-check reference wins over a risk mitigation method. The second-factor screen
		// is only offered on a first send, so a send from that screen that asks again goes to
		// confirmation.
		if (result.getIdvReferenceID() != null && result.getIdvReferenceID().length() > 0) {
			PopMoneyOOWSplashFragment splash = new PopMoneyOOWSplashFragment();
			present(splash, PopConstants.POP_PAYMENT_OOW_SPLASH_INDEX);
		} else if (secondFactorToken == null && result.getRiskMitigationMethod() != null
				&& result.getRiskMitigationMethod().length() > 0) {
			present(new PopTwoFactorAuthenticationFragment(), PopConstants.POP_PAYMENT_2FA_INDEX);
		} else {
			showPaymentConfirmation();
		}
	}

	private void showPaymentConfirmation() {
		// The manager's transactions are marked dirty, and the confirmation screen neither clears
		// the back stack nor joins it.
		mPOPManager.setPopTransactionsDirty(true);
		currentFragmentIndex = PopConstants.POP_PAYMENT_CONFIRMATION_INDEX;
		presentFragment(new PopMoneyPaymentConfirmationFragment(), false, false, true, R.id.fragment_swap_pop);
	}

	@Override
	public void onOOWStart() {
		startProgressDialog(false);
		// The first continue call carries only the send's identity reference;
		// popContinueTransferRecieved handles the answer, which holds the questions.
		new PopMoneyContinueTransferTask(mPOPManager, getCurrentPayment().getSendResult().getIdvReferenceID(), null, null)
				.execute();
	}

	/**
	 * The questions screen passes false when it sends the answers of two questions and true when it
	 * sends the answer of a single one (the follow-up question), which goes as the third question.
	 */
	@Override
	public void onOOWSubmit(PopContinueTransferReqObj popContinueTransferReqObj, boolean mIsRememberDeviceChecked) {
		startProgressDialog(false);
		// popContinueTransferRecieved handles this answer as well: further questions show again
		// while its list is non-empty, otherwise confirmation.
		new PopMoneyContinueTransferTask(mPOPManager, getCurrentPayment().getSendResult().getIdvReferenceID(),
				mIsRememberDeviceChecked ? null : popContinueTransferReqObj,
				mIsRememberDeviceChecked ? popContinueTransferReqObj : null).execute();
	}

	/** Asks before leaving the identity questions; leaving drops the payment. */
	public void showOOWCancelAlert() {
		showAlert(null, getString(R.string.pop_oow_cancel), getString(R.string.dialog_button_yes),
				getString(android.R.string.cancel), (dialog, which) -> onMakeAnotherTransferBtnClick(), null);
	}

	/** Starts a new payment on the landing screen. */
	public void onMakeAnotherTransferBtnClick() {
		// A fresh payment object replaces the old one and the contact is dropped; showFragment
		// builds a new landing screen on a cleared stack.
		mPOPManager.setmCurrentPayment(new NewPopMoneyTransfer());
		selectedContact = null;
		showFragment(PopConstants.POP_MONEY_FRAGMENT);
	}

	/** Leaves the flow for the scheduled payments list. */
	public void onViewScheduledActivityBtnClick() {
		mPOPManager.setPopTransactionsDirty(true);
		finish();
	}

	// ---- receiving ----

	@Override
	public void loadReceiveMoneyFragment() {
		ReceiveMoneyMultiPaymentFragment fragment = new ReceiveMoneyMultiPaymentFragment();
		// The list screen gets the manager's pending payments as they are when it is built.
		fragment.setReceiveMultiPaymentList(mPOPManager.getCurrentPendigPaymnets());
		fragment.setmReceiveMoneyFragmentListener(this);
		present(fragment, PopConstants.POP_RECEIVEMONEY_MULTI_PENDING_PAYMENT);
	}

	@Override
	public void loadReceiveMoneySinglePaymentFragment(int position) {
		// position indexes the manager's pending list, and that payment also becomes the one the
		// code steps use.
		selectedCurrentPendingPayment = mPOPManager.getCurrentPendigPaymnets().get(position);
		ReceiveMoneySinglePaymentFragment fragment = new ReceiveMoneySinglePaymentFragment();
		fragment.setmReceiveMoneyFragmentListener(this);
		fragment.setPendingPaymentObjectIndex(position);
		present(fragment, PopConstants.POP_RECEIVEMONEY_SINGLE_PENDING_PAYMENT);
	}

	/** Picks the account a payment is deposited to. */
	@Override
	public void loadAmountFragment() {
		present(new ReceiveMoneyDepositAccountFragment(), PopConstants.POP_RECEIVEMONEY_DEPOSIT_ACCOUNT_FRAGMENT);
	}

	@Override
	public void selectDepositAccount(PopAccount fromPopAccount) {
		depositAccount = fromPopAccount;
		// popBackStack is asynchronous, so the single-payment screen is given the account directly
		// through its tag instead of waiting to come back on top.
		getSupportFragmentManager().popBackStack();
		Fragment single = getSupportFragmentManager().findFragmentByTag(ReceiveMoneySinglePaymentFragment.class.getName());
		if (single instanceof ReceiveMoneySinglePaymentFragment) {
			((ReceiveMoneySinglePaymentFragment) single).setSelectedAccount(fromPopAccount);
		}
	}

	@Override
	public void loadReceiveMoneyConfirmationScreenFragment() {
		present(new ReceiveMoneyConfirmationScreenFragment(), PopConstants.POP_RECEIVEMONEY_CONFIRMATION_PENDING_PAYMENT_FRAGMENT);
	}

	@Override
	public void loadReceiveMoneySendCodeFragment() {
		present(new ReceiveMoneySendCodeFragment(), PopConstants.POP_RECEIVEMONEY_SEND_CODE_FRAGMENT);
	}

	@Override
	public void loadReceiveMoneyNoteFragment(String subject, String body) {
		ReceiveMoneyNoteFragment fragment = new ReceiveMoneyNoteFragment();
		fragment.setMessageDetails(subject, body);
		present(fragment, PopConstants.POP_RECEIVEMONEY_NOTE_FRAGMENT);
	}

	@Override
	public void showmPopMoneySupportedCarriersFragment() {
		showFragment(PopConstants.POP_RECEIVEMONEY_SUPPORTED_CARRIERS_FRAGMENT);
	}

	/** Deposits each payment to the account, then shows what was received. */
	@Override
	public void receivePayment(final ArrayList<PopPendingPayment> mSelectedPayments, final PopAccount popAccount, boolean isOOW) {
		depositAccount = popAccount;
		startProgressDialog(false);
		// Payments are deposited one at a time on a worker thread, each response added in order;
		// the dirty flags are set and the confirmation screen is shown on the UI thread.
		new Thread(() -> {
			confirmationArray.clear();
			for (PopPendingPayment payment : mSelectedPayments) {
				confirmationArray.add(mPOPManager.receivePayments(payment, popAccount));
			}
			mPOPManager.setArePaymentsDirty(true);
			mPOPManager.setPendingPayementCountDirty(true);
			runOnUiThread(this::loadReceiveMoneyConfirmationScreenFragment);
		}).start();
	}

	@Override
	public void depositAnotherPayment() {
		startProgressDialog(false);
		new Thread(() -> {
			// The pending list is reloaded on the worker thread before the list screen is built
			// from it.
			mPOPManager.getPendingPaymentsFromSubmitPayment();
			runOnUiThread(this::loadReceiveMoneyFragment);
		}).start();
	}

	@Override
	public void addMobile(String mobileNumber) {
		startProgressDialog(false);
		new Thread(() -> {
			// Once the number is added, a text code is sent.
			mPOPManager.addMobile(mobileNumber, PopConstants.PHONE_TOKEN_TYPE);
			mPOPManager.setMobileInfoDirty(true);
			runOnUiThread(this::sendOTPCCode2FAText);
		}).start();
	}

	@Override
	public void load2FAFragment(PopPendingPayment currentPopPendingPayment) {
		selectedCurrentPendingPayment = currentPopPendingPayment;
		loadReceiveMoneySendCodeFragment();
	}

	@Override
	public void loadReSendCode() {
		present(new ReceiveMoneyReSendCodeFragment(), PopConstants.POP_RECEIVEMONEY_RESEND_CODE_FRAGMENT);
	}

	@Override
	public void gotoSubmitPage(boolean refresh) {
		if (refresh) {
			// With refresh, the submit screen on the stack is popped too; both steps go through
			// runOnUiThread in call order, so the pop comes before the new screen.
			clearFragmentStackUpto(ReceiveMoneySubmitCodeFragment.class.getName(), true);
		}
		present(new ReceiveMoneySubmitCodeFragment(), PopConstants.POP_RECEIVEMONEY_SUBMIT_CODE_FRAGMENT);
	}

	@Override
	public void sendOTPCCode2FAText() {
		sendCode(PopConstants.TEXT_TYPE);
	}

	@Override
	public void sendOTPCCode2FAVoice() {
		sendCode(PopConstants.VOICE_TYPE);
	}

	@Override
	public void sendOTPCCode2FA() {
		// The default send is by text, the same as sendOTPCCode2FAText.
		sendCode(PopConstants.TEXT_TYPE);
	}

	/** Sends the code of the selected pending payment's token by text or voice. */
	private void sendCode(final String validationType) {
		// The payment is read before the thread starts, so a selection made later does not change
		// this request; sendCeTokenValidationCodeStatsTwoFAListner handles its answer.
		final PopPendingPayment payment = selectedCurrentPendingPayment;
		startProgressDialog(false);
		new Thread(() -> mPOPManager.sendCeTokenValidationCodeStatsTwoFA(payment.getPaymentID(), depositCfiid(),
				payment.getOtpTokenID(), payment.getOtpTokenType(), PopConstants.EVENT_TYPE_PHONE, validationType)).start();
	}

	@Override
	public void submitOTPCode2FA(final String code) {
		final PopPendingPayment payment = selectedCurrentPendingPayment;
		startProgressDialog(false);
		// The code check is handled by validateCeTokenValidationCode2FListner, which deposits the
		// payment on success.
		new Thread(() -> mPOPManager.validateCeTokenValidationCode2F(payment.getPaymentID(), depositCfiid(),
				payment.getOtpTokenID(), payment.getOtpTokenType(), PopConstants.EVENT_TYPE_PHONE, code)).start();
	}

	private String depositCfiid() {
		// An empty string is sent while no deposit account has been chosen.
		return depositAccount != null ? depositAccount.getCfiid() : "";
	}

	// ---- POPManager answers ----

	@Override
	public void receivedPopMoneycontacts(List<POPContacts> contacts, APIResponse response) {
		runOnUiThread(() -> {
			stopProgressDialog();
			// The list and response passed in are not used; getPopcontact reads contacts from the
			// manager.
			PopMoneyContactListFragment fragment = new PopMoneyContactListFragment();
			fragment.setPopMoneyContactListFragment(this);
			present(fragment, PopConstants.TO_FIELD_INDEX);
		});
	}

	@Override
	public void editPopMoneyContactResponse(List<POPContacts> contacts, CashEdgeAPIResponse toReturn) {
		onContactsChanged(toReturn);
	}

	@Override
	public void addPopMoneyContactResponse(List<POPContacts> contacts, CashEdgeAPIResponse toReturn) {
		onContactsChanged(toReturn);
	}

	@Override
	public void deletePopMoneyContactResponse(CashEdgeAPIResponse toReturn) {
		// Only a success status code clears the selected contact and marks it deleted; the shared
		// handling then follows either way.
		if (PopConstants.STATUS_CODE_SUCCESS.equals(toReturn.getStatusCode())) {
			contactDeleted = true;
			selectedContact = null;
		}
		onContactsChanged(toReturn);
	}

	@Override
	public void deletePopMoneyTokenResponse(CashEdgeAPIResponse toReturn) {
		onContactsChanged(toReturn);
	}

	/** After a contact change the list is shown again from the server's copy, or the error. */
	private void onContactsChanged(CashEdgeAPIResponse response) {
		runOnUiThread(() -> {
			stopProgressDialog();
			// Success needs both OPStatus 0 and the success status code; otherwise the error shows
			// and the stack is left as it is.
			if (response.getOPStatus() != 0 || !PopConstants.STATUS_CODE_SUCCESS.equals(response.getStatusCode())) {
				showAPIError(response.getError());
				return;
			}
			// Back to the landing screen, then the contacts are loaded again so the list shows the
			// server's copy.
			clearFragmentStackUpto(PopMoneyFragment.class.getName(), false);
			onTofieldClicked(null);
		});
	}

	@Override
	public void popMobileInfoRecieved(int fromScreen, APIResponse response) {
		// The phones are in, so the emails task starts with the same screen index.
		new PopRetrieveEmailTokenInfoTask(fromScreen).execute();
	}

	@Override
	public void popEmailInfoRecieved(int fromScreen, APIResponse response) {
		mPOPManager.popRetrievePhoneAndEmailTokenInfoTaskRecieved(fromScreen);
	}

	@Override
	public void popRetrievePhoneAndEmailTokenInfoTaskRecieved(int fromScreen) {
		// The refresh flag is cleared before showing, and the index must be one that showFragment
		// handles: POP_MONEY_FRAGMENT gives the landing screen as the new root.
		isRefreshProfileInfoData = false;
		stopProgressDialog();
		showFragment(fromScreen);
	}

	@Override
	public void popContinueTransferRecieved(PopOutOfWalletResponse toReturn) {
		stopProgressDialog();
		// Kept even on failure, so screens read the latest answer.
		popOutOfWalletResponse = toReturn;
		if (toReturn.getOPStatus() != 0) {
			showAPIError(toReturn.getError());
		} else if (toReturn.getQueryList() != null && !toReturn.getQueryList().isEmpty()) {
			present(new PopMoneyOOWFragment(), PopConstants.POP_PAYMENT_OOW_INDEX);
		} else {
			showPaymentConfirmation();
		}
	}

	@Override
	public void getPendingPaymentResponseFromSubmitPayment(PopPendingPaymentsResponse toReturn,
			ArrayList<PopPendingPayment> pendingPayments) {
		getPendingPaymentResponse(pendingPayments);
	}

	/** The pending payments to receive: one goes straight to its screen, more to the list. */
	@Override
	public void getPendingPaymentResponse(ArrayList<PopPendingPayment> pendingPayments) {
		runOnUiThread(() -> {
			stopProgressDialog();
			// Exactly one payment opens its own screen at position 0; none, null or several show
			// the list screen.
			if (pendingPayments != null && pendingPayments.size() == 1) {
				loadReceiveMoneySinglePaymentFragment(0);
			} else {
				loadReceiveMoneyFragment();
			}
		});
	}

	@Override
	public void popLimitRecieved(HashMap<String, List<PopLimit>> limits, int opstatus) {
		stopProgressDialog();
		// The limits screen is shown whatever opstatus is, and a null map keeps the earlier
		// limits.
		if (limits != null) {
			popLimits = limits;
		}
		present(new PopLimitsFragment(), PopConstants.POP_LIMITS_INDEX);
	}

	@Override
	public void onResponsePopHistory(APIResponse response) {
		stopProgressDialog();
		// A null or successful response only stops the dialog.
		if (response != null && response.getOPStatus() != 0) {
			showAPIError(response.getError());
		}
	}

	@Override
	public void sendCeTokenValidationCodeStatsTwoFAListner(SendCashEdgeTokenResponse response) {
		runOnUiThread(() -> {
			stopProgressDialog();
			if (response.getOPStatus() != 0) {
				showAPIError(response.getError());
			} else {
				// Once the code is sent, the submit screen is stacked without a refresh.
				gotoSubmitPage(false);
			}
		});
	}

	@Override
	public void validateCeTokenValidationCode2FListner(SendCashEdgeTokenResponse response) {
		runOnUiThread(() -> {
			stopProgressDialog();
			// Any failure shows the code-expired screen; on success the selected payment alone is
			// deposited to depositAccount, and receivePayment shows the confirmation.
			if (response.getOPStatus() != 0 || !PopConstants.STATUS_CODE_SUCCESS.equals(response.getStatusCode())) {
				present(new ReceiveMoneyCodeExpiredFragment(), PopConstants.POP_RECEIVEMONEY_CODE_EXPIRED_FRAGMENT);
				return;
			}
			ArrayList<PopPendingPayment> payments = new ArrayList<>();
			payments.add(selectedCurrentPendingPayment);
			receivePayment(payments, depositAccount, false);
		});
	}

	@Override
	public void getCeTokenValidationCodeStatsTwoFAListner(CashEdgeTokenValidationCodeResponse response) {
		// Only the dialog is stopped; the response is not used.
		runOnUiThread(this::stopProgressDialog);
	}

	@Override
	protected void onDestroy() {
		// Cleared only while this activity is still the listener, so a listener registered later
		// is not removed.
		if (mPOPManager != null && mPOPManager.getPopMoneyListener() == this) {
			mPOPManager.setPopMoneyListener(null);
		}
		super.onDestroy();
	}
}
