/*
 * The screen side of help: it receives the topic title, the FAQ list and ApiCallback's error call.
 */
package app.help;

import api.ApiCallback;

import com.dralevan.cms.network.model.HelpFAQ;

import java.util.ArrayList;

public interface HelpView extends ApiCallback {
    void showTitle(String pageTitle);

    void showFaqs(ArrayList<HelpFAQ> helpFAQS);
}
