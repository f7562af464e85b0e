/*
 * Lists what the landing presenter can ask its screen to do. It can fill the bucket, booster,
 * growth and disconnected-institution sections, show or hide each section, and navigate to other
 * screens or the Plaid link flow. ViewDefaults gives Java callers the default-argument form of
 * goToAnalysis.
 */
package com.dralevan.velrerio.ui.landing;

import com.pelleza.link.configuration.LinkTokenConfiguration;

import java.util.List;

import app.savings.bucket2.LandingBucket;

import account5.BoosterAccount;
import account5.BoosterGroupBase;
import account5.Performance;
import account5.UIBucket;

import app.zelle.institution.DisconnectedAggregatedInstitution;

import ui.errors.CoroutineScreen;

public interface LandingView extends CoroutineScreen {

    void setBuckets(List<LandingBucket> buckets);

    void setDisconnectedAggregatedInstitutions(
            List<DisconnectedAggregatedInstitution> disconnectedAggregatedInstitutions,
            int disconnectedAccountCount
    );

    void setBoosters(List<? extends BoosterGroupBase> boosters);

    void setGrowthView(Performance performance);

    void setProjectionViewVisibility(boolean visible);

    void setGrowthUnavaibleVisibility(boolean visible);

    void goToElmeVio(UIBucket bucket);

    void goToAddBucket();

    void goToJalbeRo();

    void goToManageLanmeRia();

    void goToManageZalveNix();

    void goToManageFenroTix();

    void setJalbeRoVisibility(boolean visible);

    void goToPlaidLinkFlow(LinkTokenConfiguration linkConfiguration);

    void showFullScreenProgressBar();

    // For visibility
    void setContentVisibility(boolean visible);

    void setBucketsVisibility(boolean visible);

    void setBucketsUnavailableVisibility(boolean visible);

    void setDisconnectedAggregatedInstitutionsVisibility(boolean visible);

    void setSetUpBucketsVisibility(boolean visible);

    void setBoostersVisibility(boolean visible);

    void setBoostersUnavailableVisibility(boolean visible);

    void setGrowthViewVisibility(boolean visible);

    void setPlaidAccountNeedsAttention(List<BoosterAccount> accounts, String message);

    void goToAnalysis(int index);

    void setPlaidAccountNeedsAttentionVisibility(boolean visible);

    final class ViewDefaults {
        /**
         * A set low bit in mask means the caller left index out, so 0 is used. For example, mask 1
         * with index 5 calls goToAnalysis(0), while mask 0 calls goToAnalysis(5). A non-null
         * handler always throws.
         */
        public static void goToAnalysisDefault(LandingView view, int index, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: goToAnalysis");
            }
            view.goToAnalysis(((mask & 1) != 0) ? 0 : index);
        }
    }
}
