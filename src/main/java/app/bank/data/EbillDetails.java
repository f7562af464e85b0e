/*
 * Turns a payee's ebill JSON into display strings: dates are reformatted to MM/dd/yy and amounts
 * are passed through CurrencyFormatter. Everything is read in the constructor from ebillDecorator
 * and its payeeDecorator; when either is missing, every field stays null. From the payments found
 * it picks one summary line, preferring an in-progress payment, then a scheduled one, then the
 * last payment. An exception is logged and ends parsing, leaving the fields not yet reached null.
 */
package app.bank.data;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

import com.dralevan.MobileBanking.common.objects.DefaultingJsonObject;

import app.account.support.Logger;
import app.util3.CurrencyFormatter;
import app.format.DateUtils2;

public class EbillDetails
{
    private String payeeDetail;
    private String earliestPaymentDate;
    private String payeeId;
    private String accountId;
    private String availableBalance;
    private String accountNickname;
    private String lastPaymentAmount;
    private String lastPaymentDate;
    private String inProgressPaymentAmount;
    private String inProgressPaymentDate;
    private String scheduledPaymentAmount;
    private String scheduledPaymentDate;
    private String sameDayPaymentFee;

    /**
     * Label, amount and date of the one payment chosen for the summary. All three stay null when
     * no payment object is present.
     */
    private String summaryLabel;
    private String summaryAmount;
    private String summaryDate;

    public String getPayeeDetail()
    {
        return payeeDetail;
    }

    public String getEarliestPaymentDate()
    {
        return earliestPaymentDate;
    }

