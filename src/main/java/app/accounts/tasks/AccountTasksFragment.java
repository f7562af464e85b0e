/*
 * Shows a row of task tiles for one account and starts the matching screen when a tile is tapped.
 * onCreate looks the account up from its id argument, and once the view exists the presenter is
 * bound to it. The presenter then fills the row through addTask, addMoreTask and clearTasks. A
 * tile's label string resource id doubles as its task id, so onTaskSelected dispatches on that id
 * whether the tap came from a tile here or from the overflow list in AccountTasksMoreFragment. The
 * host activity must implement MoreMenuContract.DoneListener.
 */
package app.accounts.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.accounts.tasks.presenter.AccountTaskPresenter;
import app.accounts.tasks.presenter.TimestampSourceImpl;
import app.account3.IndexRange;
import app.format.DebitCardOrderCardLinkUseCase;
import app.assets.FragmentExtensionsKt;
import app.di8.AppComponent;
import app.intent.IntentFactory;
import app.more.MoreMenuContract;
import app.tracking2.AnalyticsTracker;
import app.zelle.core.ZelleDecider;
import app.zelle.core.ZelleScreen;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.accounts.manage.cd.CdComponentHolder;
import com.dralevan.MobileBanking.accounts.manage.cd.ManageCDsActivity;
import com.dralevan.MobileBanking.accounts.manage.checks.CheckOrdersActivity;
import com.dralevan.MobileBanking.accounts.manage.solrerel.SolreRelActivity;
import com.dralevan.MobileBanking.accounts.manage.nickname.AccountNickNameActivity;
import com.dralevan.MobileBanking.accounts.manage.ots.OtsActivity;
import com.dralevan.MobileBanking.alerts.AlertsActivity;
import com.dralevan.MobileBanking.billpay.BillPayActivity;
import com.dralevan.MobileBanking.common.view.EasyTaskView;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.rdc.feature.RdcActivity;
import com.dralevan.MobileBanking.statements.StatementsHomeActivity;
import com.dralevan.MobileBanking.transfers.ui.TransferActivity;
import com.dralevan.design.ui.base.BaseFragment;
import com.dralevan.lib.bank.accounts.domain.model.Account2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Fragment listing the tasks available for an account, such as transfers,
 * check deposits and CD management.
 */
