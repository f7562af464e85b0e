/*
 * Builds the list of tasks a user may choose from and keeps the user's choice in secure
 * preferences. buildList reads the task JSON from a raw resource, drops tasks that feature flags
 * switch off, keeps only the categories that fit the user's bank and investment accounts, and
 * removes hidden or unavailable tasks. restoreSaved then marks and returns the saved tasks, or the
 * default tasks when nothing has been saved for the current user. Each public method rebuilds the
 * list and answers synchronously through the callback.
 */
package app.tasks3;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.managers.AccountsManager;
import com.dralevan.MobileBanking.utilities.SecurePreferences;

import app.account.support.StringUtils;
import app.auth3.AppSession;
import app.extensions.StringExtensionsKt;
import app.format.DebitCardLinkUseCase;
import app.model3.Task;
import app.model3.TaskListResponse;
import app.status.resources.FeatureFlagChecker;
import app.system.InputValidator;
import cache.CacheManager;
import app.util3.AssetReader;
import kotlin.collections.CollectionsKt;
import plaid.ZensaRioFlags;
import survey.SurveyFeatureChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class TaskSelectorImpl implements TaskSelector {

    /**
     * Prefix of the preference key. savedKey appends the signed-in user id, so each user keeps a
     * separate selection.
     */
    private static final String SAVED_TASKS = "SAVED_TASKS";

    @Inject
    CacheManager sessions;
    @Inject
    SurveyFeatureChecker features;
    @Inject
    ZensaRioFlags accountInfo;
    @Inject
    Resources resources;
    @Inject
    FeatureFlagChecker settings;
    @Inject
    SecurePreferences prefs;

    /**
     * The fields are filled by the application's injection component when the object is built.
     */
    public TaskSelectorImpl() {
        AllyBankApplication.getComponent().inject(this);
    }

    @Override
    public void saveSelection(ArrayList<Task> tasks) {
        StringBuilder savedTasksBuilder = new StringBuilder();
        // Selected uids are stored as a comma-terminated string; for example, with tasks 3 and 7
        // selected the stored value is "3,7,".
        for (Task task : tasks) {
            if (task.isSelected()) {
                savedTasksBuilder.append(task.getUid()).append(",");
            }
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(savedKey(), savedTasksBuilder.toString());
        editor.apply();
    }

    @Override
    public void loadSelection(Callback cb) {
        ArrayList<Task> registerable = buildList();
        // The second argument is the size of the whole available list, not the size of the
        // selection.
        cb.onSelectionLoaded(restoreSaved(registerable), registerable.size());
    }

    @Override
    public void refreshSelection(Callback cb) {
        ArrayList<Task> registerable = buildList();
        ArrayList<Task> selected = restoreSaved(registerable);
        // The result lists the restored tasks first, then every other available task with its
        // default flag cleared.
        for (Task task : registerable) {
            if (!selected.contains(task)) {
                selected.add(task);
                task.setDefault(false);
            }
        }
        cb.onSelectionLoaded(selected, registerable.size());
    }

    @Override
    public void clearSelection(Callback cb) {
        ArrayList<Task> registeredTasks = buildList();
        ArrayList<Task> registered = restoreSaved(registeredTasks);
        Iterator<Task> it = registeredTasks.iterator();
        while (it.hasNext()) {
            if (registered.contains(it.next())) {
                it.remove();
            }
        }
        // Returns only the available tasks that are not in the saved or default selection, with a
        // count of 0.
        cb.onSelectionLoaded(registeredTasks, 0);
    }

    private void removeUnavailable(ArrayList<Task> registerable) {
        Iterator<Task> it = registerable.iterator();
        while (it.hasNext()) {
            final Task task = it.next();
            // The task with uid 20 is dropped when there is no standard account. Uids 21, 24 and
            // 25 are dropped when, respectively, there is no cached session, banking is off, or
            // investing is off.
            if (hasNoLinkedAccount(task.getUid())) {
                it.remove();
            }
            if (task.getUid() == 21 && hasNoSessions()) {
                it.remove();
            }
            if (task.getUid() == 24 && isBankingBlocked()) {
                it.remove();
            }
            if (task.getUid() == 25 && isInvestingBlocked()) {
                it.remove();
            }
        }
    }

    private void removeHidden(ArrayList<Task> registerable) {
        Iterator<Task> it = registerable.iterator();
        while (it.hasNext()) {
            Task task = it.next();
            if (isHidden(task.getUid())) {
                it.remove();
            }
        }
    }

    private void keepCategories(ArrayList<Task> registerable, ArrayList<String> types) {
        Iterator<Task> it = registerable.iterator();
        while (it.hasNext()) {
            Task task = it.next();
            if (!types.contains(task.getType())) {
                it.remove();
            }
        }
    }

    private Task findById(ArrayList<Task> registerable, int id) {
        for (Task t : registerable) {
            if (t.getUid() == id) {
                return t;
            }
        }
        return null;
    }

    /**
     * Each flag that is off removes a fixed uid: survey off drops 10, the accountInfo flag off
     * drops 23, and the settings flag off drops 22. The result is copied into an ArrayList so that
     * later steps can remove from it.
     */
    private ArrayList<Task> loadAllTasks() {
        String rawJson = AssetReader.INSTANCE.readRawResourceText(resources, R.raw.tasks);
        TaskListResponse response = StringExtensionsKt.fromJsonClass(rawJson, TaskListResponse.class);
        List<Task> taskList = response.getTasks();
        if (!features.isSurveyEnabled()) {
            taskList = CollectionsKt.filter(taskList, t -> isNotLegacy(t));
        }
        if (!accountInfo.isZensaRioEnabled()) {
            taskList = CollectionsKt.filter(taskList, t -> isNotPrivate(t));
        }
        if (!settings.isFeatureEnabled()) {
            taskList = CollectionsKt.filter(taskList, t -> isNotOfflineOnly(t));
        }
        return new ArrayList<>(taskList);
    }

    private ArrayList<Task> restoreSaved(ArrayList<Task> registerable) {
        ArrayList<Task> registered = new ArrayList<>();
        // Once any value has been saved, it replaces the defaults entirely, even if it names no
        // valid ids.
        String saved = prefs.getString(savedKey(), null);
        if (saved != null) {
            // String.split drops the trailing empty piece, so "3,7," gives ["3","7"]. Entries that
            // are not numbers, or that match no available task, are skipped.
            String[] ids = saved.split(",");
            for (String eachId : ids) {
                try {
                    int uid = Integer.parseInt(eachId);
                    Task task = findById(registerable, uid);
                    if (task != null) {
                        task.setSelected(true);
                        registered.add(task);
                    }
                } catch (NumberFormatException ignore) {
                }
            }
        } else {
            // With nothing saved, the default tasks are chosen, plus investment-only defaults for
            // users who have an investment account and no bank account.
            for (Task task : registerable) {
                if (task.isDefault()) {
                    task.setSelected(true);
                    registered.add(task);
                } else if (InputValidator.isInvestmentAccount() && !InputValidator.isBankAccount() && task.isInvestOnlyDefault()) {
                    task.setSelected(true);
                    registered.add(task);
                }
            }
        }
        return registered;
    }

    private String savedKey() {
        return SAVED_TASKS + AppSession.getInstance().getAuthManager().getUserId();
    }

    /**
     * Category filter: "ALL" always stays, while "BANK" and "INVEST" stay only for users holding
     * that kind of account. For example, an investment-only user keeps the ALL and INVEST tasks.
     */
    private ArrayList<Task> buildList() {
        ArrayList<Task> registerable = loadAllTasks();
        final ArrayList<String> types = new ArrayList<String>();
        types.add("ALL");
        if (InputValidator.isBankAccount()) {
            types.add("BANK");
        }
        if (InputValidator.isInvestmentAccount()) {
            types.add("INVEST");
        }
        keepCategories(registerable, types);
        removeHidden(registerable);
        removeUnavailable(registerable);
        return registerable;
    }

    private boolean isHidden(int id) {
        boolean residents = StringUtils.isRestricted();
        // Only uid 18 can be hidden, and only when StringUtils.isRestricted() returns true.
        return residents && id == 18;
    }

    private boolean hasNoSessions() {
        return sessions.getAll().size() == 0;
    }

    private boolean hasNoLinkedAccount(int id) {
        boolean emptyAccountList = AccountsManager.getInstance().getStandardAccounts().isEmpty();
        return emptyAccountList && id == 20;
    }

    private static Boolean isNotLegacy(Task t) {
        return t.getUid() != 10;
    }

    private static Boolean isNotPrivate(Task t) {
        return t.getUid() != 23;
    }

    private static Boolean isNotOfflineOnly(Task t) {
        return t.getUid() != 22;
    }

    private boolean isBankingBlocked() {
        return !DebitCardLinkUseCase.Companion.isBankingEnabled();
    }

    private boolean isInvestingBlocked() {
        return !DebitCardLinkUseCase.Companion.isInvestingEnabled();
    }

}