    public String getAvailableBalance()
    {
        return availableBalance;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public String getAccountNickname()
    {
        return accountNickname;
    }

    public String getLastPaymentAmount()
    {
        return lastPaymentAmount;
    }

    public String getPayeeId()
    {
        return payeeId;
    }

    public String getSummaryAmount()
    {
        return summaryAmount;
    }

    public String getSummaryDate()
    {
        return summaryDate;
    }

    public String getSummaryLabel()
    {
        return summaryLabel;
    }

    public EbillDetails(DefaultingJsonObject source)
    {
        if (source.has("ebillDecorator"))
        {
            try
            {
                // sFormat parses the server's date-time with no zone; dFormat writes a
                // two-digit-year US date. Both are created per construction, so no instance is
                // shared between threads.
                SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                SimpleDateFormat dFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);

                // Each nested object is copied by re-parsing its text as a DefaultingJsonObject,
                // so the same getString handling applies to nested values.
                DefaultingJsonObject ebillDecorator = new DefaultingJsonObject(
                        source.getJSONObject("ebillDecorator").toString());

                DateUtils2.convertIsoToUsDate(ebillDecorator
                        .getString("dueDate"));

                if (ebillDecorator.has("payeeDecorator"))
                {
                    DefaultingJsonObject payeeDecorator = new DefaultingJsonObject(
                            ebillDecorator.getJSONObject("payeeDecorator").toString());

                    String nickname = payeeDecorator.getString("nickName");
                    if (nickname == null || nickname.trim().isEmpty())
                    {
                        payeeDecorator.getString("name");
                    }

                    CurrencyFormatter.formatStringDollars(payeeDecorator
                            .getString("paymentLimit"));

                    // reformatDate takes a value in yyyy-MM-dd'T'HH:mm:ss form and returns month,
                    // day and two-digit year separated by slashes. The same pair of formats is
                    // used for every payment date below.
                    earliestPaymentDate = DateUtils2.reformatDate(payeeDecorator
                            .getString("earliestPaymentDate"), sFormat, dFormat);
                    payeeId = payeeDecorator.getString("id");
                    setSameDayPaymentFee(CurrencyFormatter.formatStringDollars(payeeDecorator
                            .getString("sameDayPaymentFee")));

                    // Record which payment kinds were found; the summary step below chooses among
                    // them.
                    boolean isSum_un_ip = false;
                    boolean isSum_sc = false;
                    boolean isSum_lt = false;

                    if (payeeDecorator.has("lastPayment"))
                    {
                        DefaultingJsonObject lastPayment = new DefaultingJsonObject(
                                payeeDecorator.getJSONObject("lastPayment").toString());

                        lastPaymentAmount = CurrencyFormatter.formatStringDollars(lastPayment
                                .getString("amountPvtEncrypt"));
                        lastPaymentDate = DateUtils2.reformatDate(lastPayment
                                .getString("paymentDate"), sFormat, dFormat);
                        isSum_lt = true;

                    }
                    if (payeeDecorator.has("inProgressPayment"))
                    {
                        DefaultingJsonObject inProgressPayment = new DefaultingJsonObject(
                                payeeDecorator.getJSONObject("inProgressPayment").toString());
                        inProgressPaymentDate = DateUtils2.reformatDate(inProgressPayment
                                .getString("paymentDate"), sFormat, dFormat);
                        inProgressPaymentAmount = CurrencyFormatter
                                .formatStringDollars(inProgressPayment
                                        .getString("amountPvtEncrypt"));
                        isSum_un_ip = true;

                    }
                    if (payeeDecorator.has("scheduledPayment"))
                    {
                        DefaultingJsonObject scheduledPayment = new DefaultingJsonObject(
                                payeeDecorator.getJSONObject("scheduledPayment").toString());

                        scheduledPaymentAmount = CurrencyFormatter
                                .formatStringDollars(scheduledPayment
                                        .getString("amountPvtEncrypt"));
                        scheduledPaymentDate = DateUtils2.reformatDate(scheduledPayment
                                .getString("paymentDate"), sFormat, dFormat);
                        isSum_sc = true;
                    }

                    // lastAllyPayment is read after lastPayment, so when both exist its amount and
                    // date overwrite the ones taken from lastPayment.
                    if (payeeDecorator.has("lastAllyPayment"))
                    {
                        DefaultingJsonObject lastAllyPayment = new DefaultingJsonObject(
                                payeeDecorator.getJSONObject("lastAllyPayment").toString());

                        // get account details
                        if (lastAllyPayment.has("account"))
                        {
                            DefaultingJsonObject account = new DefaultingJsonObject(
                                    lastAllyPayment.getJSONObject("account").toString());
                            accountId = account.getString("accountId");
                            accountNickname = account.getString("accountNickname");
                            availableBalance = CurrencyFormatter.formatStringDollars(account
                                    .getString("availableBalancePvtEncrypt"));
                        }

                        // get last payment amount and date
                        lastPaymentAmount = CurrencyFormatter.formatStringDollars(lastAllyPayment
                                .getString("amountPvtEncrypt"));
                        lastPaymentDate = DateUtils2.reformatDate(lastAllyPayment
                                .getString("paymentDate"), sFormat, dFormat);
                        isSum_lt = true;
                    }

                    // set summary
                    if (isSum_un_ip)
                    {
                        summaryLabel = "In Progress Payment: ";
                        summaryAmount = inProgressPaymentAmount;
                        summaryDate = inProgressPaymentDate;
                    }
                    else if (isSum_sc)
                    {
                        summaryLabel = "Scheduled Payment: ";
                        summaryAmount = scheduledPaymentAmount;
                        summaryDate = scheduledPaymentDate;
                    }
                    else if (isSum_lt)
                    {
                        summaryLabel = "Last Payment: ";
                        summaryAmount = lastPaymentAmount;
                        summaryDate = lastPaymentDate;
                    }
                }
            }

            catch (JSONException e)
            {
                // A JSONException is logged by its message only; any other exception is logged
                // together with its throwable.
                Logger.error(EbillDetails.class.getSimpleName(), e.getMessage());
            }
            catch (Exception e)
            {
                Logger.errorWithThrowable(EbillDetails.class.getSimpleName(), e.getMessage(), e);
            }

        }
    }

    /**
     * @param sameDayPaymentFee
     *            the sameDayPaymentFee to set
     */
    private void setSameDayPaymentFee(String sameDayPaymentFee)
    {
        this.sameDayPaymentFee = sameDayPaymentFee;
    }

    /**
     * @return the sameDayPaymentFee
     */
    public String getSameDayPaymentFee()
    {
        return sameDayPaymentFee;
    }
}
