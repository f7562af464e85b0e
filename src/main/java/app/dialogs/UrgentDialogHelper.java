/*
 * Shows confirmation dialogs for dismissing an urgent mark, marking a conversation urgent and
 * ending a conversation. Before any dialog opens, a connectivity check and an active-conversation
 * check run; if either fails, a toast appears and no dialog is shown. The positive button runs the
 * matching BrandController action and turns its ConversationState result into a toast. Either
 * button closes the dialog.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.evdedex.infra.messaging_ui.R;

import messaging.flow.BrandController;
import messaging.flow.ConversationState;

public class UrgentDialogHelper {
    /**
     * Source of the connection and conversation checks and of the urgent and end-conversation
     * actions.
     */
    private BrandController model;

    public UrgentDialogHelper(BrandController controller) {
        this.model = controller;
    }

    /**
     * Returns true after showing a toast when the conversation is unreachable or inactive. The
     * network check runs first, so if both fail only the no-network toast appears.
     */
    private boolean hasBlockingError(String conversationId, Context context) {
        if (!model.connection.isConnected(conversationId)) {
            showNoNetwork(context);
            return true;
        }
        if (!model.conversations.hasActiveConversation(conversationId)) {
            showNotActive(context);
            return true;
        }
        return false;
    }

    /**
     * Runs the dismiss-urgent action, toasts any error in its result, then closes the dialog.
     */
    private void confirmMarkUrgentDismiss(String brandId, String brandNumber, Context context, DialogInterface dialog, int which) {
        showActionResult(context, model.dismissUrgent(brandId, brandNumber));
        dialog.dismiss();
    }

    /**
     * Cancel handlers only close the dialog. Their signature matches
     * DialogInterface.OnClickListener, so they can be passed as method references.
     */
    private static void cancelUrgentDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs the mark-urgent action, toasts any error in its result, then closes the dialog.
     */
    private void confirmMarkUrgent(String brandId, String brandNumber, Context context, DialogInterface dialog, int which) {
        showActionResult(context, model.markAsUrgent(brandId, brandNumber));
        dialog.dismiss();
    }

    private static void cancelUrgentMark(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs the end-conversation action with the value passed in, toasts any error in its result,
     * then closes the dialog.
     */
    private void confirmEndConversation(String brandId, Context context, DialogInterface dialog, int which) {
        showActionResult(context, model.endConversation(brandId));
        dialog.dismiss();
    }

    private static void cancelEndConversation(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shown when an action returns POST_SURVEY_IN_PROGRESS.
     */
    private void showActionNotAvailable(Context context) {
        Toast.makeText(context, R.string.lp_action_not_available_in_dialog_type_toast_message, Toast.LENGTH_LONG).show();
    }

    private void showNotActive(Context context) {
        Toast.makeText(context, R.string.lp_no_action_not_available_toast_message, Toast.LENGTH_LONG).show();
    }

    private void showNoNetwork(Context context) {
        Toast.makeText(context, R.string.lp_no_network_toast_message, Toast.LENGTH_LONG).show();
    }

    /**
     * A null result or any state other than the three below shows nothing. For example, NO_NETWORK
     * shows the same toast as the network check done before the dialog opened.
     */
    private void showActionResult(Context context, ConversationState result) {
        if (result == null) {
            return;
        }
        switch (result) {
            case NO_NETWORK:
                showNoNetwork(context);
                break;
            case NOT_ACTIVE:
                showNotActive(context);
                break;
            case POST_SURVEY_IN_PROGRESS:
                showActionNotAvailable(context);
                break;
            default:
                break;
        }
    }

    /**
     * The guard checks brandNumber, not brandId, against connection and conversation state. Both
     * ids are captured by the OK lambda for the later dismiss call.
     */
    public void showDismissUrgentDialog(final Context context, final String brandId, final String brandNumber) {
        if (hasBlockingError(brandNumber, context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.lp_dismiss_urgent_dialog_header)
                .setMessage(R.string.lp_dismiss_urgent_dialog_message)
                .setPositiveButton(R.string.lp_ok, (dialog, which) ->
                        confirmMarkUrgentDismiss(brandId, brandNumber, context, dialog, which))
                .setNegativeButton(R.string.lp_cancel, UrgentDialogHelper::cancelUrgentDismiss)
                .show();
    }

    /**
     * Same guard and flow as the dismiss dialog, but OK calls markAsUrgent with both ids.
     */
    public void showMarkUrgentDialog(final Context context, final String brandId, final String brandNumber) {
        if (hasBlockingError(brandNumber, context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.lp_mark_as_urgent_dialog_header)
                .setMessage(R.string.lp_mark_as_urgent_dialog_message)
                .setPositiveButton(R.string.lp_ok, (dialog, which) ->
                        confirmMarkUrgent(brandId, brandNumber, context, dialog, which))
                .setNegativeButton(R.string.lp_cancel, UrgentDialogHelper::cancelUrgentMark)
                .show();
    }

    /**
     * Only the brand number is taken here; it is both the guard key and the argument handed to the
     * end-conversation action.
     */
    public void showEndConversationDialog(final Context context, final String brandNumber) {
        if (hasBlockingError(brandNumber, context)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.lp_end_conversation)
                .setMessage(R.string.lp_mark_as_resolved_dialog_message)
                .setPositiveButton(R.string.lp_end, (dialog, which) ->
                        confirmEndConversation(brandNumber, context, dialog, which))
                .setNegativeButton(R.string.lp_cancel, UrgentDialogHelper::cancelEndConversation)
                .show();
    }
}
