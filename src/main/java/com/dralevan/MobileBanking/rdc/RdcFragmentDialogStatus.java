/*
 * Shows every status, error and help dialog of the check-deposit flow from one DialogFragment
 * class. The int type stored in its arguments picks the layout in onCreateView and decides which
 * buttons get the shared click listener. Button and list taps either send actions back to the
 * deposit screen through the static intercom set by setRdcFragmentsIntercom, or open another
 * dialog of this class under the shared tag "TagDialog". Instances must come from newInstance so
 * that onCreate finds its arguments. The optional message fills text views for the outage, risk
 * and limit types, and the WebView types expose a JavaScript bridge that opens the call-support
 * dialog.
 */
package com.dralevan.MobileBanking.rdc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.rdc.adapters.RdcFragmentDialogStatusAdapter;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.RdcDeposit;
import com.dralevan.common.sitecatalyst.SiteCatalyst;

/**
 * Each instance shows exactly one dialog type, fixed by its arguments when it is created.
 * Follow-up dialogs are new instances of this same class, never a reuse of the current one.
 */
public class RdcFragmentDialogStatus extends DialogFragment {

	/**
	 * Listener for position clicks on listview
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		// The position is the row index into the options array handed to the adapter in
		// onCreateView. Positions 0 and 3 act at once, 1 and 2 only pick a dialog type to open
		// next, and any other position does nothing but log.
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			LOGGER.d("onItemClick() START with position = " + position);
			// -1 means no follow-up dialog. Only positions 1 and 2 replace it, with 6 or 7.
			int type = -1;

			switch (position) {
			// The transfer screen is started with the application context, and type stays -1, so
			// the list dialog itself is not replaced.
			case 0:
				// Deposit using transfer
				getActivity().startActivity(
						new Intent(AllyBankApplication.getAppContext(), TransferActivity.class));
				break;
			case 1:
				// Mail a cheque
				type = RDC_MAIL_A_CHECK;
				break;
			case 2:
				// Transfer wire
				type = RDC_WIRE_TRANSFER;
				break;
			case 3:
				// Call support
				AppManager.displayCallAllyDialog("Call Support", "1 (877) 555-0199", null,
						(BaseActivity) getActivity());
				break;

			default:
				break;
			}

			// Reached only for position 1 or 2. The dialog found under "TagDialog" is removed in
			// the same transaction that adds the new one, so only one status dialog is held under
			// that tag.
			if (type != -1 && type != RDC_DEPOSIT_LIMIT_EXCEEDED) {
				DialogFragment prevDialogFragment = (DialogFragment) getFragmentManager()
						.findFragmentByTag("TagDialog");
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				// Remove the visible fragment, if exists and add the Fragment
				// to commit to the BackStack.
				if (prevDialogFragment != null) {
					fragmentTransaction.remove(prevDialogFragment);
					// Putting the transaction on the back stack lets Back undo both the removal
					// and the add, which brings the previous dialog back.
					fragmentTransaction.addToBackStack(null);
				}
				RdcFragmentDialogStatus rdcFragmentDialogStatus = RdcFragmentDialogStatus
						.newInstance(type);
				// show adds the new dialog to the transaction and commits it, so the earlier
				// remove takes effect together with the add.
				rdcFragmentDialogStatus.show(fragmentTransaction, "TagDialog");
			}

			LOGGER.d("onItemClick() END");
		}
	};

	/**
	 * Bridge object registered with the WebViews under the name "jsInterface". Being an inner
	 * class, it reaches the enclosing fragment and its activity.
	 */
	public class WebViewJavaScriptInterface {
		private Context context;

		public WebViewJavaScriptInterface(Context context) {
			this.context = context;
		}

		/*
		 * Called from the page's JavaScript; shows the call dialog.
		 */
		@JavascriptInterface
		public void javaScriptCallBackMethod() {

			// The activity cast holds only while this fragment is attached to a BaseActivity.
			AppManager.displayCallAllyDialog("Call Support", "1 (877) 555-0199", null,
					(BaseActivity) getActivity());

		}
	}

