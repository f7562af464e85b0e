/*
 * Fills the collaborators of a MortgageLinkPresenter by writing directly into its fields. These
 * are the app router, the mortgage prefill API and the Rx scheduler transformers.
 */
package com.dralevan.MobileBanking.dashboard.ui.explore;

import com.dralevan.MobileBanking.AppController;

import mortgage.MortgagePrefillApi;

import app.rx.SchedulerTransformers;

public final class ExploreInjector
{
	public static void setRouter(MortgageLinkPresenter presenter, AppController router)
	{
		presenter.applicationInteractor = router;
	}

	public static void setSession(MortgageLinkPresenter presenter, MortgagePrefillApi mortgageApi)
	{
		presenter.mortgageAPI = mortgageApi;
	}

	public static void setConfig(MortgageLinkPresenter presenter, SchedulerTransformers rxSchedulers)
	{
		presenter.rxSchedulers = rxSchedulers;
	}
}
