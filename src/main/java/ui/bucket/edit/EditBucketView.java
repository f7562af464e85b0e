/*
 * View side of the edit-bucket screen: it takes display, enable and navigation calls, and inherits
 * error display and LoadingView from CoroutineScreen.
 */
package ui.bucket.edit;

import account5.UIBucket;

import ui.errors.CoroutineScreen;

public interface EditBucketView extends CoroutineScreen {

    // The members as EditBucketFragment implements them.
    void showCategoryName(String value);

    void openBucketScreen();

    void setEditGoalLinkVisible(boolean visible);

    void setUpdateEnabled(boolean enabled);

    void showNickname(String value);

    void openCategoryPicker(int currentCategoryId);

    void onNicknameConfirmed(String nickname, UIBucket forBucket);

    void showDeleteConfirmation();

    void showDiscardDialog();

    void close();

    void navigateToGoals(String nickname, UIBucket bucket);

    // call finishWithAction with default action = null
    // see NavigationViewDefaults below
    void finishWithAction(String action);

    final class NavigationViewDefaults {
        public static void finishWithAction(
            EditBucketView view, String remember, int $mask, Object $marker) {
            // A non-null $marker throws, so the helper accepts only direct calls. Otherwise mask 1
            // passes null, and mask 0 passes remember unchanged.
            if ($marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: finishWithAction");
            }

            view.finishWithAction(($mask & 0x1) != 0 ? null : remember);
        }
    }
}
