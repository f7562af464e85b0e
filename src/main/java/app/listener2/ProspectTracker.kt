/*
 * Maps numeric prospect event ids onto analytics calls made through the injected AnalyticsTracker.
 * Each id picks a heading, a section and a sub-section from the constant fields below. It then
 * records a screen state with trackState or, with a fourth button-label argument, a tap with
 * trackActionOnPage. Ids 1200 to 1219 report under the Prospects section and 1220 to 1239 under
 * STK Prospects, with many screens appearing once in each range. The class holds no state besides
 * these constants, so calls may come in any order.
 */
package app.listener2

import app.tracking2.AnalyticsTracker

internal class ProspectTracker(private val siteCat: AnalyticsTracker)
{
    /*SECTIONS*/
    private val sectionProspects: String = "Prospects"
    /**
     * Top-level section for ids 1220 to 1239, while sectionProspects covers ids 1200 to 1219.
     */
    private val sectionStkProspects: String =  "STK Prospects"
    /**
     * Sub-section passed third for carousel screens, such as 1200 for Welcome and 1211 for STK
     * Tools.
     */
    private val sectionCarousel: String =  "Carousel"
    /**
     * Sub-section passed third for the guided screens: Ready Set Open and the three You Chose
     * screens.
     */
    private val sectionGarneVio: String = "Guided Selling"

    /*HEADINGS*/
    private val headingWelcome: String = "Welcome to Brightwater"
    /**
     * Headings are passed first to both tracker calls. One heading serves a state id and the
     * action ids that follow it; for example, 1202 records the state and 1203 and 1204 record
     * actions.
     */
    private val headingReadySetOpen: String = "Ready Set Open"
    private val headingCheckingSavings: String = "You Chose Checking and Savings"
    private val headingInvesting: String = "You Chose Investing and Retirement"
    private val headingMortgage: String = "You Chose Mortgage"
    private val headingEverydayBanking: String = "Everyday Banking Enhanced"
    private val headingHome: String = "Make Yourself At Home"
    private val headingStkTools: String = "STK Tools"
    private val headingGetStarted: String = "Lets Get You Started"
    private val headingOrganizeSavings: String = "Organize Savings With Buckets"
    private val headingOptimizeSavings: String = "Optimize Savings With Boosters"
    private val headingExplore: String = "More To Explore"

    /**
     * Button labels go only to trackActionOnPage, as its fourth argument, and several are shared;
     * for example, Start Saving is used by 1212, 1221, 1223, 1225 and 1229.
     */
    private val labelOpenAccount: String = "Open Account"
    private val labelContinue: String = "Continue"
    private val labelNotSure: String = "Not Sure"
    private val labelLearnMore: String = "Learn More"
    private val labelBankBetter: String = "Bank Better"
    private val labelFindMortgage: String = "Find A Mortgage"
    private val labelStartSaving: String = "Start Saving"
    private val labelVideoStart: String = "Video Start"

