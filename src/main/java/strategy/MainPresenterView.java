package strategy;

import app.home.PortfolioView;
import app.portfolio.model.ActiveModelPortfolio;
import app.portfolio.tier.GoalData;

import com.dralevan.MobileBanking.evlaRo.managed.strategy.StrategyFragment;

import java.util.ArrayList;

/**
 * Contract for the main strategy screen. It adds loading, recommendation, comparison and
 * confirmation callbacks to PortfolioView.
 */
public interface MainPresenterView extends PortfolioView
{
	void showStrategyInfo(final StrategyFragment.OnRetryListener retryListener);

	void clearLoading();

	void showRecommendation(GoalData goalData, GoalData selectedGoalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, final boolean isSamePortfolioFromGoalSelected);

	void setLoading(final boolean isLoading);

	void showComparison(GoalData goalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, boolean updateRecommendation, final boolean isWizardMode);

	/**
	 * The second flag lets the save button be set apart from the other buttons.
	 */
	void setButtonsEnabled(final boolean enabled, final boolean enableSaveBtn);

	void showConfirmation();

	void onDetailsLoaded();

	void showStrategyLoaded();

	void openEditProfile(GoalData goalData, ArrayList<ActiveModelPortfolio> activeModelPortfolios, boolean isSamePortfolio, boolean isWizardMode);

	/**
	 * Registers the strategy screen that the host forwards strategy results to.
	 */
	void setStrategyView(StrategyView strategyView);

	/**
	 * The recommendation step is done: updated tells whether a goal update was saved, and
	 * samePortfolio whether the recommended portfolio is the current one.
	 */
	void onRecommendationCompleted(boolean updated, boolean samePortfolio);
}