	/**
	 * Listener for button clicks inside the dialog
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		// Every tap first removes the fragment under "TagDialog", then dispatches on the view id.
		// Actions that open another dialog of this class add it under the same tag after that
		// removal.
		@Override
		public void onClick(View v) {
			LOGGER.d("OnClickListener : onClick() START");

			// Remove any visible dialog fragment
			DialogFragment currentDialogFragment = (DialogFragment) getFragmentManager()
					.findFragmentByTag("TagDialog");
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			if (currentDialogFragment != null) {
				fragmentTransaction.remove(currentDialogFragment);
			}
			// commitAllowingStateLoss lets the removal go through even after the activity has
			// saved its state. The cost is that the removal can be lost if that saved state is
			// later restored.
			fragmentTransaction.commitAllowingStateLoss();

			// The switch has no default. An id it does not list, such as the go_back button wired
			// for type 12, only gets the removal above, which closes the warning.
			switch (v.getId()) {
			case R.id.rdc_fragment_dialog_status_button_close:
				// Dismiss the dialog
				RdcFragmentDialogStatus.this.getDialog().dismiss();
				break;
			case R.id.rdc_fragment_dialog_status_button_clear_deposit:
				// Show deposit clear confirm box and clear the deposit if the
				// user confirms the action
				DialogFragment dialogFragment = RdcFragmentDialogStatus
						.newInstance(RDC_PAYMENT_CLEAR_INFO_WARNING);
				// Opens the type 12 warning, whose clear_info button cancels the deposit and whose
				// go_back button only closes it.
				dialogFragment.show(getFragmentManager(), "TagDialog");
				break;
			case R.id.rdc_fragment_dialog_status_button_resubmit:
				sRdcFragmentsIntercom.submit(false);
				break;
			case R.id.rdc_fragment_dialog_status_button_fix_now:

				// The static affected field of the deposit activity picks which side to retake.
				// Front gives (true, false), Back gives (false, true) and Both gives (true, true).
				// A null or any other value does nothing beyond the removal above.
				if (RdcActivityDeposit.mAffectedField != null
						&& RdcActivityDeposit.mAffectedField.equals(RdcDeposit.Affected.Front)) {
					sRdcFragmentsIntercom.tryAnotherCheckImage(true, false);
				} else if (RdcActivityDeposit.mAffectedField != null
						&& RdcActivityDeposit.mAffectedField.equals(RdcDeposit.Affected.Back)) {
					sRdcFragmentsIntercom.tryAnotherCheckImage(false, true);
				} else if (RdcActivityDeposit.mAffectedField != null
						&& RdcActivityDeposit.mAffectedField.equals(RdcDeposit.Affected.Both)) {
					sRdcFragmentsIntercom.tryAnotherCheckImage(true, true);
				}
				break;

			case R.id.rdc_fragment_dialog_status_button_fix_amount:
				((RdcActivityDeposit) getActivity()).handleDepositAmount();
				break;
			case R.id.rdc_fragment_dialog_status_button_fix_endorsement:
			// Fixing the endorsement and trying another check both retake both sides of the check.
			case R.id.rdc_fragment_dialog_status_button_try_another_check:
				sRdcFragmentsIntercom.tryAnotherCheckImage(true, true);
				break;
			case R.id.rdc_fragment_dialog_status_button_deposit_help:
				// The current dialog is closed before the per-day limit help dialog is opened
				// through the activity's support fragment manager.
				RdcFragmentDialogStatus.this.getDialog().dismiss();
				RdcFragmentDialogStatus rdcFragmentDialogStatus = RdcFragmentDialogStatus
						.newInstance(RDC_PER_DAY_DEPOSIT_LIMIT);
				rdcFragmentDialogStatus.show(((BaseActivity) getActivity())
						.getSupportFragmentManager(), "TagDialog");

				break;
			// Confirming that the endorsement or amount is correct submits the deposit the same
			// way the resubmit button does.
			case R.id.rdc_fragment_dialog_status_button_correct_endorsement:
			case R.id.rdc_fragment_dialog_status_button_correct_amount:
				// leave the deposit item as and submit the deposit
				sRdcFragmentsIntercom.submit(false);
				break;
			case R.id.rdc_fragment_dialog_status_button_edit_deposit:
				// Send edit message to RDC activity
				sRdcFragmentsIntercom.editDeposit();
				break;
			case R.id.rdc_fragment_dialog_status_button_fix_now_front:
				// Retake the front image of the check
				sRdcFragmentsIntercom.tryAnotherCheckImage(true, false);
				break;
			case R.id.rdc_fragment_dialog_status_button_fix_now_back:
				// Retake the back image of the check
				sRdcFragmentsIntercom.tryAnotherCheckImage(false, true);
				break;
			case R.id.rdc_fragment_dialog_status_button_clear_info:
				// Clear the deposit
				sRdcFragmentsIntercom.cancelDeposit();
				break;
			case R.id.rdc_fragment_dialog_status_button_cancel_deposit:
				// Dialog with specific deposit clear warning message.
				DialogFragment newDialogFragment = RdcFragmentDialogStatus
						.newInstance(RDC_PAYMENT_CLEAR_INFO_WARNING);
				newDialogFragment.show(getFragmentManager(), "TagDialog");
				break;
			// clearAmount is called only when the amount fragment's static text view exists. The
			// dialog is closed in either case.
			case R.id.rdc_fragment_dialog_status_deposit_limit_help_button_close:
				if (RdcAmountFragment.mTextView != null) {
					RdcAmountFragment.clearAmount();
				}
				RdcFragmentDialogStatus.this.getDialog().dismiss();
				break;
			}

			LOGGER.d("OnClickListener : onClick() END");
		}
	};

	/**
	 * Tag for logs
	 */
	private static String LOG_TAG = "RDC-RdcFragmentDialogStatus";

