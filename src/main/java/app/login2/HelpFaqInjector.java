/*
 * Sets HelpFaqPresenter's two package-private @Inject fields directly, which works because both
 * classes share this package.
 */
package app.login2;

import app.rx.SchedulerTransformers;
import cms.api.CmsFlagsApi;

public final class HelpFaqInjector {

	 public static void setFaqApi(HelpFaqPresenter instance, CmsFlagsApi faqApi) {
	    instance.faqApi = faqApi;
	  }

	 public static void setConfigService(HelpFaqPresenter instance, SchedulerTransformers faqApi) {
	    instance.configService = faqApi;
	  }
}
