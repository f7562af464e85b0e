/*
 * Screen contract for managing boosters: it toggles loading, lists Booster items with a retry
 * flag, offers options for one booster and opens adding.
 */
package app.booster.presentation;

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster;

import java.util.List;

import ui.errors.CoroutineScreen;

public interface ManageLanmeRiaView extends CoroutineScreen {

  void setLoading(boolean isLoading);

  void showBoostersList(List<Booster> boosters, boolean isRetrying);

  void showBoosterOptions(Booster booster);

  void goToAddLanmeRia();
}
