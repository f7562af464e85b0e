package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.graphics.Rect;
import android.view.View;

import com.dralevan.MobileBanking.activity.AllyBankUserActivity;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import localserver.ServerState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Pay bills from the Tasks tab: the eBills badge (beside its word, above the payees), two payments scheduled from checking
 * that with the other scheduled one pass its balance (the confirmation tells the total, through the last one's day),
 * the payee's eBill viewed and partly paid (the rest still due), payments over checking's balance refused (the bank keeps nothing, the screen
 * says the payment wasn't made, the eBill's rest still due), two payments (today from checking, one scheduled from
 * the money market, listed among the scheduled payments), an empty and a too-high amount; the scheduled payment's details, where Edit payment
 * changes it at the bank ($80.00, four days later) and Cancel payment cancels it at the bank and the reloaded list drops it; then the bill-pay history,
 * whose paid payment opens its details; the bank holds each payment. The form names the paying account (kept with its
 * number when the payee is picked again) and shows the amount in dollars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BillPayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StartApp.startServer();
    }

    @Test
    public void payBillsAndEBill() throws Exception {
        StartApp.logIn(StartApp.launch());
        tap("Tasks");
        tap("Pay Bills");
        StartApp.show("Water (Metro Water)");
        assertEquals(BillPayActivity.class, StartApp.top().getClass());
        // the eBills badge counts the bank's unpaid eBill from the first, beside its word, above the payees
        Rect badge = rect(StartApp.show("1")), word = rect(StartApp.show("eBills"));
        assertTrue("the badge sits beside eBills, above the payees", badge.left >= word.right && badge.top < word.bottom
                && badge.bottom > word.top && badge.bottom <= rect(StartApp.show("Electric (City Power and Light)")).top);
        StartApp.picture("billpay-payees");

        // $1,600.00 and $1,650.00 to Water from checking in five days are held as scheduled; with checking's other scheduled
        // payment ($51.75, later) they are more than checking's balance, which the confirmation tells, through the later day.
        // the paying account picked, back to the payees and the payee again: the form keeps the account, its number under its name
        tap("Water (Metro Water)");
        tap("From");
        tap("Everyday Checking");
        StartApp.show("Make payment");
        StartApp.back();
        tap("Water (Metro Water)");
        fromShowsNumber("Everyday Checking");
        pay(null, "1600", LocalDate.now().plusDays(5));
        tap("Make another payment");
        StartApp.follow();
        tap("Water (Metro Water)");
        pay("Everyday Checking", "1650", LocalDate.now().plusDays(5));
        StartApp.show("Make another payment");
        assertEquals("SCHEDULED", ServerState.lastBillPayment().get("status").getAsString());
        String through = LocalDate.parse(ServerState.billPayments().get(1).getAsJsonObject().get("paymentDate").getAsString())
                .format(java.time.format.DateTimeFormatter.ofPattern("MMMM dd, yyyy", java.util.Locale.US));
        StartApp.show("You have $3,301.75 in payments scheduled through " + through + ". Your available balance is $3,250.40.");
        StartApp.picture("billpay-scheduled-over-balance");
        tap("Make another payment");
        StartApp.follow();
        int payments = ServerState.billPayments().size();

        // Over checking's $3,250.40: $3,612.50 to Electric; the bank refuses it and keeps nothing, and the screen says so.
        String balance = ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString();
        tap("Electric (City Power and Light)");
        pay("Everyday Checking", "3612.50", null);
        StartApp.show("Your payment wasn't made. There isn't enough money in Everyday Checking");
        StartApp.picture("billpay-refused");
        // titled as refused, without the rows it left empty (frequency, confirmation number)
        List<String> refused = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertTrue(refused.toString(), refused.contains("Payment not made") && !refused.contains("Confirmation")
                && !refused.contains("Frequency") && !refused.contains("Confirmation number"));
        assertEquals(payments, ServerState.billPayments().size());
        assertEquals("3250.40", ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString());
        tap("Make another payment");
        StartApp.follow();

        // Payment one: Water, from checking, $48.15 today; checking's balance follows.
        tap("Water (Metro Water)");
        pay("Everyday Checking", "48.15", null);
        StartApp.show("Make another payment");
        StartApp.scrollTo("$48.15");
        StartApp.picture("billpay-confirmation");
        JsonObject first = ServerState.lastBillPayment();
        assertEquals("P2", first.get("payeeId").getAsString());
        assertEquals("1001", first.get("accountId").getAsString());
        assertEquals("48.15", first.get("amountPvtEncrypt").getAsString());
        assertEquals("PROCESSED", first.get("status").getAsString());
        assertEquals(new java.math.BigDecimal(balance).subtract(new java.math.BigDecimal("48.15")).toPlainString(),
                ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString());

        // The eBill: the eBills list shows it with its amount; $63.27 of it paid from checking leaves $78.91 due, at the
        // bank and on the payee's row.
        tap("Make another payment");
        StartApp.follow();
        StartApp.picture("billpay-payees-badge");
        tap("1");
        StartApp.show("eBills");
        StartApp.show("Due " + LocalDate.parse(ServerState.ebill("E1").get("dueDate").getAsString().substring(0, 10))
                .format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yy")));
        StartApp.picture("billpay-ebills");
        tap("Electric (City Power and Light)");
        StartApp.show("$142.18");
        pay("Everyday Checking", "63.27", null);
        StartApp.show("Make another payment");
        StartApp.picture("billpay-ebill-paid");
        JsonObject ebill = ServerState.lastBillPayment();
        assertEquals("E1", ebill.get("eBillId").getAsString());
        assertEquals("63.27", ebill.get("amountPvtEncrypt").getAsString());
        assertEquals("UNPAID", ServerState.ebill("E1").get("status").getAsString());

        // Empty: the keypad's Done stays off at $0.00; too high: over the bill-pay limit, the app's message.
        tap("Make another payment");
        StartApp.follow();
        StartApp.show("$78.91");
        StartApp.picture("billpay-payees-partly-paid");

        // Over checking's balance: $4,100.00 of the eBill; the bank refuses it and keeps nothing, the eBill still due.
        balance = ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString();
        tap("Electric (City Power and Light)");
        pay("Everyday Checking", "4100", null);
        StartApp.show("$4,100.00");
        StartApp.show("Your payment wasn't made. There isn't enough money in Everyday Checking");
        StartApp.picture("billpay-over-balance");
        assertEquals(payments + 2, ServerState.billPayments().size());
        assertEquals(balance, ServerState.account("1001").get("availableBalancePvtEncrypt").getAsString());
        tap("Make another payment");
        StartApp.follow();
        StartApp.show("$78.91");
        StartApp.picture("billpay-payees-refused");
        tap("Water (Metro Water)");
        tap("Amount");
        assertFalse(StartApp.show("Done").isEnabled());
        keys("12000");
        tap("Done");
        StartApp.show("This payment is more than your bill pay limit.");
        StartApp.idle(500);
        StartApp.picture("billpay-over-limit");
        tap("Ok");
        assertEquals(payments + 2, ServerState.billPayments().size());

        // Payment two: Water, from the money market, $75.00 in five days (held as scheduled).
        keys("75");
        tap("Done");
        pay("Money Market", null, LocalDate.now().plusDays(5));
        StartApp.show("Make another payment");
        JsonObject second = ServerState.lastBillPayment();
        assertEquals("1003", second.get("accountId").getAsString());
        assertEquals("75.00", second.get("amountPvtEncrypt").getAsString());
        assertEquals(LocalDate.now().plusDays(5).toString(), second.get("paymentDate").getAsString());
        assertEquals("SCHEDULED", second.get("status").getAsString());
        assertEquals(payments + 3, ServerState.billPayments().size());

        // The scheduled payments, then the bill-pay history: the bank's payments.
        tap("View scheduled payments");
        StartApp.show("History");
        assertEquals(AllyBankUserActivity.class, StartApp.top().getClass());
        // the list scrolls down to the new payment
        StartApp.waitFor("-$75.00");
        StartApp.picture("billpay-scheduled");
        // The payment's details, with Cancel payment and Edit payment under them.
        tap("-$75.00");
        StartApp.show("Payment details");
        StartApp.show("Money Market ••6803");
        StartApp.show("SCHEDULED");
        assertTrue("the buttons show", StartApp.inWindow(StartApp.show("Cancel payment"))
                && StartApp.inWindow(StartApp.show("Edit payment")));
        StartApp.picture("billpay-payment-details");
        assertFalse("no row reads null", scrolled().contains("null"));
        // Edit payment starts from the payment (Water, the money market, $75.00, its day); $80.00 four days later
        // changes it at the bank, which holds the same payment, still scheduled, and no other.
        tap("Edit payment");
        StartApp.show("Make payment");
        StartApp.show("Money Market");
        StartApp.show("$75.00");
        StartApp.show(LocalDate.now().plusDays(5).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        StartApp.picture("billpay-edit");
        tap("Amount");
        keys("80");
        tap("Done");
        StartApp.show("$80.00");
        tap("Date");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate later = LocalDate.now().plusDays(9);
        picker.updateDate(later.getYear(), later.getMonthValue() - 1, later.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        tap("Make payment");
        StartApp.show("View scheduled activity");
        StartApp.picture("billpay-edited");
        assertFalse("an edit fills no frequency", scrolled().contains("Frequency"));
        JsonObject edited = ServerState.lastBillPayment();
        assertEquals(second.get("id").getAsString(), edited.get("id").getAsString());
        assertEquals("80.00", edited.get("amountPvtEncrypt").getAsString());
        assertEquals(later.toString(), edited.get("paymentDate").getAsString());
        assertEquals("SCHEDULED", edited.get("status").getAsString());
        assertEquals(payments + 3, ServerState.billPayments().size());
        tap("View scheduled activity");
        StartApp.waitFor("-$80.00");
        tap("-$80.00");
        StartApp.show("Payment details");
        // Cancel payment asks; Yes, cancel payment cancels it at the bank, and the scheduled list, reloaded, drops it.
        tap("Cancel payment");
        StartApp.show("No, keep payment");
        StartApp.picture("billpay-cancel-dialog");
        tap("Yes, cancel payment");
        StartApp.show("Your payment is canceled.");
        StartApp.picture("billpay-payment-canceled");
        assertEquals("CANCELLED", ServerState.lastBillPayment().get("status").getAsString());
        tap("OK");
        StartApp.waitFor("-$51.75");
        StartApp.picture("billpay-scheduled-canceled");
        assertFalse(scrolled().contains("-$80.00"));
        tap("History");
        tap("Bill pay");
        // The history lists the payments the bank sent when bill pay opened (the app keeps that list for the session).
        StartApp.show("-$48.20");
        StartApp.show("PAID");
        StartApp.picture("billpay-history");
        // a paid payment opens its details, its rows on the screen
        tap("-$48.20");
        StartApp.show("C5001");
        StartApp.picture("billpay-history-details");
    }

    /** The texts that the screen shows as its list is scrolled down to its end. */
    private static List<String> scrolled() throws Exception {
        List<String> seen = new ArrayList<>();
        for (int swipe = 0; swipe < 10; swipe++) {
            StartApp.texts(StartApp.screen(StartApp.top()), seen);
            StartApp.scroll(StartApp.screen(StartApp.top()), 1);
            StartApp.idle(200);
        }
        return seen;
    }

    /** Where the view shows on the screen. */
    private static Rect rect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** Taps what shows the text, once the screen shows it. */
    private static void tap(String text) throws Exception {
        StartApp.tap(StartApp.show(text));
    }

    /** On the payment screen: the paying account if given (else the one the form keeps), the amount on the keypad if given, the date if given, then pay. */
    private static void pay(String account, String amount, LocalDate date) throws Exception {
        if (account != null) {
            tap("From");
            StartApp.show(account);
            StartApp.picture("billpay-from-accounts");
            tap(account);
            fromShowsNumber(account);
        }
        if (amount != null) {
            tap("Amount");
            keys(amount);
            tap("Done");
            StartApp.show(java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(new java.math.BigDecimal(amount)));
        }
        if (date != null) {
            tap("Date");
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        }
        StartApp.idle(500);
        StartApp.picture("billpay-before-pay");
        tap("Make payment");
    }

    /** On the payment screen: the From row names the account, above its number. */
    private static void fromShowsNumber(String account) throws Exception {
        StartApp.show("Make payment");
        List<String> texts = StartApp.texts(StartApp.screen(StartApp.top()), new ArrayList<>());
        assertTrue(texts.toString(), texts.get(texts.indexOf(account) + 1).startsWith("••"));
    }

    /** Taps the keypad's keys. */
    private static void keys(String digits) throws Exception {
        for (char c : digits.toCharArray()) {
            StartApp.tap(StartApp.show(String.valueOf(c)));
        }
        StartApp.idle(200);
    }
}
