/*
 * Screen contract extending CoroutineScreen with display and navigation callbacks. DefaultArgs
 * lets callers invoke goBack with the title argument left out.
 */
package fenrotix.edit;

import account5.BoosterAccount;
import account5.UIBucket;

import ui.errors.CoroutineScreen;

public interface VelreRioScreen extends CoroutineScreen {

  void goBack(String title);

  void showFundingAccount(BoosterAccount fundingAccount);

  void setLoadingVisible(boolean loading);

  void setSubmitEnabled(boolean enabled);

  void showDiscardWarning();

  void navigateBack();

  void showBucket(UIBucket bucket);

  void showSelectionError();

  void setAllocationVisible(boolean errorVisible);

  final class DefaultArgs {
    /**
     * Bit 0 of mask marks title as omitted; a non-null handler signals an unsupported super call and
     * throws.
     */
    public static void goBack$default(VelreRioScreen velreRioScreen, String title, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goBack");
      } else {
        // Example: a mask of 1 replaces whatever title was passed with an empty string. A mask of
        // 0 or 2 leaves bit 0 clear, so the given title is forwarded unchanged.
        if ((mask & 1) != 0) {
          title = "";
        }
        velreRioScreen.goBack(title);
      }
    }
  }
}
