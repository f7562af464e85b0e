/*
 * Presenter for the deposit options screen. It loads the option labels from a string array
 * resource into the view and maps button presses and option taps to DepositView calls. Option taps
 * are handled by fixed index, so the order of the string array must match the switch below.
 */
package rdc.deposit;

import android.content.res.Resources;

import com.dralevan.MobileBanking.R;

import deposit.DepositView;

public class RdcControllerImpl implements RdcController {

    private final Resources resources;

    private final DepositView helper;

    private final RdcOptionsView view;

    RdcControllerImpl(Resources resources, RdcOptionsView view, DepositView helper) {
        this.resources = resources;
        this.helper = helper;
        this.view = view;
    }

    /**
     * Shows the mail check to deposit message.
     */
    private void showMailCheckMessage() {
        String message = resources.getString(R.string.rdc_mail_check);
        helper.showMessage(message, true);
    }

    private void dismissDialog() {
        helper.showConfirmation();
    }

    /**
     * Shows the wire transfer message.
     */
    private void showWireTransferMessage() {
        String message = resources.getString(R.string.rdc_fragment_dialog_status_wire_transfer_content);
        helper.showMessage(message, true);
    }

    @Override
    public void loadOptions() {
        // The labels come straight from the array resource, so adding an entry there needs a
        // matching case in onOptionClick.
        String[] options = resources.getStringArray(R.array.rdc_fragment_dialog_status_list_options);
        view.showOptions(options);
    }

    @Override
    public void onPrimaryAction() {
        helper.showDepositForm();
    }

    @Override
    public void onOptionClick(int position) {
        // Positions 0, 1 and 2 map to the confirmation, the mail-check message and the
        // wire-transfer message. Any other index, including -1, does nothing.
        switch (position) {

            case 0:
                dismissDialog();
                break;

            case 1:
                showMailCheckMessage();
                break;

            case 2:
                showWireTransferMessage();
                break;
        }
    }

    @Override
    public void onSecondaryAction() {
        helper.showCaptureGuide();
    }
}
