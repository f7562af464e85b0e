package com.dralevan.MobileBanking.creditcard;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.dralevan.MobileBanking.R;

/**
 * Shows the HTML page passed in the "html_content" extra (the credit card page, a bank message
 * response) under the "title" extra.
 */
public class CreditCardActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitemaintainence_layout);
		setTitle(getIntent().getStringExtra("title"));
		WebView webView = findViewById(R.id.webView1);
		webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html_content"), "text/html", "UTF-8", null);
	}
}
