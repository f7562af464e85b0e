/*
 * Callback contract for net worth screen actions. Every method receives the ActivityHost it acts
 * on, and most of them also carry a new value.
 */
package app.networth3;

import com.dralevan.wealth.data.enums.networth.NetWorthGroupType;

import app.invest.transfer.TransferDirection;

import vy.ActivityHost;

public interface NetWorthPresenter {

    void onRefresh(ActivityHost host);

    void onNicknameChanged(ActivityHost host, String newNickname);

    void onTitleChanged(ActivityHost host, String newTitle);

    void onSubtitleChanged(ActivityHost host, String newSubtitle);

    void onAccountSelected(ActivityHost host);

    /**
     * The new balance arrives as a TransferDirection, not as a number.
     */
    void onBalanceUpdated(ActivityHost host, TransferDirection newBalance);

    void onDelete(ActivityHost host);

    void onNoteChanged(ActivityHost host, String notes);

    void onCodeChanged(ActivityHost host, String code);

    /**
     * The amount is passed as a String, so callers hand over text rather than a parsed number.
     */
    void onAmountChanged(ActivityHost host, String amount);

    void onShare(ActivityHost host);

    void onDateChanged(ActivityHost host, String value);

    void onOpen(ActivityHost host);

    void onGroupChanged(ActivityHost host, NetWorthGroupType groupType);

    void onTypeChanged(ActivityHost host, String type);

    void onClose(ActivityHost host);

    void onEdit(ActivityHost host);

    void onLabelChanged(ActivityHost host, String label);
}
