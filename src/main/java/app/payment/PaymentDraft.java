/*
 * Mutable holder for the choices made while building a payment: the sender and recipient, the
 * accounts, the amount, the date, delivery details, memo, note, emails and payment items. Callers
 * set the fields one at a time and read them back. getAmount and getDate supply fallbacks when
 * nothing was chosen, and getDate needs the Context to fetch the localised today text. clearAll
 * returns the draft to a blank state, while clearDetails keeps who is involved and the flow flags.
 * Neither clear method touches memo or reviewed.
 */
package app.payment;

import android.content.Context;

import com.dralevan.zelle.R;

import app.format.DateUtils2;
import app.payments.Contact;
import app.banking.model.CodePair;
import app.banking.model.GenericResponse;
import app.banking.model.PaymentItem;
import app.banking.model.VendorAccount;
import app.limits.TransferLimits;

import java.util.ArrayList;
import java.util.Calendar;

public class PaymentDraft 
{
    private Contact sender;
    private CodePair fromAccount;
    private CodePair toAccount;
    private String amount;
    private String date;
    private String deliveryMethod;
    private String memo;
    private String note;
    private boolean recurring;
    private boolean reviewed;
    private boolean useToday;
    private boolean sendFlow;
    private boolean accountSelected;
    private Recipient recipient;
    private GenericResponse deliveryOption;
    private TransferLimits account;
    private VendorAccount schedule;
    private ArrayList<String> emails;
    /**
     * The list is final and is only cleared, never replaced, so each draft keeps one list object
     * for its whole life.
     */
    private final ArrayList<PaymentItem> items = new ArrayList<PaymentItem>();
    
    /**
     * Used only by getDate, to look up the localised today string.
     */
    private final Context context;
    
    public PaymentDraft(Context context)
    {
        this.context = context;
    }

    public void setToAccount(CodePair toAccount)
    {
        this.toAccount = toAccount;
    }
    
    public void setDeliveryOption(GenericResponse deliveryOption)
    {
        this.deliveryOption = deliveryOption;
    }

    public void setSender(Contact sender)
    {
        this.sender = sender;
    }

    public void setRecipient(Recipient recipient)
    {
        this.recipient = recipient;
    }

    public void setUseToday(boolean useToday)
    {
        this.useToday = useToday;
    }
    
    public void setAccount(TransferLimits account)
    {
        this.account = account;
    }
    
    public void setFromAccount(CodePair fromAccount)
    {
        this.fromAccount = fromAccount;
    }

    /** Whether the draft is in the send-money flow (set once the source account is picked). */
    public boolean isSendFlow() {
        return sendFlow;
    }

    public void setSendFlow(boolean sendFlow) {
        this.sendFlow = sendFlow;
    }

    /** Whether a source account is chosen for the amount screen (its review button needs one). */
    public boolean isAccountSelected() {
        return accountSelected;
    }

    public void setAccountSelected(boolean accountSelected) {
        this.accountSelected = accountSelected;
    }

    /**
     * Resets every field except memo and reviewed, giving a blank draft for a new payment.
     */
    public void clearAll()
    {
        this.sender = null;
        this.recipient = null;
        this.amount = null;
        this.date = null;
        this.schedule = null;
        this.useToday = false;
        this.deliveryMethod = null;
        this.account = null;
        this.note = null;
        this.fromAccount = null;
        this.emails = null;
        this.toAccount = null;
        this.deliveryOption = null;
        this.recurring = false;
        this.sendFlow = false;
        this.accountSelected = false;
        this.items.clear();
    }
    
    /**
     * Clears the same transfer details as clearAll but keeps sender, recipient, recurring,
     * sendFlow and accountSelected.
     */
    public void clearDetails()
    {
        this.amount = null;
        this.date = null;
        this.schedule = null;
        this.useToday = false;
        this.deliveryMethod = null;
        this.account = null;
        this.note = null;
        this.fromAccount = null;
        this.emails = null;
        this.toAccount = null;
        this.deliveryOption = null;
        this.items.clear();
    }

    public String getMemo()
    {
        return this.memo;
    }

    public String getAmount()
    {
        // Returns the string "0" while no amount is set, so callers never receive null; a stored
        // value is returned as-is, without validation.
        return this.amount == null ? "0" : this.amount;
    }
    
    /**
     * Reading the date has a side effect: with no stored date it sets useToday to true, so
     * isUseToday can change just because the date was displayed.
     */
    public String getDate()
    {
        // No date chosen yet: fall back to today and mark it as such
        if (date == null)
        {
            useToday = true;
            // Formats the current time as a full month name, a two-digit day and a four-digit
            // year, followed by the localised today text in parentheses.
            return DateUtils2.formatDate(Calendar.getInstance().getTime(), "MMMM dd, yyyy") + " (" + this.context.getString(R.string.today_text) + ")";
        }
        
        // A stored date gets the today suffix only when useToday is set. setDate does not change
        // useToday, so the two must be kept in step by the caller.
        return useToday ? date + " (" + this.context.getString(R.string.today_text) + ")" : date;
    }

    public VendorAccount getSchedule()
    {
        return schedule;
    }
    
    public ArrayList<String> getEmails()
    {
        return this.emails;
    }
    
    public boolean isRecurring()
    {
        return recurring;
    }
    
    public String getNote()
    {
        return note;
    }

    public String getDeliveryMethod()
    {
        return deliveryMethod;
    }

    public CodePair getToAccount()
    {
        return toAccount;
    }

    public GenericResponse getDeliveryOption()
    {
        return deliveryOption;
    }

    public Contact getSender()
    {
        return sender;
    }

    public Recipient getRecipient()
    {
        return recipient;
    }

    public TransferLimits getAccount()
    {
        return account;
    }

    public CodePair getFromAccount()
    {
        return fromAccount;
    }

    public boolean isReviewed()
    {
        return reviewed;
    }

    public boolean isUseToday()
    {
        return useToday;
    }

    public void setReviewed(boolean reviewed)
    {
        this.reviewed = reviewed;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    /**
     * Although marked deprecated, this is the only way here to set the amount; the value is kept
     * as text and read back through getAmount.
     */
    @Deprecated
    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setSchedule(VendorAccount schedule)
    {
        this.schedule = schedule;
    }

    public void setEmails(ArrayList<String> emails)
    {
        this.emails = emails;
    }

    public void setRecurring(boolean recurring)
    {
        this.recurring = recurring;
    }

    public void setDeliveryMethod(String deliveryMethod)
    {
        this.deliveryMethod = deliveryMethod;
    }
}
