package com.dralevan.MobileBanking.forms;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;

import app.di8.AppComponent;
import app.format.UrlLauncher;
import forms.FormsFragment;
import forms3.FormItem;

/**
 * Hosts the forms list; a picked form opens its document link.
 */
public class FormsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent component = AllyBankApplication.getComponent();
        if (component == null) throw new IllegalStateException("AppComponent is not initialized");
        component.inject(this);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.invest_fragment_container);
        setContentView(container);
        if (savedInstanceState == null) {
            addFragment(new FormsFragment(), false);
        }
    }

    /**
     * Opens the form's detail link (a PDF, a deep link or a web page).
     */
    public void onLoadPDF(FormItem item) {
        if (item != null && item.getForm() != null && item.getForm().getFormDetailUrl() != null) {
            UrlLauncher.openAnyLink(this, item.getForm().getFormDetailUrl());
        }
    }
}