	/**
	 * Arguments passed over to fragment
	 */
	public static final String ARG_STATE = "ArgState";

	/**
	 * Possible values for the dialog state.
	 */
	public static final int RDC_OUTAGE_UNPLANNED = 1;
	/**
	 * The constants below are the values accepted for ARG_STATE, and each one has a layout case in
	 * onCreateView.
	 */
	public static final int RDC_OUTAGE_PLANNED = 2;
	public static final int RDC_DEPOSIT_LIMIT_EXCEEDED = 3;
	public static final int RDC_INELIGIBLE_ACCOUNTS = 4;
	public static final int RDC_USER_BLACK_LISTED = 5;
	public static final int RDC_MAIL_A_CHECK = 6;
	public static final int RDC_WIRE_TRANSFER = 7;
	public static final int RDC_NO_CAMERA = 8;
	public static final int RDC_PAYMENT_SUCCESS = 9;
	/**
	 * Numbering jumps from 9 to 11 here, and again from 23 to 26 below, so the values are not
	 * contiguous.
	 */
	public static final int RDC_PAYMENT_EXCEEDED_DEPOSIT = 11;
	public static final int RDC_PAYMENT_CLEAR_INFO_WARNING = 12;
	public static final int RDC_PAYMENT_CHECK_IMAGE_ISSUE = 13;
	public static final int RDC_PAYMENT_DUPLICATE_DEPOSIT = 14;
	public static final int RDC_PAYMENT_FRONT_CHECK_INFO_ISSUE = 15;
	public static final int RDC_PAYMENT_BACK_CHECK_INFO_ISSUE = 16;
	public static final int RDC_PAYMENT_CONFIRM_AMOUNT = 17;
	public static final int RDC_PAYMENT_CONFIRM_ENDORSEMENT = 18;
	public static final int RDC_PAYMENT_REJECTED = 19;
	public static final int RDC_PER_DAY_DEPOSIT_LIMIT = 20;
	public static final int RDC_OUTAGE_GENERIC = 21;
	public static final int RDC_ENTERED_AMOUNT_EXCEEDS_LIMIT = 22;
	public static final int RDC_RISK_TYPE_FIX = 23;
	public static final int RDC_RISK_TYPE_CONFIRM = 26;
	public static final int RDC_RISK_TYPE_CONFIRM_AMOUNT = 27;
	public static final int RDC_RISK_TYPE_RESUBMIT = 28;
	public static final int RDC_RISK_TYPE_REJECT = 29;
	public static final int RDC_RISK_TYPE_FIX_AMOUNT = 30;

