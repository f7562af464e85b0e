/*
 * Static helpers for the payment screens: stripping phone strings to digits, formatting them as
 * "(XXX) XXX-XXXX", finding a manager's phone or email entry by contact method, adding a live
 * formatter to an input field, case-insensitive comparison, half-up rounding, and building text
 * with a colored clickable range. No helper keeps any state between calls.
 */
package com.dralevan.MobileBanking.pop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import app.format.PhoneNumberFormatter;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.managers.POPManager;
import com.dralevan.common.objects.pop.PopEmail;
import com.dralevan.common.objects.pop.PopPhone;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

public class PopUtilities {
	
	public static String removeNonNumericalChars(String stringToClean){
		
		// Null comes back as null; otherwise every non-digit is removed, e.g. "(555) 123-4567"
		// becomes "5551234567".
		stringToClean = (stringToClean == null ? stringToClean: stringToClean.replaceAll("[^\\d]", ""));
		
		return stringToClean;	
		
	}
	
	/**
	 * Scans the manager's phones in order and returns the first one whose contact method equals
	 * phoneNumber ignoring case, or null if none does; the match is exact apart from case, so
	 * "5551234567" does not match "(555) 123-4567".
	 */
	public static PopPhone findTokenForPhoneNumber(POPManager popManager, String phoneNumber){
		Log.v("Ally:PopMoney", " PopUtilities: findTokenForPhoneNumber start");
		
		ArrayList<PopPhone> phones	= popManager.getPhones();
		Iterator<PopPhone> phoneIter	= phones.iterator();
		PopPhone currentPhone;

		while(phoneIter.hasNext()){
			currentPhone	= phoneIter.next();

			if(currentPhone.getContactMethod().equalsIgnoreCase(phoneNumber)){
				Log.v("Ally:PopMoney", "PopUtilities : findTokenForPhoneNumber phone number found phoneNumber= " + phoneNumber);
				return currentPhone;
			}	
		}
		Log.v("Ally:PopMoney", " PopUtilities: findTokenForPhoneNumber end");
		return null;
		
	}

	/**
	 * Same linear scan over the manager's emails: the first case-insensitive match is returned, or
	 * null if none matches.
	 */
	public static PopEmail findTokenForEmail(POPManager popManager, String emailToken){
		Log.v("Ally:PopMoney", " PopUtilities: findTokenForEmail start");
		
		ArrayList<PopEmail> email	= popManager.getEmails();
		Iterator<PopEmail> emailIter	= email.iterator();
		PopEmail currentEmail;
		
		while(emailIter.hasNext()){
			currentEmail	= emailIter.next();
			
			if(currentEmail.getContactMethod().equalsIgnoreCase(emailToken)){
				Log.v("Ally:PopMoney", "PopUtilities : findTokenForEmail email found emailaddress= " + emailToken);
				return currentEmail;
			}	
		}
		Log.v("Ally:PopMoney", " PopUtilities: findTokenForEmail end");
		return null;
		
	}

	public static void setPhoneFilter(EditText editText) {
		  Log.v("Ally:PopMoney", " PopUtilities: setPhoneFilter start");
		  // The field is wrapped in a WeakReference, so the reference given to the formatter does
		  // not by itself keep the view reachable.
		  editText.addTextChangedListener(new PhoneNumberFormatter(new WeakReference<EditText>(editText)));
		  Log.v("Ally:PopMoney", " PopUtilities: setPhoneFilter end");
	}
	
	/**
	 * Uses only the first ten digits after stripping, e.g. "555.123.4567x89" becomes "5551234567"
	 * and then "(555) 123-4567"; fewer than ten digits makes substring throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String formatPhone(String phone) {
		
		Log.d("Ally","formatPhone:: phone"+phone);
		String formattedPhone = "";
		if(phone != null)
			phone = removeNonNumericalChars(phone);
		
		Log.d("Ally","formatPhone:: phone after "+phone);
		
		formattedPhone+="(";
		String segment = phone.substring(0, 3);
		formattedPhone+=segment+")";
		segment = phone.substring(3, 6);
		formattedPhone+=" "+segment;
		segment = phone.substring(6, 10);
		formattedPhone+="-"+segment;
		
		return formattedPhone;
	}
	
	/**
	 * True if str1 equals any element ignoring case; an empty array gives false.
	 */
	public static boolean compareStrings(String str1, String [] array) {
		for(String str2 : array) {
			if(compareStrings(str1, str2 )) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean compareStrings(String str1, String str2) {
		return str1.equalsIgnoreCase(str2);
	}
	
	/**
	 * Rounds half up to the given places, e.g. round(2.345, 2) works on the decimal string form of
	 * 2.345, so the result is 2.35.
	 */
	public static double round(double value, int places) {
	    // Negative places are rejected; places 0 rounds to a whole number, e.g. 2.5 becomes 3.0.
	    if (places < 0) throw new IllegalArgumentException();

	    BigDecimal bd = BigDecimal.valueOf(value);
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	}

	/**
	 * Wraps fulltext and makes the range from startIndex up to but not including endIndex
	 * clickable; a click opens the app's call dialog, so the activity must be a BaseActivity.
	 */
	public static SpannableString coloredPhoneText(String fulltext, final int startIndex, final int endIndex, final Activity activity) {
		final SpannableString wordToSpan = new SpannableString(fulltext);
		ClickableSpan clickableSpan = new ClickableSpan() {
		  @Override
		  public void onClick(View textView) {
		      // handle the click event
			  Log.d("Ally","called onClick of the text");
			  
			  String phoneNumber = "1 (555) 010-0100"; 
			  String title = "Call Example Bank"; 
			  AppManager.displayCallAllyDialog(title, phoneNumber, null, (BaseActivity)activity);
					       
		  }
		  @Override
		  public void updateDrawState(TextPaint ds) {// override updateDrawState
		      // Overriding without calling super replaces the default link look, so the range is
		      // drawn in the purple resource color without an underline.
		      ds.setColor(activity.getResources().getColor(R.color.allyPurple));
		      
		  }
		};
		// The indices must lie within fulltext with start not after end, or setSpan throws; the
		// span reacts to taps only in a TextView using a link movement method.
		wordToSpan.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return wordToSpan;
	}
	
	/**
	 * Same span construction as coloredPhoneText, but a click sends an ACTION_VIEW intent for a
	 * fixed web address through the given activity.
	 */
	public static SpannableString accountEditColoredText(String fulltext, final int startIndex, final int endIndex, final Activity activity) {
		final SpannableString wordToSpan = new SpannableString(fulltext);
		ClickableSpan clickableSpan = new ClickableSpan() {
		  @Override
		  public void onClick(View textView) {

			  String url = "http://www.examplebank.example?fullsite=true";
			  Intent i = new Intent(Intent.ACTION_VIEW);
			  i.setData(Uri.parse(url));
			  activity.startActivity(i);
		  }
		  @Override
		  public void updateDrawState(TextPaint ds) {// override updateDrawState
		      ds.setColor(activity.getResources().getColor(R.color.allyPurple));
		      
		  }
		};
		wordToSpan.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return wordToSpan;
	}
	
}