public class AccountTasksFragment extends BaseFragment
        implements  AccountTasksMoreFragment.TaskClickListener,
                    AccountTaskPresenter.View, DebitCardOrderCardLinkUseCase.OrderCardActions {
    /**
     * Filled by the component injection in the constructor and used to start the Zelle flow and
     * build its intent.
     */
    @Inject
    ZelleDecider zelleService;
    private AccountTaskPresenter presenter;
    private LinearLayout tasksLayout;
    /**
     * Account the tasks act on. It is set from the arguments in onCreate or by setAccount, and
     * cleared in onDestroy.
     */
    private Account2 account;
    /**
     * Host activity, cast in onAttach and cleared in onDetach. It is told when the explore more
     * task is picked.
     */
    private MoreMenuContract.DoneListener tabListener;
    /**
     * Overflow list built by addMoreTask from the list the presenter passes. It is null until then
     * and again after onDestroy.
     */
    private AccountTasksMoreFragment moreFragment;

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Injection runs at construction, so the application component must already exist. A null
     * component throws NullPointerException here rather than failing later on zelleService.
     */
    public AccountTasksFragment(){
        AppComponent component = AllyBankApplication.getComponent();
        Objects.requireNonNull(component).inject(this);
    }

    /**
     * The tile's label resource id is passed as the task id, so onTaskSelected must test for the
     * same label ids the presenter hands to addTask.
     */
    private void onMenuItemClick(int tag, View v) {
        onTaskSelected(getContext(), tag);
    }

    /**
     * Orders overflow entries by their displayed text, ignoring case, by reading the start of each
     * IndexRange as a string resource id. For the labels "bill pay" and "Alerts" the order is
     * Alerts, then bill pay.
     */
    private int compareTasksByLabel(IndexRange first, IndexRange second) {
        return getString(first.getStart()).compareToIgnoreCase(getString(second.getStart()));

    }

    /**
     * Only addMoreTask sets this as a click listener, so moreFragment has been built by the time
     * it runs.
     */
    private void onMoreIconClicked(View v) {
        AnalyticsTracker.getInstance().trackActionOnPage("Account Details", null, null, "More Icon");
        FragmentExtensionsKt.addFragment(this, moreFragment, true);
    }

    /**
     * The id stored under account_id is read back in onCreate to look the account up.
     */
    public static AccountTasksFragment newInstance(String accountId) {
        AccountTasksFragment instance = new AccountTasksFragment();
        Bundle args = new Bundle();
        args.putString("account_id", accountId);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The selected account reaches the CD screen through CdComponentHolder rather than the intent,
     * so it must be set before the activity starts.
     */
    private void openManageCds(Context ctx) {
        Intent intent = new Intent(ctx, ManageCDsActivity.class);
        CdComponentHolder.getInstance().setSelectedAccount(account);
        ctx.startActivity(intent);
    }

    /**
     * Like openManageCds, but also asks for a starting tab. onTaskSelected passes 0 for maturity
     * instructions and 1 for interest disbursement. The activity is started through the fragment,
     * not through ctx.
     */
    private void openManageCdsTab(Context ctx, int position) {
        CdComponentHolder.getInstance().setSelectedAccount(account);
        Intent intent = new Intent(ctx, ManageCDsActivity.class);
        intent.putExtra("selected_cd_manage_tab", position);
        startActivity(intent);
    }

    @Override
    public void clearTasks() {
        tasksLayout.removeAllViews();
    }


    /**
     * Maps a task id, which is a string resource id, to its action. An id that matches none of the
     * branches does nothing.
     */
    @Override
    public void onTaskSelected(Context context, int task) {
        if (task == R.string.transfers) {
            context.startActivity(new Intent(context, TransferActivity.class));
        } else if (task == R.string.deposit_checks) {
            context.startActivity(RdcActivity.createIntentWithAccount(context, account));
        } else if (task == R.string.account_menu_zelle) {
            // The dialog stays up until the decider calls startZelleActivity back, which hides it.
            showProgressDialog();
            zelleService.start(this::startZelleActivity, false);
        } else if (task == R.string.account_menu_manage_alerts) {
            context.startActivity(new Intent(context, AlertsActivity.class));
        } else if (task == R.string.short_label_billpay) {
            context.startActivity(new Intent(context, BillPayActivity.class));
        } else if (task == R.string.activity_order_checks_title) {
            context.startActivity(CheckOrdersActivity.newIntent(context, account));
        } else if (task == R.string.statements_and_tax_forms) {
            context.startActivity(new Intent(context, StatementsHomeActivity.class));
        } else if (task == R.string.cd_account_details_maturity_instructions) {
            openManageCdsTab(context, 0);
        } else if (task == R.string.cd_interest_disbursement) {
            openManageCdsTab(context, 1);
        } else if (task == R.string.manage_cds) {
            openManageCds(context);
        } else if (task == R.string.drawerBottomCallUs) {
            // callUsIntent can return null, and the tap then does nothing.
            Intent intent = IntentFactory.INSTANCE.callUsIntent(false);
            if (intent != null) {
                requireActivity().startActivity(intent);
            }
        } else if (task == com.dralevan.zelle.R.string.explore_more) {
            // Notifies the host activity instead of starting a screen. tabListener is only set
            // between onAttach and onDetach.
            tabListener.onDone();
        } else if (task == R.string.edit_account_nick_name) {
            context.startActivity(new Intent(context, AccountNickNameActivity.class).putExtra("account_id", account.getAccountId()));
        } else if (task == R.string.order_deposit_slips_and_envelopes) {
            context.startActivity(SolreRelActivity.createIntent(context));
        } else if (task == R.string.overdraft_transfer_service) {
            context.startActivity(OtsActivity.createIntent(context));
        } else if (task == R.string.account_menu_order_debit_card) {
            AnalyticsTracker.getInstance().trackActionOnPage("Tasks", "Tab", null,"Order Debit Card");
            // The fragment is passed as the OrderCardActions that the presenter reports back to.
            presenter.requestOrderDebitCard(account.getAccountId(), this);
        }
    }


    @Override
    public void addTask(int label, int icon) {
        // The presenter can call back after the fragment has lost its context, and no tile is
        // added then.
        if(getContext() == null){
            return;
        }
        EasyTaskView easyTaskView = new EasyTaskView(getContext());
        easyTaskView.setImage(icon);
        easyTaskView.setText(label);
        easyTaskView.setTextColor(com.dralevan.R.color.white);
        easyTaskView.setImageTint(com.dralevan.R.color.white);
        // Each tile matches its parent with weight 1, so the tiles share the layout's length
        // equally, a third each when there are three.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);

        easyTaskView.setLayoutParams(params);
        easyTaskView.setOnClickListener(v -> onMenuItemClick(label, v));
        tasksLayout.addView(easyTaskView);
    }

    /**
     * Rebinds the presenter to a new account, so it may only be called while presenter exists,
     * from onCreate until onDestroy.
     */
    public void setAccount(Account2 account) {
        this.account = account;
        presenter.bind(this, account);
    }

    /**
     * Callback for the Zelle decider. The finally block hides the progress dialog shown in
     * onTaskSelected even if building or starting the intent throws. Without a context no screen
     * opens, but the dialog still closes.
     */
    public int startZelleActivity(ZelleScreen screen) {
        try {
            Context context = getContext();
            if (context != null) {
                context.startActivity(zelleService.createIntent(screen, context));
            }
        } finally {
            hideProgressDialog();
        }

        return 1;
    }

    /**
     * Adds a fixed More tile that opens an overflow list of the given tasks instead of dispatching
     * a task directly.
     */
    @Override
    public void addMoreTask(List<IndexRange> tasks) {
        if(getContext() == null){
            return;
        }
        EasyTaskView easyTaskView = new EasyTaskView(getContext());
        easyTaskView.setImage(R.drawable.ic_more);
        easyTaskView.setText(R.string.label_more);
        easyTaskView.setTextColor(com.dralevan.R.color.white);
        easyTaskView.setImageTint(com.dralevan.R.color.white);
        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f);
        easyTaskView.setLayoutParams(Params);
        // Sorts the caller's list in place by label text before it is handed to the overflow
        // fragment.
        Collections.sort(tasks, this::compareTasksByLabel);

        // The list goes into a Bundle as a parcelable array list, so the cast requires the
        // presenter to pass an ArrayList.
        moreFragment = AccountTasksMoreFragment.newInstance((ArrayList<IndexRange>) tasks);
        // Picks made in the overflow list come back here through onTaskSelected.
        moreFragment.setListener(this);
        easyTaskView.setOnClickListener(v -> onMoreIconClicked(v));
        tasksLayout.addView(easyTaskView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement DoneListener has the cast failure rethrown, with a
            // message naming the requirement.
            tabListener = (MoreMenuContract.DoneListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement Tab Listener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        if (getArguments() != null) {
            // Without arguments the account stays null until setAccount supplies one.
            account = AccountsManager.getInstance().findAccountByGuid(getArguments().getString("account_id"));
        }
        // The presenter is created here but bound only in onViewCreated, once tasksLayout exists
        // to receive tiles.
        presenter = new TimestampSourceImpl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_account_tasks, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        account = null;
        presenter = null;
        if (moreFragment != null) {
            // The overflow fragment is destroyed explicitly, which also clears its listener
            // reference back to this fragment.
            moreFragment.onDestroy();
        }
        moreFragment = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        tabListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must be found before bind, because the presenter adds tiles to it through
        // addTask.
        tasksLayout = view.findViewById(R.id.tasks_layout);
        presenter.bind(this, account);
    }
}