	/**
	 * Message passed to fragment on creation
	 */
	private static final String KEY_MESSAGE = "message";

	/**
	 * Logger
	 */
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

	/**
	 * {@link RdcActivityDeposit.RdcIntercom} used for all underlying components
	 */
	private static RdcActivityDeposit.RdcIntercom sRdcFragmentsIntercom = null;

	/**
	 * {@link ListView} used in the list type
	 */
	private ListView mListView = null;

	/**
	 * {@link RdcFragmentDialogStatusAdapter} for the listview
	 */
	private RdcFragmentDialogStatusAdapter mRdcFragmentDialogStatusAdapter = null;

	/**
	 * Type of the current dialog
	 */
	private int mType = -1;

	/**
	 * Message to be displayed
	 */
	private String mMessage = null;

	/**
	 * Creates a new instance of the {@link RdcFragmentDialogStatus}, performing required setup.
	 * 
	 * @param type
	 *            type of the {@link RdcFragmentDialogStatus}
	 * @return {@link RdcFragmentDialogStatus} newly created instance
	 */
	public static RdcFragmentDialogStatus newInstance(int type) {
		// No message is stored with this variant, so mMessage is null. Text views that are set
		// from it without a null check then show empty text.
		LOGGER.d("newInstance() START with type = " + type);

		Bundle bundle = new Bundle();
		bundle.putInt(ARG_STATE, type);

		RdcFragmentDialogStatus rdcFragmentDialogStatus = new RdcFragmentDialogStatus();
		// Keeping the type in the arguments bundle rather than a field lets it survive fragment
		// re-creation, for example on rotation.
		rdcFragmentDialogStatus.setArguments(bundle);

		LOGGER.d("newInstance() END");
		return rdcFragmentDialogStatus;
	}

	/**
	 * Creates a new instance of the {@link RdcFragmentDialogStatus}, performing required setup.
	 * 
	 * @param type
	 *            type of the {@link RdcFragmentDialogStatus}
	 * @param message
	 *            {@link String} message to be displayed
	 * @return {@link RdcFragmentDialogStatus} newly created instance
	 */
	public static RdcFragmentDialogStatus newInstance(int type, String message) {
		// Same as the single-argument variant, but the message is also stored, under KEY_MESSAGE.
		LOGGER.d("newInstance() with args START with type = " + type);

		Bundle bundle = new Bundle();
		bundle.putInt(ARG_STATE, type);
		bundle.putString(KEY_MESSAGE, message);

		RdcFragmentDialogStatus rdcFragmentDialogStatus = new RdcFragmentDialogStatus();
		rdcFragmentDialogStatus.setArguments(bundle);

		LOGGER.d("newInstance() with args END");
		return rdcFragmentDialogStatus;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getArguments is non-null only for instances built by newInstance. A missing key yields
		// 0, which matches no dialog type.
		mType = getArguments().getInt(ARG_STATE);
		// The result is null when the one-argument newInstance was used.
		mMessage = getArguments().getString(KEY_MESSAGE);
	}