    /**
     * Sends one id to at most one tracker call. The when has no else branch, so any id outside
     * 1200 to 1239 is ignored without error. Example: trackEvent(1233) calls
     * trackActionOnPage("Ready Set Open", "STK Prospects", "Guided Selling", "Not Sure").
     */
    fun trackEvent(eventId: Int){
        when (eventId){
            // Welcome carousel card under Prospects: first the view state, then the Open Account
            // tap.
            1200 -> siteCat.trackState(
                headingWelcome, sectionProspects, sectionCarousel
            )
            1201 -> siteCat.trackActionOnPage(
                headingWelcome, sectionProspects, sectionCarousel, labelOpenAccount
            )
            // Ready Set Open under Prospects has two action ids after its state id: Continue and
            // Not Sure.
            1202 -> siteCat.trackState(
                headingReadySetOpen, sectionProspects, sectionGarneVio
            )
            1203 -> siteCat.trackActionOnPage(
                headingReadySetOpen, sectionProspects, sectionGarneVio, labelContinue
            )
            1204 -> siteCat.trackActionOnPage(
                headingReadySetOpen, sectionProspects, sectionGarneVio, labelNotSure
            )
            // Each You Chose screen under Prospects is a state id followed by one Learn More
            // action: checking is 1205 and 1206, investing is 1207 and 1208, and mortgage is 1209
            // and 1210.
            1205 -> siteCat.trackState(
                headingCheckingSavings, sectionProspects, sectionGarneVio
            )
            1206 -> siteCat.trackActionOnPage(
                headingCheckingSavings, sectionProspects, sectionGarneVio, labelLearnMore
            )
            1207 -> siteCat.trackState(
                headingInvesting, sectionProspects, sectionGarneVio
            )
            1208 -> siteCat.trackActionOnPage(
                headingInvesting, sectionProspects, sectionGarneVio, labelLearnMore
            )
            1209 -> siteCat.trackState(
                headingMortgage, sectionProspects, sectionGarneVio
            )
            1210 -> siteCat.trackActionOnPage(
                headingMortgage, sectionProspects, sectionGarneVio, labelLearnMore
            )
            // STK Tools under Prospects records two separate taps, Start Saving and Video Start,
            // and uses the carousel sub-section.
            1211 -> siteCat.trackState(
                headingStkTools, sectionProspects, sectionCarousel
            )
            1212 -> siteCat.trackActionOnPage(
                headingStkTools, sectionProspects, sectionCarousel, labelStartSaving
            )
            1213 -> siteCat.trackActionOnPage(
                headingStkTools, sectionProspects, sectionCarousel, labelVideoStart
            )
            // The remaining Prospects carousel cards each have one state and one action: Everyday
            // Banking is 1214 and 1215, Home is 1216 and 1217, and Get Started is 1218 and 1219.
            1214 -> siteCat.trackState(
                headingEverydayBanking, sectionProspects, sectionCarousel
            )
            1215 -> siteCat.trackActionOnPage(
                headingEverydayBanking, sectionProspects, sectionCarousel, labelBankBetter
            )
            1216 -> siteCat.trackState(
                headingHome, sectionProspects, sectionCarousel
            )
            1217 -> siteCat.trackActionOnPage(
                headingHome, sectionProspects, sectionCarousel, labelFindMortgage
            )
            1218 -> siteCat.trackState(
                headingGetStarted, sectionProspects, sectionCarousel
            )
            1219 -> siteCat.trackActionOnPage(
                headingGetStarted, sectionProspects, sectionCarousel, labelContinue
            )
            // From here on the section is STK Prospects. The Welcome heading is reused, but its
            // action label is Start Saving rather than Open Account.
            1220 -> siteCat.trackState(
                headingWelcome, sectionStkProspects, sectionCarousel
            )
            1221 -> siteCat.trackActionOnPage(
                headingWelcome, sectionStkProspects, sectionCarousel, labelStartSaving
            )
            1222 -> siteCat.trackState(
                headingOrganizeSavings, sectionStkProspects, sectionCarousel
            )
            1223 -> siteCat.trackActionOnPage(
                headingOrganizeSavings, sectionStkProspects, sectionCarousel, labelStartSaving
            )
            1224 -> siteCat.trackState(
                headingOptimizeSavings, sectionStkProspects, sectionCarousel
            )
            1225 -> siteCat.trackActionOnPage(
                headingOptimizeSavings, sectionStkProspects, sectionCarousel, labelStartSaving
            )
            1226 -> siteCat.trackState(
                headingExplore, sectionStkProspects, sectionCarousel
            )
            1227 -> siteCat.trackActionOnPage(
                headingExplore, sectionStkProspects, sectionCarousel, labelContinue
            )
            // Ids 1228 to 1239 repeat the Prospects ids 1211 to 1213 and 1202 to 1210 under STK
            // Prospects, in the same state-then-action order.
            1228 -> siteCat.trackState(
                headingStkTools, sectionStkProspects, sectionCarousel
            )
            1229 -> siteCat.trackActionOnPage(
                headingStkTools, sectionStkProspects, sectionCarousel, labelStartSaving
            )
            1230 -> siteCat.trackActionOnPage(
                headingStkTools, sectionStkProspects, sectionCarousel, labelVideoStart
            )
            1231 -> siteCat.trackState(
                headingReadySetOpen, sectionStkProspects, sectionGarneVio
            )
            1232 -> siteCat.trackActionOnPage(
                headingReadySetOpen, sectionStkProspects, sectionGarneVio, labelContinue
            )
            1233 -> siteCat.trackActionOnPage(
                headingReadySetOpen, sectionStkProspects, sectionGarneVio, labelNotSure
            )
            1234 -> siteCat.trackState(
                headingCheckingSavings, sectionStkProspects, sectionGarneVio
            )
            1235 -> siteCat.trackActionOnPage(
                headingCheckingSavings, sectionStkProspects, sectionGarneVio, labelLearnMore
            )
            1236 -> siteCat.trackState(
                headingInvesting, sectionStkProspects, sectionGarneVio
            )
            1237 -> siteCat.trackActionOnPage(
                headingInvesting, sectionStkProspects, sectionGarneVio, labelLearnMore
            )
            1238 -> siteCat.trackState(
                headingMortgage, sectionStkProspects, sectionGarneVio
            )
            1239 -> siteCat.trackActionOnPage(
                headingMortgage, sectionStkProspects, sectionGarneVio, labelLearnMore
            )
        }
    }
}
