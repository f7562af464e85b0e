/*
 * Hosts the Help & FAQ screens in a single container: a section list, the question list of one
 * section, and the answer to one question. onCreate opens either the section list or, when the
 * intent names a section, that section's questions directly. sendQuestionId builds the question
 * fragment for a zero-based section index and records that index in helpIDDemo. showAnswerFragment
 * later uses helpIDDemo to fetch the same section through a fresh HelpAndFAQUIManager and reads
 * the selected item from the list it stores. Each step goes through a fragment transaction, and
 * the choice between add and replace and the back-stack entries decide what the Back key returns
 * to.
 */
package com.dralevan.MobileBanking.helpandfaq;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dralevan.MobileBanking.AllyBankApplication;
import com.dralevan.MobileBanking.BaseActivity;
import com.dralevan.MobileBanking.R;
import com.dralevan.MobileBanking.utilities.AllyBankLogger;
import com.dralevan.common.managers.AppManager;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.HelpContent;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Activity hosting the Help & FAQ screens: a list of sections, the list of
 * questions of a selected section, and the answer to a selected question.
 */
public class HelpAndFaqActivity extends BaseActivity implements HelpAndFAQSectionFragment.HelpAndFaqSectionListner,
		HelpAndFAQQuestionFragment.HelpAndFaqQuestionListner
{
	//-------------------------------------------------------------------------
	//  constants
	//-------------------------------------------------------------------------
	private static String LOG_TAG = "Help&FAQ-HelpAndFaqActivity";
	private static final AllyBankLogger LOGGER = AllyBankLogger.getLogger(LOG_TAG);

    //-------------------------------------------------------------------------
    //  member variables
    //-------------------------------------------------------------------------
    private HelpAndFAQQuestionFragment mHelpAndFAQQuestionFragment = null;
    private HelpAndFAQUIManager 	mhelpAndFAQUIManager = null;
    private HelpAndFAQSectionFragment mhelpAndFAQSectionFragment = null;
    private HelpAndFAQAnswerFragment mhelpHelpAndFAQAnswerFragment = null;
    /**
     * Set from outside, and read and cleared by showHelpAndFAQSectionFragment, so it affects only
     * the next section-list show.
     */
    public boolean browserAllLinkClicked = false; 
    
    /**
     * Static, so it is shared by every instance of this activity. Holds the one-based section
     * number from the intent, where 0 means open on the section list.
     */
    private static int sectionItemsID = 0;
    /**
     * Static, holding the zero-based index of the section last opened through sendQuestionId.
     * showAnswerFragment turns it back into a one-based id.
     */
    private static int helpIDDemo = 0;
    private FragmentManager manager;
    private FragmentTransaction transaction; 
    /**
     * When this extra equals "BaseActivity" (ignoring case), the directly added question fragment
     * is put on the back stack.
     */
    private String checkingrParentFragment = null;
    
    //-------------------------------------------------------------------------
    //  getters/setters
    //-------------------------------------------------------------------------
    public boolean isBrowserAllLinkClicked() {
		return browserAllLinkClicked;
	}

	public void setBrowserAllLinkClicked(boolean browserAllLinkClicked) {
		this.browserAllLinkClicked = browserAllLinkClicked;
	}

    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Show Navigation drawer for customers having session
        try {
            AppManager appManager = AppManager.getInstance();
            // The navigation drawer is enabled only for an authenticated session. If getting the
            // AppManager throws, the exception is only logged and neither setting is made.
            if (appManager != null && appManager.isAuthenticated()) {
                setShowNavigationDrawer(true);
            } else {
                setShowNavigationDrawer(false);
            }
        } catch (Exception exception) {
            LOGGER.e("Exception while fetching AppManager instance:: " + exception.getMessage());
        }
        
        setTitle(getString(R.string.pophelp));
        setContentView(R.layout.helpandfaq_frame_layout_container);
        
       
        manager = getSupportFragmentManager();
        sectionItemsID = getIntent().getIntExtra("SectionItem", 0);
        mhelpAndFAQUIManager = new HelpAndFAQUIManager(HelpAndFaqActivity.this);
        checkingrParentFragment = getIntent().getStringExtra("Is the parent fragment Section");
		// With a saved state the fragment manager restores the fragments itself, so nothing is
		// added again. Otherwise, SectionItem 3 from the intent calls sendQuestionId(2).
		if(savedInstanceState == null && sectionItemsID == 0)
		{
		
			showHelpAndFAQSectionFragment();
	
		}
		else if(savedInstanceState == null)
		{
			// call the question fragment
			sendQuestionId(sectionItemsID-1);
		}	
        
    }
    
    private FragmentManager getManager()
    {
    	return manager;
    }
    
    @Override
    public void sendQuestionId(int helpId)
    {    
    	
    	mHelpAndFAQQuestionFragment = new HelpAndFAQQuestionFragment();
        mHelpAndFAQQuestionFragment.setHelpAndFaqSectionListner(this);
    	Fragment CurrentQuestionFragment = getSupportFragmentManager().findFragmentByTag("questionFragment");
    	
        
        Bundle mBundle = new Bundle();
        String[] HelpAndFAQSections = getResources().getStringArray(R.array.helpandfaq_section_array);
        // helpId is a zero-based index into the section array. For helpId 2 the title is the third
        // entry plus " Help", SectionItem is 3 and helpIDDemo becomes 2.
        mBundle.putString("Title",HelpAndFAQSections[helpId]+" Help");
        mBundle.putInt("SectionItem",helpId+1);
        helpIDDemo = helpId;
        
        // When the activity was opened on a section and no question fragment is tagged yet, the
        // fragment is added with the call button flag true. In every other case it replaces the
        // container content with the flag false.
        if(!(sectionItemsID == 0) && ((CurrentQuestionFragment == null) || !"questionFragment".equals(CurrentQuestionFragment.getTag())))
        {
	        addHelpAndFAQQuestionFragment();
	        mBundle.putBoolean("CallAllyButton",true);
	        // The arguments are set after commit(), which only schedules the transaction, so they
	        // are in place before the fragment is created.
	        mHelpAndFAQQuestionFragment.setArguments(mBundle);
        }
        else
        {
        	replaceHelpAndFAQQuestionFragment();
        	mBundle.putBoolean("CallAllyButton",false);
        	mHelpAndFAQQuestionFragment.setArguments(mBundle);
        }
    	
    }
    
    
    public HelpAndFAQSectionFragment getHelpAndFAQSectionFragment() 
	{
		return mhelpAndFAQSectionFragment;
	}

	public void setHelpAndFAQSectionFragment(HelpAndFAQSectionFragment helpAndFAQSectionFragment) 
	{
		this.mhelpAndFAQSectionFragment = helpAndFAQSectionFragment;
	}
    
    public HelpAndFAQSectionFragment initHelpAndFaqSectionFragment()
    {
    	return new HelpAndFAQSectionFragment();
    }
    
    public HelpAndFAQQuestionFragment initHelpAndFaqQuestionFragment()
    {
    	return new HelpAndFAQQuestionFragment();
    }

	//adds the fragment to the container placed in the activity
    private void addHelpAndFAQQuestionFragment()
    {
    	mHelpAndFAQQuestionFragment.setHelpAndFaqSectionListner(this);
    	transaction = getManager().beginTransaction();
	    transaction.add (R.id.helpandfaq_frame_layout_canvas, mHelpAndFAQQuestionFragment,"questionFragment");
	    // In every other case the add is not put on the back stack, so Back does not undo it.
	    if ((checkingrParentFragment != null && (checkingrParentFragment.equalsIgnoreCase("BaseActivity") )))
	    {
	    	transaction.addToBackStack("backstackquestionfragment");
	    }
	    
	    transaction.commit();
    }
    
    private void replaceHelpAndFAQQuestionFragment()
    {
    	mHelpAndFAQQuestionFragment.setHelpAndFaqSectionListner(this);
    	transaction = getManager().beginTransaction();
	    transaction.replace (R.id.helpandfaq_frame_layout_canvas, mHelpAndFAQQuestionFragment,"questionFragment");
	    // The replace is back-stacked, so Back brings back the fragment that was shown before it.
	    transaction.addToBackStack("backstackquestionfragment");
	    transaction.commit();
    }
    
    //adds the fragment to the container placed in the activity
    @Override
    public void showHelpAndFAQSectionFragment()
    {
    	mhelpAndFAQSectionFragment = initHelpAndFaqSectionFragment();
        mhelpAndFAQSectionFragment.setHelpAndFaqSectionListner(this);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // Added without a tag, so later findFragmentByTag lookups for "questionFragment" do not
        // see it.
        transaction.add (R.id.helpandfaq_frame_layout_canvas, mhelpAndFAQSectionFragment);
        if(isBrowserAllLinkClicked())
        {
        	transaction.addToBackStack("backstacksectionfragment");
        	setBrowserAllLinkClicked(false);
        }
        transaction.commit();
    }
    
  @Override
  public void onSelectionQuestion(int quesionId)
  {
	  showAnswerFragment(quesionId);
  }
  
  public void showAnswerFragment(int position)
  { 
	  int helpIDAns = helpIDDemo;
	  // Requests section helpIDDemo plus one: with helpIDDemo 2 it calls initQuestionFragment(3),
	  // which fetches the RSA login help. The list is read right after the call, so this relies on
	  // the callback having stored it by the time initQuestionFragment returns; otherwise
	  // getHelpList() is null.
	  mhelpAndFAQUIManager = new HelpAndFAQUIManager(HelpAndFaqActivity.this);
	  mhelpAndFAQUIManager.initQuestionFragment(helpIDAns+1);
	  String popStringToCompare = ((HelpContent)mhelpAndFAQUIManager.getHelpList().get(position)).getQuestion().toString();
	  String popAnswerToFormat = ((HelpContent)mhelpAndFAQUIManager.getHelpList().get(position)).getAnswer().toString();
	  Bundle bundle = new Bundle();
	  try
	  {
		  bundle.putString("Question", ((HelpContent)mhelpAndFAQUIManager.getHelpList().get((position))).getQuestion());
		  bundle.putString("Answer", ((HelpContent)mhelpAndFAQUIManager.getHelpList().get(position)).getAnswer());
		  bundle.putString("Address", ((HelpContent)mhelpAndFAQUIManager.getHelpList().get(position)).getAddress());
		  bundle.putString("AnswerFotter", ((HelpContent)mhelpAndFAQUIManager.getHelpList().get(position)).getAnswerFooter());
	  }
	  catch (IndexOutOfBoundsException ex)
	  {
		  
	  }
	  // Matches a fixed English question text. Only that answer is rebuilt by concatenateRequired
	  // before it is passed on.
	  if(popStringToCompare.contains("How long does a Popmoney deposit take?"))
	  {
		  String value = concatenateRequired(popAnswerToFormat);
		  bundle.putString("Answer", value);
	  }
	  mhelpHelpAndFAQAnswerFragment = new HelpAndFAQAnswerFragment();
      mhelpHelpAndFAQAnswerFragment.setArguments(bundle);
	  manager = getSupportFragmentManager();
      transaction = manager.beginTransaction();
      transaction.replace (R.id.helpandfaq_frame_layout_canvas, mhelpHelpAndFAQAnswerFragment);
      // Back-stacked, so Back returns from the answer to the question list.
      transaction.addToBackStack("backstackanswerfragment");
      transaction.commit();
  }
  
	void handleReceivedHelpErrorResponse(APIResponse helpAPIResponse) 
	    
  {
  	// Called by HelpAndFAQUIManager when a help response carries an error. Shows that error
  	// through the shared AppManager dialog.
  	AppManager.displayErrorDialog(helpAPIResponse.getError(), this); 
  }
	
	// Rebuilds the Popmoney answer from its first four <br>-delimited parts under two headers
	private String concatenateRequired(String popAnswerToFormat)
	{
		String header1 = "<br><b>For recipients who don't bank with Ally.</b><br>";
		String header2 = "<br><b>For recipients who bank with Ally.</b><br>";
		
		// Lazy match of the text between two <br> tags. Matches do not overlap, and '.' skips line
		// terminators because no DOTALL flag is set.
		String ReGex = "<br>(.+?)<br>";
		
		Pattern p = Pattern.compile(ReGex);
		Matcher m = p.matcher(popAnswerToFormat);
		
		LinkedList<String> mList = new LinkedList<String>();
		while(m.find())
		{
			// group() returns the whole match, so each stored part keeps both of its <br> tags.
			mList.add(m.group());	
		}
		
		// Needs at least four matches, or LinkedList.get throws IndexOutOfBoundsException. For
		// "<br>A<br><br>B<br><br>C<br><br>D<br>" the four parts are A to D with their tags: A and
		// B follow header1, and C and D follow header2.
		header1 = header1+mList.get(0)+mList.get(1);
		header2 = header2+mList.get(2)+mList.get(3);
		String output = header1+header2;
		return output;
	}
	  
    @Override
    public void onResume()
    {
        super.onResume();
        // Registers this activity with the application as the current one each time it comes to
        // the foreground.
        AllyBankApplication.setCurrentActivity(this);
        
    }
}