	/**
	 * Builds the view in two passes. The first switch maps the type to a layout, and the if-else
	 * chain then wires buttons, text, titles and cancelability for that type.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every defined constant sets a real resource. A type outside them leaves -1, and
		// inflating that id throws Resources.NotFoundException.
		int resource = -1;
		switch (mType) {
		case RDC_DEPOSIT_LIMIT_EXCEEDED:
			resource = R.layout.rdc_fragment_dialog_status_deposit_limit_exceeded;
			break;
		case RDC_INELIGIBLE_ACCOUNTS:
			resource = R.layout.rdc_fragment_dialog_status_ineligible;
			break;
		case RDC_USER_BLACK_LISTED:
			resource = R.layout.rdc_fragment_dialog_status_black_listed;
			break;
		case RDC_MAIL_A_CHECK:
			resource = R.layout.rdc_fragment_dialog_status_mail_check;
			break;
		case RDC_NO_CAMERA:
			resource = R.layout.rdc_fragment_dialog_status_no_camera;
			break;
		case RDC_OUTAGE_PLANNED:
			resource = R.layout.rdc_fragment_dialog_status_planned_outage;
			break;
		case RDC_OUTAGE_UNPLANNED:
			resource = R.layout.rdc_fragment_dialog_status_unplanned_outage;
			break;
		case RDC_PAYMENT_SUCCESS:
			resource = R.layout.rdc_fragment_dialog_status_payment_success;
			break;
		case RDC_PAYMENT_EXCEEDED_DEPOSIT:
			resource = R.layout.rdc_fragment_dialog_status_payment_exceeded_limit;
			break;
		case RDC_PAYMENT_CLEAR_INFO_WARNING:
			resource = R.layout.rdc_fragment_dialog_status_payment_info_clear_warning;
			break;
		case RDC_PAYMENT_CHECK_IMAGE_ISSUE:
			resource = R.layout.rdc_fragment_dialog_status_payment_check_image_issue;
			break;
		case RDC_PAYMENT_DUPLICATE_DEPOSIT:
			resource = R.layout.rdc_fragment_dialog_status_payment_duplicate_deposit;
			break;
		case RDC_PAYMENT_FRONT_CHECK_INFO_ISSUE:
			resource = R.layout.rdc_fragment_dialog_status_payment_front_check_info_issue;
			break;
		case RDC_PAYMENT_BACK_CHECK_INFO_ISSUE:
			resource = R.layout.rdc_fragment_dialog_status_payment_back_check_info_issue;
			break;
		case RDC_PAYMENT_CONFIRM_AMOUNT:
			resource = R.layout.rdc_fragment_dialog_status_payment_check_confirm_amount;
			break;
		case RDC_PAYMENT_REJECTED:
			resource = R.layout.rdc_fragment_dialog_status_payment_check_reject;
			break;
		case RDC_PAYMENT_CONFIRM_ENDORSEMENT:
			resource = R.layout.rdc_fragment_dialog_status_payment_check_confirm_endorsement;
			break;
		case RDC_OUTAGE_GENERIC:
			resource = R.layout.rdc_fragment_dialog_status_generic_outage;
			break;
		case RDC_ENTERED_AMOUNT_EXCEEDS_LIMIT:
			resource = R.layout.rdc_fragment_dialog_status_entered_amount_exceeded;
			break;
		case RDC_WIRE_TRANSFER:
			resource = R.layout.rdc_fragment_dialog_status_wire_transfer;
			break;
		// The fix and fix-amount risk types share one layout. The branches below make the right
		// hidden button visible.
		case RDC_RISK_TYPE_FIX_AMOUNT:
		case RDC_RISK_TYPE_FIX:
			resource = R.layout.rdc_dialog_risk_type_fix;
			break;
		case RDC_RISK_TYPE_CONFIRM_AMOUNT:
		case RDC_RISK_TYPE_CONFIRM:
			resource = R.layout.rdc_dialog_risk_type_confirm;
			break;
		case RDC_RISK_TYPE_REJECT:
			resource = R.layout.rdc_dialog_risk_type_reject;
			break;
		case RDC_RISK_TYPE_RESUBMIT:
			resource = R.layout.rdc_dialog_risk_type_resubmit;
			break;
		case RDC_PER_DAY_DEPOSIT_LIMIT:
			resource = R.layout.rdc_fragment_dialog_status_per_day_deposit_limit;
			break;

		default:
			break;
		}
		// Inflated without a parent. The root view of every one of these layouts must be a
		// RelativeLayout, or this cast throws.
		RelativeLayout layout = (RelativeLayout) inflater.inflate(resource, null);
		// This is the default title. Several branches below replace it with a type-specific one.
		getDialog().setTitle(R.string.rdc_fragment_deposit_list_header_title);

		/* ------------------------ Set the list view options ------------------- */
		if (mType == RDC_INELIGIBLE_ACCOUNTS) {
			mListView = (ListView) layout.findViewById(R.id.rdc_fragment_dialog_status_list_view);

			if (mRdcFragmentDialogStatusAdapter == null) {
				String[] options = getResources().getStringArray(
						R.array.rdc_fragment_dialog_status_list_options);
				mRdcFragmentDialogStatusAdapter = new RdcFragmentDialogStatusAdapter(getActivity(),
						options);
			}
			mListView.setAdapter(mRdcFragmentDialogStatusAdapter);
			mListView.setOnItemClickListener(mOnItemClickListener);
			getDialog().setTitle(R.string.rdc_fragment_deposit_list_header_title);
			// Tapping outside or pressing Back cannot close this list, so the user must pick a
			// row.
			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		}// ------------------------- Setup the exceeded limit view ---------------------
		else if (mType == RDC_PAYMENT_EXCEEDED_DEPOSIT) {
			View editButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_edit_deposit);
			editButton.setOnClickListener(mOnClickListener);

