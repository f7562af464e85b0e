/*
 * Renders one transfer row through the selected-day adapter and reads its from-account line. With
 * no from nickname set, the expected text is "From", the from bank name, and "..." followed by the
 * last four digits of the from account number.
 */
package com.dralevan.MobileBanking.activity.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralevan.MobileBanking.R;
import com.dralevan.common.objects.BaseTransfer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A day's transfers: a source account with no nickname is named by its own bank and masked number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityFragmentSelectedCalendarDateAdapterTest {

    @Test
    public void sourceWithoutNicknameShowsItsOwnBank() {
        Application app = RuntimeEnvironment.getApplication();
        BaseTransfer transfer = new BaseTransfer();
        transfer.setDate("01/05/26");
        transfer.setTransferAmount("$25.00");
        transfer.setTransferType("OneTime");
        transfer.setToAccountNickname("Online Savings");
        transfer.setToAccountNumber("2104459999");
        transfer.setToBankName("Ally Bank");
        transfer.setFromBankName("Chase");
        // Twelve digits; only the last four, 1234, are expected in the row.
        transfer.setFromAccountNumber("123456781234");
        // The adapter takes a list of Object, so the transfer is added as a plain item.
        List<Object> items = new ArrayList<>();
        items.add(transfer);
        // A null convertView makes getView inflate a fresh row; the FrameLayout is only the parent
        // for layout parameters.
        View row = new ActivityFragmentSelectedCalendarDateAdapter(app, items).getView(0, null, new FrameLayout(app));
        assertEquals("From Chase ...1234",
                ((TextView) row.findViewById(R.id.activity_fragment_scheduled_list_item_from_account_text)).getText().toString());
    }
}
