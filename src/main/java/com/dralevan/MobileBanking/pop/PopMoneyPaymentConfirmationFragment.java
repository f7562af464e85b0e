/*
 * Displays a completed Popmoney transfer: the recipient notice, the confirmation number, the
 * contact and its token, the source account with its masked number and available balance, the
 * amount and the date. All of it comes from objects the hosting PopMoneyActivity holds. They are
 * copied in onAttach and read in onCreateView, so the activity must have them set before this
 * fragment attaches. Two buttons hand off to the activity, either to view scheduled activity or to
 * start another transfer.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.TypefacedTextView;
import com.dralevan.MobileBanking.utilities.Utilities;
import com.dralevan.common.objects.pop.NewPopMoneyTransfer;
import com.dralevan.common.objects.pop.PopMoneyDetailsListAdapterInput;
import com.dralevan.common.objects.pop.PopMoneyTransfers;
import com.dralevan.common.utilities.DateUtilities;

import java.text.DecimalFormat;

public class PopMoneyPaymentConfirmationFragment extends Fragment {

	private PopMoneyTransfers popTransferConfimationObject;
	private NewPopMoneyTransfer mCurrentPayment;
	private PopMoneyDetailsListAdapterInput popMoneyDetailsListAdapterInput;
	private PopMoneyActivity popMoneyActivity;

	@Override
	public void onAttach(Activity activity) {
		// These fields are read here, before super.onAttach, and are assigned nowhere else, so
		// later changes to the activity's state are not picked up.
		this.popMoneyActivity = (PopMoneyActivity) activity;
		popTransferConfimationObject = popMoneyActivity
				.getPopTransferConfimationObject();
		mCurrentPayment = popMoneyActivity.getCurrentPayment();
		popMoneyDetailsListAdapterInput = popMoneyActivity
				.getSelectedPopMoneyContactToken();
		super.onAttach(activity);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// When the fragment is shown again, it reports index 13 and rebuilds the options menu;
			// the step is skipped if it was never attached.
			if (popMoneyActivity != null) {
				popMoneyActivity
						.setCurrentFragmentIndex(13);
				popMoneyActivity.supportInvalidateOptionsMenu();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pop_payment_confirmation,
				container, false);

		TypefacedTextView recevierName = (TypefacedTextView) view
				.findViewById(R.id.pop_confirmation_reciever_name);
		recevierName.setText(mCurrentPayment.getContact().getFirstName() + " "
				+ mCurrentPayment.getContact().getLastName()
				+ " will be notified that you sent some money");

		TypefacedTextView confNo = (TypefacedTextView) view
				.findViewById(R.id.pop_confirmation_no);
		confNo.setText("Confirmation#: "
				+ popTransferConfimationObject.getPaymentID());

		TypefacedTextView contactName = (TypefacedTextView) view
				.findViewById(R.id.contact_name);
		contactName.setText(mCurrentPayment.getContact()
				.getContactDisplayName());

		TypefacedTextView contactToken = (TypefacedTextView) view
				.findViewById(R.id.contact_token);
		String secondField = "";
		// A null second field becomes an empty string, so the token then reads as the first field
		// followed by a single space.
		if (popMoneyDetailsListAdapterInput.getSecondField() != null)
			secondField = popMoneyDetailsListAdapterInput.getSecondField();
				contactToken.setText(popMoneyDetailsListAdapterInput
						.getFirstField()
						+ " "
						+ secondField);

		TypefacedTextView fromAccount = (TypefacedTextView) view
				.findViewById(R.id.from_account);
		// The masked number is wrapped in a small tag and rendered through Html.fromHtml, so it
		// shows smaller than the nickname.
		fromAccount.setText(Html.fromHtml(mCurrentPayment.getFromPopAccount()
				.getNickName()
				+ " <small>"
				+ mCurrentPayment.getFromPopAccount().getMaskedAccountNumber()
				+ "</small>"));

		TypefacedTextView avaliableBalance = (TypefacedTextView) view
				.findViewById(R.id.avaliable_balance);
		avaliableBalance.setText("Available Balance: "
				+ mCurrentPayment
				.getFromPopAccount().getAvailableBalance());

		TypefacedTextView amount = (TypefacedTextView) view
				.findViewById(R.id.amount);
		
		
		Float amountWrapper = mCurrentPayment.getAmount();
		// Going through the float's string form gives the double it prints as. For example, 12.1f
		// becomes 12.1 instead of 12.100000381469727, which direct widening would give.
		Double outputValue = Double.parseDouble(String.valueOf(amountWrapper)) ;
		// The 0.00 pattern always writes two decimals, so 12.1 formats as 12.10 and 1234.5 as
		// 1234.50 before the comma utility and the dollar sign are applied.
		DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);
		amount.setText("$"
				+ Utilities.generateCommaSeparatedString(df.format(outputValue)));

		TypefacedTextView date = (TypefacedTextView) view.findViewById(R.id.date);
		date.setText(DateUtilities.formatDate(mCurrentPayment.getDate(), "MMMM dd,yyyy"));

		Button ScheduleBtn = (Button) view
				.findViewById(R.id.pop_view_scheduled_activity_btn);
		ScheduleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				popMoneyActivity.onViewScheduledActivityBtnClick();

			}
		});

		Button makeAnotherTransferBrn = (Button) view
				.findViewById(R.id.pop_make_another_transfer_btn);
		makeAnotherTransferBrn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				popMoneyActivity.onMakeAnotherTransferBtnClick();

			}
		});

		return view;
	}
}
