/*
 * Builds the task list of an account's tasks strip from its AccountType alone and splits it in
 * two. bind shows the first three as icon tasks and hands the rest to the view's More entry as one
 * list. The app component fills the order-card use case in the constructor, before any call can
 * reach requestOrderDebitCard.
 */
package app.accounts.tasks.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import app.account3.IndexRange;
import app.format.DebitCardOrderCardLinkUseCase;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.lib.bank.accounts.domain.model.Account2;
import com.dralevan.lib.bank.accounts.domain.model.accounttypes.AccountType;

/**
 * Fills the account tasks strip from the account's type: the first tasks are shown as icons, the
 * others go behind the More entry. Ordering a debit card goes through the order-card use case.
 */
public class TimestampSourceImpl implements AccountTaskPresenter {
    /** Tasks shown in the strip before the More entry. */
    private static final int TOP_TASKS = 3;

    @Inject
    DebitCardOrderCardLinkUseCase orderCardLinkUseCase;

    public TimestampSourceImpl() {
        // Objects.requireNonNull throws if the application has no component yet, so the presenter
        // can only be made after that component exists.
        Objects.requireNonNull(AllyBankApplication.getComponent()).inject(this);
    }

    @Override
    public void bind(View view, Account2 account) {
        // Tasks are cleared first, so a null account leaves an empty strip and a rebind never
        // stacks tasks from an earlier account.
        view.clearTasks();
        if (account == null) {
            return;
        }
        List<IndexRange> tasks = tasksFor(account.getAccountType());
        // Each IndexRange's start is the label string id and its end the icon id. A checking
        // account has 12 tasks: transfers, deposit checks and Zelle go in the strip, and the other
        // 9 go behind More.
        for (int i = 0; i < tasks.size() && i < TOP_TASKS; i++) {
            view.addTask(tasks.get(i).getStart(), tasks.get(i).getEnd());
        }
        if (tasks.size() > TOP_TASKS) {
            // The sublist is copied, so the view gets a list of its own rather than a view over
            // tasks.
            view.addMoreTask(new ArrayList<>(tasks.subList(TOP_TASKS, tasks.size())));
        }
    }

    /** The account's own type, as bind builds the tasks for it. */
    @Override
    public AccountType resolveAccountType(Account2 account) {
        return account.getAccountType();
    }

    @Override
    public void requestOrderDebitCard(String accountId, DebitCardOrderCardLinkUseCase.OrderCardActions actions) {
        orderCardLinkUseCase.startOrderCard(accountId, actions);
    }

    /**
     * Builds a fresh list on each call in display order, so the first three entries decide what
     * the strip shows.
     */
    private static List<IndexRange> tasksFor(AccountType type) {
        List<IndexRange> tasks = new ArrayList<>();
        // Both CD types get their own fixed list of 7 tasks, with 3 shown and 4 behind More, and
        // none of the transfer or deposit tasks.
        if (type == AccountType.CD || type == AccountType.CDUNFUNDED) {
            tasks.add(new IndexRange(R.string.cd_account_details_maturity_instructions, R.drawable.ic_calendar));
            tasks.add(new IndexRange(R.string.cd_interest_disbursement, R.drawable.bg_line_chart_interest));
            tasks.add(new IndexRange(R.string.statements_and_tax_forms, R.drawable.lp_docx_thumbnail));
            tasks.add(new IndexRange(R.string.manage_cds, R.drawable.ic_calendar));
            tasks.add(new IndexRange(R.string.edit_account_nick_name, R.drawable.ic_more));
            tasks.add(new IndexRange(R.string.account_menu_manage_alerts, R.drawable.ic_alert));
            tasks.add(new IndexRange(R.string.drawerBottomCallUs, R.drawable.ic_call_us_blue));
            return tasks;
        }
        // Every other type gets the base tasks. A type that is neither checking nor money market
        // gets 8 tasks, and a money market account gets 10.
        boolean checking = type == AccountType.CHECKING;
        boolean moneyMarket = type == AccountType.MONEYMARKETS;
        tasks.add(new IndexRange(R.string.transfers, R.drawable.activity_icon_transfer));
        tasks.add(new IndexRange(R.string.deposit_checks, R.drawable.activity_icon_deposit));
        tasks.add(new IndexRange(R.string.account_menu_zelle, R.drawable.ic_zelle));
        if (checking) {
            tasks.add(new IndexRange(R.string.short_label_billpay, R.drawable.activity_icon_bill));
        }
        if (checking || moneyMarket) {
            tasks.add(new IndexRange(R.string.activity_order_checks_title, R.drawable.ic_outline_credit_card));
            tasks.add(new IndexRange(R.string.account_menu_order_debit_card, R.drawable.ic_outline_credit_card));
        }
        tasks.add(new IndexRange(R.string.statements_and_tax_forms, R.drawable.lp_docx_thumbnail));
        tasks.add(new IndexRange(R.string.account_menu_manage_alerts, R.drawable.ic_alert));
        tasks.add(new IndexRange(R.string.edit_account_nick_name, R.drawable.ic_more));
        tasks.add(new IndexRange(R.string.order_deposit_slips_and_envelopes, R.drawable.activity_icon_deposit));
        if (checking) {
            tasks.add(new IndexRange(R.string.overdraft_transfer_service, R.drawable.activity_icon_transfer));
        }
        tasks.add(new IndexRange(R.string.drawerBottomCallUs, R.drawable.ic_call_us_blue));
        return tasks;
    }
}
