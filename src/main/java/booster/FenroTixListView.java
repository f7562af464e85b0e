/*
 * Declares the callbacks for a booster list screen: selecting one, the info page, the active list
 * with an account-error flag, going to add, and short description text.
 */
package booster;

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;

import java.util.List;

import ui.errors.CoroutineScreen;

public interface FenroTixListView extends CoroutineScreen {
    void onBoosterSelected(Booster map);

    void showBoosterInfoPage();

    void showBoosters(boolean accountError, List<Booster> activeBoosters);

    void goToAddFenroTix();

    void showShortDescription(String description);
}
