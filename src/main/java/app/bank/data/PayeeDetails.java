/*
 * Extracts a payee's payment summary from a server response and reduces it to one label, amount
 * and date for display. The constructor reads the object under payee and takes the amount and
 * reformatted date from each payment record present: scheduledPayment, inProgressPayment,
 * lastPayment and lastAllyPayment. It then picks in-progress over scheduled over last payment.
 * Amounts are kept as formatted dollar text and dates as MM/dd/yy. All the work happens in the
 * constructor inside one try block, and the getters only return what it stored.
 */
package app.bank.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.account.support.Logger;
import app.format.DateUtils2;
import app.util3.CurrencyFormatter;
import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

public class PayeeDetails {

	/**
	 * These three are set together by the selection at the end of the constructor and stay null
	 * when no payment record is found.
	 */
	private String selectedAmount;
	private String selectedDate;
	private String selectedLabel;
	private String inProgressAmount, inProgressDate;
	private String scheduledAmount, scheduledDate;
	private String lastPaymentAmount, lastPaymentDate;
	/**
	 * accountId comes only from the account object inside lastAllyPayment.
	 */
	private String lastAllyPaymentAmount, accountId;
	private String earliestPaymentDate;
	private String sameDayFee;

	private void setSameDayFee(String sameDayFee) {
		this.sameDayFee = sameDayFee;
	}

	public PayeeDetails(DefaultingJsonObject rootObj) {
		// rootObj is used at once, so it must not be null. Without a payee key every field stays
		// null.
		if (rootObj.has("payee")) {
			try {
				SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
				SimpleDateFormat sdfw = new SimpleDateFormat("MM/dd/yy", Locale.US);
//				represents data from payee
				DefaultingJsonObject payee = new DefaultingJsonObject(rootObj.getJSONObject("payee").toString());

				// These flags record which payment records were found; the selection step uses
				// them to choose what to display.
				boolean scheduled = false, inProgress = false, lastTransfer = false;
				
				// extract scheduled payment if present 

				if(payee.has("scheduledPayment")) {

					// The nested object is re-wrapped through its JSON text so the
					// DefaultingJsonObject accessors can be used on it.
					DefaultingJsonObject payment = new DefaultingJsonObject(payee.getJSONObject("scheduledPayment").toString());

					/* extract account */
					if(payment.has("account")) {
						DefaultingJsonObject  json = new DefaultingJsonObject (payment.getJSONObject("account").toString());
					}
					
					/* extract amount */
					scheduledAmount = CurrencyFormatter.formatStringDollars(payment.getString("amountPvtEncrypt"));
					
					/* extract date*/
					scheduledDate = DateUtils2.reformatDate(payment.getString("paymentDate"), sdfr, sdfw);
					scheduled = true;
				}
				
				// extract inProgress payment if present

				if(payee.has("inProgressPayment")) {
					DefaultingJsonObject payment = new DefaultingJsonObject(payee.getJSONObject("inProgressPayment").toString());

					/* extract account */
					if(payment.has("account")) {
						DefaultingJsonObject  json = new DefaultingJsonObject (payment.getJSONObject("account").toString());
					}
					
					/* extract amount */
					inProgressAmount = CurrencyFormatter.formatStringDollars(payment.getString("amountPvtEncrypt"));
					
					/* extract date */
					inProgressDate = DateUtils2.reformatDate(payment.getString("paymentDate"), sdfr, sdfw);
					inProgress = true;
				}
				
				// extract lastPayment payment if present

				if(payee.has("lastPayment")) {
					DefaultingJsonObject temp = new DefaultingJsonObject(payee.getJSONObject("lastPayment").toString());
					
					/* extract account */
					if(temp.has("account")) {
						DefaultingJsonObject  json = new DefaultingJsonObject (temp.getJSONObject("account").toString());
					}
					
					/* extract amount */
					lastPaymentAmount = CurrencyFormatter.formatStringDollars(temp.getString("amountPvtEncrypt"));
					
					/* extract date*/
					lastPaymentDate = DateUtils2.reformatDate(temp.getString("paymentDate"), sdfr, sdfw);
					lastTransfer = true;
				}
				
				// extract lastAlly payment if present
				if(payee.has("lastAllyPayment")) {
					// Handled after lastPayment, so when both records are present this one's
					// amount and date replace the last-payment values. For example, a lastPayment
					// of 10 and a lastAllyPayment of 25 show 25 under Last Payment.
					DefaultingJsonObject temp = new DefaultingJsonObject(payee.getJSONObject("lastAllyPayment").toString());
					
					/* extract account */
					if(temp.has("account")) {
						DefaultingJsonObject  json = new DefaultingJsonObject (temp.getJSONObject("account").toString());
						accountId = json.getString("accountId");
					}
					
					/* extract amount */
					lastAllyPaymentAmount = CurrencyFormatter.formatStringDollars(temp.getString("amountPvtEncrypt"));
					lastPaymentAmount = lastAllyPaymentAmount;
					
					/* extract date */
					lastPaymentDate = DateUtils2.reformatDate(temp.getString("paymentDate"), sdfr, sdfw);
					lastTransfer = true;
				}

				// get earliest Payment Date
				earliestPaymentDate = DateUtils2.reformatDate(payee.getString("earliestPaymentDate"), sdfr, sdfw);

				String id = payee.getString("id");
				String nickName = payee.getString("nickName");
				String payeeName;
				if (nickName == null || nickName.trim().isEmpty())
					payeeName = payee.getString("payeeName");
				String paymentLimit = CurrencyFormatter.formatStringDollars(payee.getString("paymentLimit"));
				/* extract same day payment fee */
				setSameDayFee(CurrencyFormatter.formatStringDollars(payee.getString("sameDayPaymentFee")));

				// display in progress payment by default
				if (inProgress) {
					// In-progress wins over scheduled, which wins over last payment. When none of
					// the three is present, the selected fields stay null.
					selectedLabel = "In Progress Payment: ";
					selectedAmount = inProgressAmount;
					selectedDate = inProgressDate;
				}
				// display next transferType if no in progress payment
				else if(scheduled) {
					selectedLabel = "Scheduled Payment: ";
					selectedAmount = scheduledAmount;
					selectedDate = scheduledDate;

				}
				else if(lastTransfer) {
					selectedLabel = "Last Payment: ";
					selectedAmount = lastPaymentAmount;
					selectedDate = lastPaymentDate;
				}
			} catch (Exception e) {
				// Any exception stops parsing at the failing step and is only logged. Because the
				// selection runs last, a failure anywhere leaves the selected fields null, while
				// values extracted earlier remain.
				Logger.error("PayeeDetails", e.getMessage(), e);
			}
		}
	}
	
	public String getLastAllyPaymentAmount() {
		return lastAllyPaymentAmount;
	}
	
	public String getAccountId() {
		return accountId;
	}

	public String getEarliestPaymentDate() {
		return earliestPaymentDate;
	}
	public String getSelectedAmount() {
		return selectedAmount;
	}

	public String getSelectedDate() {
		return selectedDate;
	}

	public String getSelectedLabel() {
		return selectedLabel;
	}

	public String getSameDayFee() {
		return sameDayFee;
	}
}
