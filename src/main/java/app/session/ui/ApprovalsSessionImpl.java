/*
 * Runs an approvals review session on Android dialogs. setSessionApprovalsList sorts and keeps the
 * list, and startSession resolves the container and shows it, so the list must be set before
 * startSession. Tapping an entry opens its details, where a pending approval can be approved or
 * declined. Each approve, deny or refresh result, success or failure, shows the list again, and a
 * failure also shows a long toast. OK in the list finishes the session.
 */
package app.session.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Toast;

import promise.ResultCallback;
import com.ts.mobile.sdk.ApprovalManagementSessionServices;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationResult;
import com.ts.mobile.sdk.ManagedMobileApproval;
import com.ts.mobile.sdk.MobileApproval;
import com.ts.mobile.sdk.PolicyAction;
import com.ts.mobile.sdk.UIApprovalsSession;
import http2.DefaultUIHandler;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ApprovalsSessionImpl
  implements UIApprovalsSession
{
  private static final String logTag = "jg0.a";
  /**
   * Supplies the Context for every dialog and toast; it is set in startSession.
   */
  private ViewGroup container;
  private ApprovalManagementSessionServices sessionServices;
  /**
   * The order of this list matches the list dialog's rows, since a tapped row index is used
   * directly to pick an approval.
   */
  private List<ManagedMobileApproval> approvals;

  static String getLogTag()
  {
    return logTag;
  }

  /**
   * Approves with a null second argument and returns to the list whatever the outcome.
   */
  private void approveApproval(ManagedMobileApproval paramManagedMobileApproval)
  {
    this.sessionServices.approve(paramManagedMobileApproval, null).addCallback(new ResultCallback<AuthenticationResult, AuthenticationError>()
    {
      @Override
      public void onComplete(AuthenticationResult paramAnonymousAuthenticationResult)
      {
        getLogTag();
        ApprovalsSessionImpl.this.showApprovalsList();
      }

      @Override
      public void onReject(AuthenticationError paramAnonymousAuthenticationError)
      {
        Toast.makeText(ApprovalsSessionImpl.this.container.getContext(), "Approve failed: " + paramAnonymousAuthenticationError, Toast.LENGTH_LONG).show();
        ApprovalsSessionImpl.this.showApprovalsList();
      }
    });
  }

  private void denyApproval(ManagedMobileApproval paramManagedMobileApproval)
  {
    this.sessionServices.deny(paramManagedMobileApproval).addCallback(new ResultCallback<Boolean, AuthenticationError>()
    {
      @Override
      public void onComplete(Boolean paramAnonymousBoolean)
      {
        getLogTag();
        ApprovalsSessionImpl.this.showApprovalsList();
      }

      @Override
      public void onReject(AuthenticationError paramAnonymousAuthenticationError)
      {
        Toast.makeText(ApprovalsSessionImpl.this.container.getContext(), "Deny failed: " + paramAnonymousAuthenticationError, Toast.LENGTH_LONG).show();
        ApprovalsSessionImpl.this.showApprovalsList();
      }
    });
  }

  /**
   * After a refresh the list dialog is rebuilt from the approvals field as it stands at that
   * moment.
   */
  private void refreshApprovals()
  {
    this.sessionServices.requestRefreshApprovals().addCallback(new ResultCallback<Boolean, AuthenticationError>()
    {
      @Override
      public void onComplete(Boolean paramAnonymousBoolean)
      {
        getLogTag();
        ApprovalsSessionImpl.this.showApprovalsList();
      }

      @Override
      public void onReject(AuthenticationError paramAnonymousAuthenticationError)
      {
        Toast.makeText(ApprovalsSessionImpl.this.container.getContext(), "approvals refresh failed: " + paramAnonymousAuthenticationError, Toast.LENGTH_LONG).show();
        ApprovalsSessionImpl.this.showApprovalsList();
      }
    });
  }

  /**
   * Pending approvals get approve, decline and cancel buttons; Approved, Denied and Expired get
   * OK, which returns to the list; any other status gets only cancel. The cancel buttons have no
   * listener, so they close the dialog without showing the list again, and setCancelable(false)
   * keeps the back key from closing it.
   */
  private void showApprovalDetails(final ManagedMobileApproval paramManagedMobileApproval)
  {
    MobileApproval localMobileApproval = paramManagedMobileApproval.getApproval();
    String str = "Title: " + localMobileApproval.getTitle() + "\nSource: " + localMobileApproval.getSource() + "\nDetails: " + localMobileApproval.getDetails();
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.container.getContext()).setMessage(str).setCancelable(false);
    switch (localMobileApproval.getStatus())
    {
    case Pending:
      localBuilder.setPositiveButton("approve", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          ApprovalsSessionImpl.this.approveApproval(paramManagedMobileApproval);
        }
      });
      localBuilder.setNegativeButton("decline", new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          ApprovalsSessionImpl.this.denyApproval(paramManagedMobileApproval);
        }
      });
      localBuilder.setNeutralButton(android.R.string.cancel, null);
      break;
    case Approved:
    case Denied:
    case Expired:
      localBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
        {
          ApprovalsSessionImpl.this.showApprovalsList();
        }
      });
      break;
    default:
      new StringBuilder().append("Unknown approval status: ").append(localMobileApproval.getStatus().name());
      localBuilder.setNegativeButton(android.R.string.cancel, null);
      break;
    }
    localBuilder.show();
  }

  /**
   * Builds one label per approval, such as "Approval from: portal [ Pending ]", then shows them as
   * one non-cancelable dialog; an empty list shows only the OK and Refresh buttons.
   */
  private void showApprovalsList()
  {
    CharSequence[] arrayOfCharSequence = new CharSequence[this.approvals.size()];
    int i = 0;
    while (true)
    {
      if (i >= this.approvals.size())
      {
        new AlertDialog.Builder(this.container.getContext()).setItems(arrayOfCharSequence, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            // The row index is the same index into approvals used to build the labels.
            ApprovalsSessionImpl.this.showApprovalDetails((ManagedMobileApproval)ApprovalsSessionImpl.this.approvals.get(paramAnonymousInt));
          }
        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            // OK ends the whole session rather than just closing the dialog.
            ApprovalsSessionImpl.this.sessionServices.finishSession();
          }
        }).setNeutralButton("Refresh", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
          {
            ApprovalsSessionImpl.this.refreshApprovals();
          }
        }).setCancelable(false).show();
        return;
      }
      MobileApproval localMobileApproval = ((ManagedMobileApproval)this.approvals.get(i)).getApproval();
      arrayOfCharSequence[i] = String.format("Approval from: %1$s [ %2$s ]", new Object[] { localMobileApproval.getSource(), localMobileApproval.getStatus().name() });
      i++;
    }
  }

  @Override
  public void endSession()
  {
  }

  /**
   * Sorts the caller's list in place by creation time, newest first, by comparing the second item
   * to the first, then keeps that same list.
   */
  @Override
  public void setSessionApprovalsList(List<ManagedMobileApproval> paramList)
  {
    // newest approvals first
    Collections.sort(paramList, new Comparator<ManagedMobileApproval>()
    {
      @Override
      public int compare(ManagedMobileApproval paramAnonymousManagedMobileApproval1, ManagedMobileApproval paramAnonymousManagedMobileApproval2)
      {
        return paramAnonymousManagedMobileApproval2.getApproval().getCreationTime().compareTo(paramAnonymousManagedMobileApproval1.getApproval().getCreationTime());
      }
    });
    this.approvals = paramList;
  }

  @Override
  public void startSession(ApprovalManagementSessionServices paramApprovalManagementSessionServices, PolicyAction paramPolicyAction, Map<String, Object> paramMap)
  {
    // The container comes from the session map, so it must be resolved before showApprovalsList
    // creates any dialog.
    this.container = DefaultUIHandler.getContextProvider().resolveContext(paramMap);
    this.sessionServices = paramApprovalManagementSessionServices;
    showApprovalsList();
  }
}
