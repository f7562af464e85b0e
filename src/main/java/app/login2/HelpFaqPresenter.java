/*
 * The constructor fills faqApi and configService from the application component, so refresh works
 * only on a constructed instance. Each refresh issues a new getObsaFaq call and replaces the
 * cached FAQ on success.
 */
package app.login2;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.cms.network.model.HelpFAQ;

import callbacks.ApiCallback;
import app.rx.SchedulerTransformers;
import app.system.ConsentManager;
import cms.api.CmsFlagsApi;
import io.reactivex.disposables.Disposable;

import io.reactivex.SingleObserver;

import javax.inject.Inject;

/**
 * Fetches the help FAQ, caches it and then notifies the view.
 */
public class HelpFaqPresenter {
	@Inject
	CmsFlagsApi faqApi;
	@Inject
	SchedulerTransformers configService;

	private final HelpFaqView view;
	private final ConsentManager faqCache;

	public interface HelpFaqView extends ApiCallback {
		void onFaqLoaded();
	}

	public HelpFaqPresenter(HelpFaqView view) {
		this.view = view;
		this.faqCache = ConsentManager.getInstance();

		// Injection must happen here because loadFaq dereferences faqApi and configService, which
		// stay null until this call fills them.
		AllyBankApplication.getComponent().inject(this);
	}

	private void loadFaq() {
		faqApi.getObsaFaq().compose(configService.singleTransformer()).subscribe(new SingleObserver<HelpFAQ>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onSuccess(HelpFAQ helpFAQ) {
				// The cache is written before onFaqLoaded, so a view that reads the FAQ from
				// ConsentManager in that callback gets the new value.
				faqCache.setHelpFaq(helpFAQ);
				view.onFaqLoaded();
			}

			@Override
			public void onError(Throwable e) {
				view.onGenericError();
			}
		});
	}

	public void refresh() {
		loadFaq();
	}
}
