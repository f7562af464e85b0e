/*
 * Screen that lists notices and lets the user download and open one, acting as the NoticesView for
 * NoticesPresenter. onViewCreated asks the presenter to load notices, and results arrive through
 * view methods such as showNotices, setTitle, setContactInfo and the visibility setters, each of
 * which returns early once the binding is gone. Tapping a row hands the notice to the presenter; a
 * download goes through a storage permission request whose grant calls presenter.downloadNotice,
 * then a saved-file dialog whose View File button calls presenter.openNoticeFile. openFile passes
 * the PDF to an external viewer through a FileProvider URI.
 */
package com.dralevan.MobileBanking.notices;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralevan.MobileBanking.R;

import app.base.BaseComponentFragment;
import ui.binding.NoticesBinding;
import documents.Document;
import app.bank.data.ServiceError;
import app.notices.di.ComponentFactory;
import app.notices.di.NoticesComponent;
import kotlin.Unit;
import notices.NoticesPresenter;
import app.permission.PermissionChecker;
import app.permission.PermissionGroup;
import app.permission.PermissionHelper;
import androidx.core.content.FileProvider;
import app.statements2.StatementsSettingsFragment;
import app.tracking2.AnalyticsTracker;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class NoticesFragment extends BaseComponentFragment<ComponentFactory> implements NoticesPresenter.NoticesView, NoticesAdapter.OnNoticeClickListener
{
    /**
     * Created in onCreateView and nulled in onDestroyView; view callbacks check it so calls
     * arriving after the view is gone do nothing.
     */
    private NoticesBinding binding;
    @Inject
    NoticesPresenter presenter;

	/**
	 * Returns Unit so it can be passed as the grant callback to
	 * PermissionHelper.handlePermissionResult; a grant starts the download through the presenter.
	 */
	private Unit onStoragePermissionGranted()
    {
        presenter.downloadNotice();
        return Unit.INSTANCE;
    }

    private void onContactUsClick(View view)
    {
        // show contact options
        ContactOptionsSheet dialog = new ContactOptionsSheet();
        // Shown with the child fragment manager so the sheet belongs to this fragment; its email
        // option reports back to the activity, not here.
        dialog.show(getChildFragmentManager(), dialog.getTag());

        AnalyticsTracker.getInstance().trackActionOnPage("Notices", "Tasks", null, "Contact Us");
    }

    private void onPaperlessSettingsClick(View view)
    {
        StatementsSettingsFragment statementsSettingsFragment = StatementsSettingsFragment.newInstance();
        host.addFragment(statementsSettingsFragment, true);

        AnalyticsTracker.getInstance().trackActionOnPage("Notices", "Tasks", null, "Paperless Settings");
    }

    /**
     * Confirm action of the error dialog from showServiceError; it returns to the list.
     */
    private void onFileErrorConfirmed(DialogInterface dialog, int which)
    {
        presenter.showNoticeList();
    }

    private void onViewFileClicked(DialogInterface dialog, int which)
    {
        presenter.openNoticeFile();
    }

    private void onMarketDownloadClicked(DialogInterface dialog, int which)
    {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.adobe.reader"));
        // resolveActivity returns null when no installed app handles market URIs; the tap then
        // does nothing instead of throwing ActivityNotFoundException.
        if (marketIntent.resolveActivity(getContext().getPackageManager()) != null)
        {
            startActivity(marketIntent);
        }
    }

	public static NoticesFragment newInstance()
	{
		return new NoticesFragment();
	}

	@Override
	protected String getTitle()
	{
		return getString(R.string.notices);
	}

    @Override
    public void showDownloadPrompt()
    {
        // The outcome comes back through onRequestPermissionsResult.
        PermissionHelper.requestPermissionFromFragment(this, PermissionGroup.WRITE_STORAGE, null);
    }

    @Override
    public void onNoticeClick(Document notice)
    {
        presenter.setNotice(notice);
    }

    @Override
    public boolean isNetworkAvailable()
    {
        // Answers from the write-storage permission status, true only when it is 0.
        return PermissionChecker.INSTANCE.checkPermissionStatus(requireContext(), PermissionGroup.WRITE_STORAGE) == 0;
    }

    @Override
    public void showErrorDialog(ServiceError error)
    {
        host.handleError(error);
    }

    @Override
    public void showNotices(List<Document> notices)
    {
        if (binding == null)
        {
            return;
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(binding.recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // A new adapter wrapping the given list is set on each call; row taps come back to
        // onNoticeClick.
        binding.recyclerView.setAdapter(new NoticesAdapter(notices, this));
    }

    @Override
    public void showNoticeView()
    {
        // Closes the hosting activity; getActivity is null once the fragment is detached.
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    @Override
    public void setTitle(String title)
    {
        if (binding == null)
        {
            return;
        }
        binding.paperlessSettings.paperlessSetting.setText(title);
    }

    @Override
    public void setContentVisible(boolean isVisible)
    {
        if (binding == null)
        {
            return;
        }
        // One flag drives the contact button and text, the empty view, the paperless settings row
        // and the info text together; setEmptyViewVisible toggles only the empty view.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding.contactUsButton.setVisibility(visibility);
        binding.contactUsInfo.setVisibility(visibility);
        binding.empty.setVisibility(visibility);
        binding.paperlessSettings.getRoot().setVisibility(visibility);
        binding.noticesInfo.setVisibility(visibility);
    }

    @Override
    protected void injectDependencies()
    {
        ComponentFactory component = host.getComponent();
        // The host's component must exist before injection; NoticesActivity creates it before
        // adding this fragment, and without it this throws rather than leaving presenter null.
        if (component != null)
        {
            component.createNoticesComponent(new NoticesComponent.NoticesModule(NoticesFragment.this)).inject(NoticesFragment.this);
        }
        else
        {
            throw new IllegalStateException("Component is not initialized");
        }
    }

    @Override
    public void setContactInfo(String contactInfo)
    {
        if (binding == null)
        {
            return;
        }
        binding.contactUsInfo.setText(contactInfo);
    }

    @Override
    public void showFileSaved(String fileName)
    {
        // The file name fills the placeholder in the success message; View File calls
        // onViewFileClicked and OK has no action.
        host.showConfirmOnUi(getString(R.string.notice_download_success),
            String.format(getString(R.string.notice_download_success_message), fileName), "OK",
            "View File", null,
            this::onViewFileClicked);
    }

    @Override
    public void showServiceError(ServiceError error)
    {
        // Dismissing the error calls onFileErrorConfirmed, which asks the presenter to show the
        // list again.
        host.showError(error, this::onFileErrorConfirmed);
    }

    @Override
    public void showAlert(String title, String message)
    {
        host.showSimpleAlert(title, message, null, null);
    }

    /** The host's progress dialog, shown while a notice downloads. */
    @Override
    public void showLoadingDialog(boolean cancelable)
    {
        host.showProgress(cancelable);
    }

    @Override
    public void dismissLoadingDialog()
    {
        // Routes to dismissProgress, so both dismiss methods hide the same host progress dialog.
        dismissProgress();
    }

    @Override
    public void showProgressDialog()
    {
        host.showProgress(false);
    }

    @Override
    public void dismissProgress()
    {
        host.hideProgress();
    }

    @Override
    public void openFile(File attachmentFile, String type)
    {
        // A detached fragment has no context for FileProvider or startActivity, so the call is
        // dropped.
        if (getContext() == null)
        {
            return;
        }
        // open pdf file
        Uri attachmentURI = FileProvider.getUriForFile(
                getContext(),
                getContext().getApplicationContext().getPackageName() + ".common.provider",
                attachmentFile
        );
        // The authority must match a FileProvider configured for the app or getUriForFile throws;
        // the read-grant flag lets the viewer open the content URI, and the MIME type is always
        // PDF whatever type is.
        Intent intentViewer = new Intent(Intent.ACTION_VIEW);
        intentViewer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intentViewer.setDataAndType(attachmentURI, "application/pdf");

        // try start the intent
        try
        {
            startActivity(intentViewer);
            // Tracked only after the viewer started; type prefixes the state name, so type "Tax"
            // gives "Tax PDF Document Landing Screen".
            AnalyticsTracker.getInstance().trackState(type + " PDF Document Landing Screen",
                    "Notices", "");
        }
        catch (ActivityNotFoundException e)
        {
            // no PDF viewer installed: offer to get one from the market
            host.showConfirmOnUi(getString(R.string.no_application_found), getString(R.string.download_from_market),
                    getString(R.string.yes_please), getString(R.string.no_thanks),
                    this::onMarketDownloadClicked, null);
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = NoticesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy()
    {
        // The presenter is detached only when the fragment itself is destroyed, so it stays
        // attached across view recreation while the binding checks cover the gap.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The binding is nulled after the view is destroyed; view callbacks after this point are
        // ignored.
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only write-storage results go to PermissionHelper, which calls
        // onStoragePermissionGranted on a grant; other codes get the default handling.
        if (requestCode == PermissionGroup.WRITE_STORAGE.getRequestCode())
        {
            PermissionHelper.handlePermissionResult(requireActivity(), PermissionGroup.WRITE_STORAGE, grantResults, this::onStoragePermissionGranted, null, true);
        }
        else
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Notices are requested before the click listeners are set; the binding already exists
        // because onCreateView ran first.
        presenter.loadNotices();
        AnalyticsTracker.getInstance().trackState("Notices", "Tasks", "");

        binding.contactUsButton.setOnClickListener(this::onContactUsClick);
        binding.paperlessSettings.getRoot().setOnClickListener(this::onPaperlessSettingsClick);
    }

    @Override
    public void setEmptyViewVisible(boolean isVisible)
    {
        if (binding == null)
        {
            return;
        }
        binding.empty.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
