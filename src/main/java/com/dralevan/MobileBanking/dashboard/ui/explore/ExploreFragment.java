/*
 * Shows the explore-products web site in a WebView and bridges it to native code. onViewCreated
 * builds the page URL from the fragment's argument Uri and the signed-in user, then loads it. The
 * WebView client turns two custom links into mortgage lead choices for the presenter and sends
 * in-app links out, while the chrome client drives the progress bar and toolbar title. Pages can
 * raise native alert dialogs through the JavaScript bridge. Inside the dashboard, the options menu
 * and up navigation follow the WebView's back history.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.assets.NavigationHelper;
import app.extensions.StringExtensionsKt;
import app.format.ExternalLinkWebViewClient;
import app.format.TextFormatUtils;
import app.format.UrlLauncher;
import app.injection2.UserInfoStore;
import app.tracking2.AnalyticsTracker;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import butterknife.BindView;

import com.adobe.mobile.Visitor;
import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.dashboard.ui.DashboardActivity;
import com.dralevan.MobileBanking.managers.EnvironmentSettings;
import com.dralevan.design.ui.base.BaseFragment;
import com.google.gson.JsonSyntaxException;

import mortgage.MortgageType;

public class ExploreFragment extends BaseFragment implements ExploreView
{
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.web_view)
	WebView webView;
	private Unbinder unbinder;

	/**
	 * Created in onCreate and set to null in onDestroy.
	 */
	private ExploreController presenter;
	/**
	 * Starts as the explore page title from resources and is replaced by each title the web page
	 * reports. getTitle returns it.
	 */
	private String pageTitle;

	public ExploreFragment()
	{
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		pageTitle = context.getString(R.string.pagetitle_explore);
	}

	public static Fragment newInstance(Uri uri)
	{
		final Fragment fragment = new ExploreFragment();
		final Bundle bundle = new Bundle();
		bundle.putParcelable("url_path", uri);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		presenter = new MortgageLinkPresenter(this);
		// This runs before onViewCreated binds webView, so inside DashboardActivity it is false
		// and the menu appears only once the page has back history. Outside the dashboard it is
		// true.
		setHasOptionsMenu(shouldShowHelpMenu());
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_explore, container, false);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach JsBridge under the name Android, for example
		// Android.androidAlert(json).
		webView.addJavascriptInterface(new JsBridge(view.getContext()), "Android");
		webView.setWebViewClient(new ExternalLinkWebViewClient(view.getContext())
		{
			@Override
			public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
			{
				// In the dashboard, each history change re-checks back history. When there is a
				// page to go back to, the menu and up arrow show; otherwise both are hidden.
				if(getActivity() instanceof DashboardActivity)
				{
					if(webView != null && webView.canGoBack())
					{
						setHasOptionsMenu(true);
						NavigationHelper.enableUpNavigation(getActivity());
					}
					else
					{
						setHasOptionsMenu(false);
						NavigationHelper.disableUpNavigation(getActivity());
					}
				}
				super.doUpdateVisitedHistory(view, url, isReload);
			}

			@Override
			protected String getScreenName()
			{
				return "Explore";
			}

			@Override
			protected String getSectionName()
			{
				return "Web View";
			}

			@Override
			public boolean handleCustomUrl(String url)
			{
				// mortgageLead selects a purchase lead and homeRefinance selects a refinance lead.
				// Any other URL returns false.
				if (url.equals("examplebank://mortgageLead"))
				{
					presenter.onLeadTypeSelected(MortgageType.PURCHASE);
					return true;
				}
				else if (url.equals("examplebank://homeRefinance"))
				{
					presenter.onLeadTypeSelected(MortgageType.REFINANCE);
					return true;
				}
				return false;
			}

			@Override
			public boolean loadInApp(String url)
			{
				// Links the base client would load in the app are handed to openExternal instead
				// and reported as handled.
				openExternal(url, requireContext());
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int newProgress)
			{
				if (progressBar == null) return;
				// The bar reappears whenever progress is under 100 and hides at exactly 100. A new
				// navigation after a finished one therefore shows it again.
				if (newProgress < 100 && progressBar.getVisibility() != View.VISIBLE)
				{
					progressBar.setVisibility(View.VISIBLE);
				}

				progressBar.setProgress(newProgress);

				if (newProgress == 100)
				{
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title)
			{
				// Stored so that getTitle matches the title shown in the toolbar.
				pageTitle = title;
				NavigationHelper.setToolbarTitle(getActivity(), title);
				super.onReceivedTitle(view, title);
			}
		});
		// The built URL passes through Adobe's Visitor.appendToURL before it is loaded.
		webView.loadUrl(Visitor.appendToURL(buildExploreUrl().toString()));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (presenter != null)
		{
			presenter.onPause();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		AnalyticsTracker.getInstance().trackState("Explore", "Web View", null);
		hideProgress();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		presenter = null;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (unbinder != null) unbinder.unbind();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		menu.clear();
		inflater.inflate(R.menu.menu_help, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}

	@Override
	public String getTitle()
	{
		return pageTitle;
	}

	@Override
	public void showLoading()
	{
		showProgressBar();
	}

	public void hideProgress()
	{
		hideProgressBar();
	}

	@Override
	public void showMessage(String message)
	{
		// The presenter's message is treated as an HTTP URL and opened through UrlLauncher.
		UrlLauncher.openHttpUrl(requireContext(), message);
	}

	private Uri buildExploreUrl()
	{
		Uri.Builder uriBuilder = new Uri.Builder()
				.scheme("https")
				.authority(EnvironmentSettings.getExploreProductsHost());
		//Add the path and query if they were included in the incoming url
		if (getArguments() != null)
		{
			Uri urlPath = (Uri) getArguments().getParcelable("url_path");
			if (urlPath != null)
			{
				uriBuilder.encodedPath(urlPath.getPath());
				uriBuilder.encodedQuery(urlPath.getQuery());
			}
		}
		uriBuilder.appendQueryParameter("device", "android");
		if (AllyBankApplication.isLoggedInFlag() || AllyBankApplication.isTimedOutFlag())
		{
			UserInfoStore userHierarchyStore = UserInfoStore.instance;
			if (!TextFormatUtils.isNullOrBlank(userHierarchyStore.getUserInfo().getCif()))
			{
				uriBuilder.appendQueryParameter("cif", userHierarchyStore.getUserInfo().getCif());
			}
			if (!TextFormatUtils.isNullOrBlank(userHierarchyStore.getUserInfo().getGuid()))
			{
				uriBuilder.appendQueryParameter("guid", userHierarchyStore.getUserInfo().getGuid());
			}
		}
		return uriBuilder.build();
	}

	/**
	 * Steps back one page and returns true when the WebView has history. It returns false when
	 * there is no history or the view is gone, so a caller can fall back to its own back handling.
	 */
	public boolean goBackInWebView()
	{
		if (webView != null && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return false;
	}

	public class JsBridge
	{
		final Context hostContext;

		JsBridge(Context context)
		{
			this.hostContext = context;
		}

		@JavascriptInterface
		public void androidAlert(String message)
		{
			try
			{
				ExploreMessage.MessageContent content =
						StringExtensionsKt.fromJsonClass(message, ExploreMessage.class).getData();
				if (content == null) return;
				// The page calls in on the WebView's bridge thread; the dialog is built and shown on
				// the main thread.
				new Handler(Looper.getMainLooper()).post(() -> {
					final AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
					builder.setTitle(content.getTitle());
					builder.setMessage(content.getBody());
					builder.setPositiveButton(android.R.string.ok, null);
					builder.create().show();
				});
			}
			catch (JsonSyntaxException ignored)
			{
				// invalid JSON data.
			}
		}
	}

	/**
	 * True outside DashboardActivity. Inside it, true only while the WebView exists and can go
	 * back.
	 */
	private boolean shouldShowHelpMenu()
	{
		return !(getActivity() instanceof DashboardActivity)
				|| webView != null && webView.canGoBack();
	}
}
