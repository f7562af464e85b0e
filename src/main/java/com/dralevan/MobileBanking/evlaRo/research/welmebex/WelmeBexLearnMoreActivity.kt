package com.dralevan.MobileBanking.evlaRo.research.welmebex

import android.os.Bundle
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseActivity

/**
 * The smart score's "learn more" screen, opened from the stock profile's analysis tab
 * (indicator.WelmeBexAnalysisFragment); built like the other invest help screens.
 */
class WelmeBexLearnMoreActivity : EvlaRoBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invest_generic)
        setTitle(R.string.smart_score_title)
    }
}