			View cancelButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			cancelButton.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			// Setting the fragment flag as well as the Dialog flags keeps the dialog
			// non-cancelable when it is re-created. The risk-type branches below set only the
			// Dialog flags.
			this.setCancelable(false);
		}
		// -------------------------- Setup the clear deposit layout -------------------
		else if (mType == RDC_PAYMENT_CLEAR_INFO_WARNING) {
			View clearInfo = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_clear_info);
			clearInfo.setOnClickListener(mOnClickListener);

			View goBack = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_go_back);
			goBack.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_PAYMENT_CHECK_IMAGE_ISSUE || mType == RDC_PAYMENT_DUPLICATE_DEPOSIT
				|| mType == RDC_PAYMENT_REJECTED) {
			View tryAgain = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_try_another_check);
			tryAgain.setOnClickListener(mOnClickListener);

			View clearInfo = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			clearInfo.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_PAYMENT_FRONT_CHECK_INFO_ISSUE) {
			View fixNow = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_now_front);
			fixNow.setOnClickListener(mOnClickListener);

			View cancelDeposit = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			cancelDeposit.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_PAYMENT_BACK_CHECK_INFO_ISSUE) {
			View fixNow = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_now_back);
			fixNow.setOnClickListener(mOnClickListener);

			View cancelDeposit = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			cancelDeposit.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_PAYMENT_CONFIRM_AMOUNT) {
			View correctAmount = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_correct_amount);
			correctAmount.setOnClickListener(mOnClickListener);

			View fixAmount = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_amount);
			fixAmount.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_PAYMENT_CONFIRM_ENDORSEMENT) {
			View correctEndorsement = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_correct_endorsement);
			correctEndorsement.setOnClickListener(mOnClickListener);

			View fixEndorsement = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_endorsement);
			fixEndorsement.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		} else if (mType == RDC_OUTAGE_GENERIC) {
			// The message is optional here. Without one, the layout's own text stays in place.
			if (mMessage != null) {
				TextView textView = (TextView) layout
						.findViewById(R.id.rdc_fragment_dialog_status_text_view_content);
				textView.setText(mMessage);
			}

			// Sitecatalyst tracking for the pages
			SiteCatalyst
					.getInstance()
					.setSiteCatalystPageNameAndSendwithEvents(
							SiteCatalyst.VIEWNAMES.GENERAL_OUTAGE,
							SiteCatalyst.SITESECTION.MAKE_DEPOSIT,
							SiteCatalyst.SUBCHANNEL.NONE,
							SiteCatalyst.getInstance().setSiteCatalystEvent(
									SiteCatalyst.EVENTNAME.SYSTEM_ERROR,
									"RDC General Outage"));
		} else if (mType == RDC_ENTERED_AMOUNT_EXCEEDS_LIMIT) {
			View closeButton, depositHelpButton;
			depositHelpButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_deposit_help);
			depositHelpButton.setOnClickListener(mOnClickListener);

			closeButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_close);
			closeButton.setOnClickListener(mOnClickListener);

			getDialog().setTitle(R.string.rdc_fragment_dialog_status_deposit_limit_title);

			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_title);
			// Neither newInstance stores "RemainingLimit", so the amount is present only if the
			// caller adds it to the arguments before the view is built. The shown text is the
			// header string, one space, then the formatted amount.
			Bundle args = getArguments();
			String amount = getString(R.string.rdc_fragment_deposit_error_list_header_text) + " "
					+ Utilities.getFormattedCurrency(args.getString("RemainingLimit"));
			textView.setText(amount);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);

		} else if (mType == RDC_PER_DAY_DEPOSIT_LIMIT) {
			View depositHelpCloseBtn;
			WebView textView;

			getDialog().setTitle(R.string.rdc_dialog_status_per_day_deposit_limit_title);

			textView = (WebView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_web_view_content);

			// JavaScript is enabled so the HTML page can call
			// jsInterface.javaScriptCallBackMethod() to open the call-support dialog.
			textView.getSettings().setJavaScriptEnabled(true);
			textView.loadData(
					getString(R.string.rdc_fragment_dialog_status_per_day_deposit_limit_content),
					"text/html", "utf-8");

			WebViewJavaScriptInterface mWebViewJavaScriptInterface = new WebViewJavaScriptInterface(
					(BaseActivity) getActivity());

			// "jsInterface" is the global name the page script uses to reach the bridge.
			textView.addJavascriptInterface(mWebViewJavaScriptInterface, "jsInterface");

			depositHelpCloseBtn = layout
					.findViewById(R.id.rdc_fragment_dialog_status_deposit_limit_help_button_close);
			// This close button clears any entered amount before it dismisses the dialog.
			depositHelpCloseBtn.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		}// wire transfer
		else if (mType == RDC_WIRE_TRANSFER) {
			// Only the title is set for this type. No buttons are wired here, so the layout's own
			// views decide how it closes.
			getDialog().setTitle(R.string.rdc_dialog_status_wire_transfer_title);
		}// mail cheque link webview
		else if (mType == RDC_MAIL_A_CHECK) {
			WebView textView;
			getDialog().setTitle(R.string.rdc_fragment_dialog_status_mail_check_title);

			textView = (WebView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_mail_a_cheque_web_view_content);

			textView.getSettings().setJavaScriptEnabled(true);
			textView.loadData(getString(R.string.rdc_fragment_dialog_status_mail_check_content),
					"text/html", "utf-8");

			WebViewJavaScriptInterface mWebViewJavaScriptInterface = new WebViewJavaScriptInterface(
					(BaseActivity) getActivity());
			textView.addJavascriptInterface(mWebViewJavaScriptInterface, "jsInterface");
		}// Fix risk type
		else if (mType == RDC_RISK_TYPE_FIX) {

			getDialog().setTitle(R.string.rdc_fragment_dialog_status_payment_risk_type_fix_title);
			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_info);
			textView.setText(mMessage);

			Button fixButton = (Button) layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_now);
			fixButton.setVisibility(View.VISIBLE);
			layout.findViewById(R.id.rdc_fragment_dialog_status_button_fix_now).setOnClickListener(
					mOnClickListener);

			View clearInfo = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			clearInfo.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);

		}// Fix amount risk type
		else if (mType == RDC_RISK_TYPE_FIX_AMOUNT) {
			getDialog().setTitle(R.string.rdc_fragment_dialog_status_payment_risk_type_fix_title);
			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_info);
			textView.setText(mMessage);

			Button fixAmount = (Button) layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_amount);
			fixAmount.setVisibility(View.VISIBLE);
			layout.findViewById(R.id.rdc_fragment_dialog_status_button_fix_amount)
					.setOnClickListener(mOnClickListener);

			View clearInfo = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_cancel_deposit);
			clearInfo.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);

		} else if (mType == RDC_RISK_TYPE_CONFIRM) {
			getDialog()
					.setTitle(R.string.rdc_fragment_dialog_status_payment_risk_type_confirm_title);

			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_title);
			textView.setText(mMessage);

			Button fixEndorsement = (Button) layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_endorsement);
			fixEndorsement.setVisibility(View.VISIBLE);

			layout.findViewById(R.id.rdc_fragment_dialog_status_button_correct_amount)
					.setOnClickListener(mOnClickListener);
			layout.findViewById(R.id.rdc_fragment_dialog_status_button_fix_endorsement)
					.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		} else if (mType == RDC_RISK_TYPE_CONFIRM_AMOUNT) {
			getDialog()
					.setTitle(R.string.rdc_fragment_dialog_status_payment_risk_type_confirm_title);

			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_title);
			textView.setText(mMessage);

			Button fixAmount = (Button) layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_fix_amount);
			fixAmount.setVisibility(View.VISIBLE);

			layout.findViewById(R.id.rdc_fragment_dialog_status_button_correct_amount)
					.setOnClickListener(mOnClickListener);
			layout.findViewById(R.id.rdc_fragment_dialog_status_button_fix_amount)
					.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		} else if (mType == RDC_RISK_TYPE_RESUBMIT) {
			getDialog().setTitle(
					R.string.rdc_fragment_dialog_status_payment_check_reject_or_resubmit_title);

			layout.findViewById(R.id.rdc_fragment_dialog_status_button_resubmit).setOnClickListener(mOnClickListener);
			layout.findViewById(R.id.rdc_fragment_dialog_status_button_clear_deposit).setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		} else if (mType == RDC_RISK_TYPE_REJECT) {
			getDialog().setTitle(
					R.string.rdc_fragment_dialog_status_payment_check_reject_or_resubmit_title);

			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_info);
			textView.setText(mMessage);

			layout.findViewById(R.id.rdc_fragment_dialog_status_button_try_another_check)
					.setOnClickListener(mOnClickListener);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
		} else if (mType == RDC_DEPOSIT_LIMIT_EXCEEDED) {
			View closeButton, depositHelpButton;
			depositHelpButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_deposit_help);
			depositHelpButton.setOnClickListener(mOnClickListener);

			closeButton = layout
					.findViewById(R.id.rdc_fragment_dialog_status_button_close);
			closeButton.setOnClickListener(mOnClickListener);

			getDialog().setTitle(R.string.rdc_fragment_dialog_status_deposit_limit_title);

			TextView textView = (TextView) layout
					.findViewById(R.id.rdc_fragment_dialog_status_text_view_title);
			textView.setText(mMessage);

			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			this.setCancelable(false);
		}

		// Any progress dialog the host is showing is stopped once the status view is built. The
		// host must be a BaseActivity.
		if (((BaseActivity) getActivity()).isDialogShowing()) {
			LOGGER.d("RdcServiceListener() - fdialog stopping progress dialog");
			((BaseActivity) getActivity()).stopProgressDialog();
		}
		return layout;
	}

	/**
	 * Sets the {@link RdcActivityDeposit.RdcIntercom}, use this to move messages between
	 * different components of the RDC
	 * 
	 * @param rdcFragmentsIntercom
	 *            {@link RdcActivityDeposit.RdcIntercom} to be set
	 */
	public static void setRdcFragmentsIntercom(RdcActivityDeposit.RdcIntercom rdcFragmentsIntercom) {
		// The field is static, so one intercom serves every instance and stays set after the
		// dialogs are destroyed. It must be set before any button that calls it is tapped.
		sRdcFragmentsIntercom = rdcFragmentsIntercom;
	}

	@Override
	public void onDestroy() {
		// Only logs around the superclass call.
		LOGGER.d("onDestroy() START ");
		super.onDestroy();
		LOGGER.d("onDestroy() END ");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the per-day limit help dialog is stretched to fill the screen. This is done here
		// because the dialog window exists by this point.
		if (mType == RDC_PER_DAY_DEPOSIT_LIMIT) {
			Window window = getDialog().getWindow();
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
		}
	}

}
