/*
 * Serves help and FAQ sections from three layers: the in-memory lists held by
 * helpAndFAQMemoryManager, serialized files in the application cache directory, and requests made
 * through that memory manager. Each section's no-argument retrieve method checks memory first. It
 * then tries the section's file and copies a disk hit back into memory. Only when neither gives a
 * list does it register this object as the memory manager's listener and ask for the section by
 * content id. Replies come back through the received callbacks, which write lists to their files,
 * restamp one shared timestamp file and pass results on to helpAndFAQManagerListener. The refresh
 * methods skip the lookup and clear the memory cache before each request.
 */
package com.dralevan.common.managers;

import android.content.Context;
import android.util.Log;

import com.dralevan.common.bankingconnection.BankingConnection;
import com.dralevan.common.managers.interfaces.HelpAndFAQManager;
import com.dralevan.common.managers.listeners.HelpAndFAQManagerListener;
import com.dralevan.common.objects.APIResponse;
import com.dralevan.common.objects.HelpContent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HelpAndFAQCacheManager extends BaseManager implements HelpAndFAQManager, HelpAndFAQManagerListener {

    /**
     * One timestamp file is shared by every section, and any successful writeSectionCacheToDisk
     * rewrites it. It therefore records the last write of any section, not of a particular one.
     */
    private static final String TIMESTAMP_FILENAME = "help_cache_time_stamp";
	/**
	 * Section file names under the app cache directory. receivedGlobalCMSContent writes keys "10",
	 * "1", "2", "3", "4" and "9" to the holidays, general, security, login, my accounts and find
	 * ATM files. receivedPayBillCMSContent writes "5" and "51", and receivedTranserFundsCMSContent
	 * writes "7" and "71".
	 */
	private static String HOLIDAYS_FILE_NAME = "holidays";
    private static String GENERAL_MOBILE_HELP_FILE_NAME = "general_help";
    private static String SECURITY_HELP_FILE_NAME = "security_help";
    private static String LOGIN_HELP_FILE_NAME = "login_help";
    private static String RSA_HELP_FILE_NAME = "rsa_help";
    private static String FIND_ATM_HELP_FILE_NAME = "find_atm_help";
    private static String MY_ACCOUNTS_HELP_FILE_NAME = "myaccounts_help";
    private static String BILL_PAY_HELP_FILE_NAME = "billPay_help";
    private static String BILL_PAY_NONHELP_FILE_NAME = "billPay_nonhelp";
    private static String EDEPOSIT_HELP_FILE_NAME = "edeposits_help";
    private static String TRANSFER_HELP_FILE_NAME = "transfer_help";
    private static String TRANSFERSET_HELP_FILE_NAME = "transferset_help";
    private static String POP_MONEY_HELP_FILE_NAME = "pop_money_help";

    /**
     * Resolved once when the class loads, and may be null at that point. Each disk method fetches
     * it again when it is null and stores it back into this static field, which all instances
     * share.
     */
    private static Context context = getContext();

    /**
     * Scratch holder reused by every section retrieve method. Each call overwrites it with the
     * list it found, so its value only has meaning inside the call that set it.
     */
    private List<HelpContent> mHelpList = new ArrayList<HelpContent>();
    /**
     * Receives every result this manager delivers. The retrieve methods call it directly when they
     * find cached data, so it must be set before them, while the received callbacks skip
     * forwarding when it is null.
     */
    private HelpAndFAQManagerListener helpAndFAQManagerListener = null;
    /**
     * Holds the in-memory lists and issues the requests. Before each request this manager
     * registers itself as its listener, so replies pass through the received callbacks here.
     */
    protected HelpAndFAQMemoryManager helpAndFAQMemoryManager;

    /**
     * The memory manager is stored as given, and the connection goes to BaseManager.
     */
    public HelpAndFAQCacheManager(HelpAndFAQMemoryManager helpAndFAQMemoryManager, BankingConnection connection) {
        super(connection);
        this.helpAndFAQMemoryManager = helpAndFAQMemoryManager;
    }

    /**
     * Responsible for fetching the Context object from the parent application.
     * @return
     * 		The Context instance of the parent application.
     */
    private static Context getContext() {
        Context context = null;
        // Any exception while looking up the application context is swallowed, so class
        // initialization cannot fail here and the result may be null.
        try {
            context = AppManager.getInstance().getSharedApplication().getApplicationContext();
        } catch (Exception e) {

        }
        return context;
    }

    public HelpAndFAQManagerListener getHelpAndFAQManagerListener() {
        return helpAndFAQManagerListener;
    }

    public void setHelpAndFAQManagerListener(HelpAndFAQManagerListener helpAndFAQManagerListener) {
        this.helpAndFAQManagerListener = helpAndFAQManagerListener;
    }

    /**
     * Clears the memory cache and requests every help section again.
     */
    public void refreshHelpAndFAQContent() {
        // The seven refreshes run in this order, each clearing the memory cache and then issuing
        // its request. Results reach this object through its received callbacks because each
        // refresh registers it as the memory manager's listener. refreshDepositCMSContent is not
        // called here, though it performs the same steps as refreshDepositCMSContentCache.
        refreshGlobalCMSContentCache();
        refreshPayBillCMSContentCache();
        refreshRSALoginHelpServiceCache();
        refreshPopMoneyCMSContent();
        refreshTranserFundsCMSContentCache();
        refreshDepositCMSContentCache();
        refreshMyAccountsCMSContentCache();
    }

    public void refreshMyAccountsCMSContentCache() {
    	Log.v("Testing","helpAndFAQMemoryManager:: "+helpAndFAQMemoryManager);
        // Registering first routes the reply into this class's received callbacks, which write the
        // section file before forwarding it.
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        helpAndFAQMemoryManager.retrieveMyAccountsHelpCMSContent();
    }

    public void refreshGlobalCMSContentCache() {
    	Log.v("Testing","helpAndFAQMemoryManager:: "+helpAndFAQMemoryManager);
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        // Id 0 matches no case in receivedGlobalCMSContent, so the reply reaches the listener as
        // the whole map through the default branch, after every known key has been written to
        // disk.
        helpAndFAQMemoryManager.retrieveGlobalCMSContent(0);
    }

    public void refreshPayBillCMSContentCache() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        // Id 0 likewise ends in the default branch of receivedPayBillCMSContent, which forwards
        // the full map.
        helpAndFAQMemoryManager.retrievePayBillCMSContent(0);
    }

    public void refreshTranserFundsCMSContentCache() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        // Id 0 falls to the default branch of receivedTranserFundsCMSContent, which forwards the
        // whole map.
        helpAndFAQMemoryManager.retrieveTranserFundsCMSContent(0);
    }

    /**
     * Performs the same steps as refreshDepositCMSContentCache.
     */
    public void refreshDepositCMSContent() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        helpAndFAQMemoryManager.retrieveDepositCMSContent();
    }

    public void refreshRSALoginHelpServiceCache() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        helpAndFAQMemoryManager.retrieveRSALoginHelpService();
    }

    public void refreshPopMoneyCMSContent() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        helpAndFAQMemoryManager.retrievePopMoneyCMSContent();
    }

    public void refreshDepositCMSContentCache() {
        helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
        helpAndFAQMemoryManager.clearMemoryCache();
        helpAndFAQMemoryManager.retrieveDepositCMSContent();
    }

    @Override
    public void retrieveDepositCMSContent() {
        // The lookup order is memory, then the edeposits_help file, then a request. The memory
        // manager's list must be non-null, because size() is called on it directly.
        mHelpList = helpAndFAQMemoryManager.geteDepositsHelpList();
        if (mHelpList.size() == 0) {
            // An empty memory list counts as a miss. readSectionCacheFromDisk returns null when
            // the file is missing or cannot be deserialized.
            mHelpList = readSectionCacheFromDisk(EDEPOSIT_HELP_FILE_NAME);
            if (mHelpList != null) {
                // A disk hit is copied into memory so the next call is served from there. The cast
                // requires the deserialized object to be an ArrayList.
                helpAndFAQMemoryManager.seteDepositsHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        // Only null starts a request, so an empty list read from disk is handed to the listener as
        // it is.
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveDepositCMSContent();
        } else {
            // A cache hit is delivered with a null APIResponse, whereas replies from a request
            // carry the response they came with.
            helpAndFAQManagerListener.receivedDepositCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveTranserNonSetFundsCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getTransferHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(TRANSFER_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setTransferHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            // If the memory manager reports through receivedTranserFundsCMSContent with id 7, that
            // callback writes transfer_help and forwards the list via
            // receivedTranserNonSetFundsCMSContent.
            helpAndFAQMemoryManager.retrieveTranserFundsCMSContent(7);
        } else {
            helpAndFAQManagerListener.receivedTranserNonSetFundsCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveTranserSetFundsCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getTransferSetHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(TRANSFERSET_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setTransferSetHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        // Unlike the other sections, an empty list from disk also counts as a miss here. An empty
        // transferset_help file therefore leads to a new request with id 71 instead of delivering
        // an empty list.
        if (mHelpList == null || mHelpList.size() == 0) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveTranserFundsCMSContent(71);
        } else {
            helpAndFAQManagerListener.receivedTranserSetFundsCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrievePopMoneyCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getPopMoneyHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(POP_MONEY_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setPopMoneyHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            // Pop money and RSA requests carry no content id. Their replies come through
            // receivedPopMoneyCMSContent and receivedRSALoginHelpService, which write the section
            // file directly.
            helpAndFAQMemoryManager.retrievePopMoneyCMSContent();
        } else {
            helpAndFAQManagerListener.receivedPopMoneyCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveRSALoginHelpService() {
        mHelpList = helpAndFAQMemoryManager.getRsaHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(RSA_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setRsaHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveRSALoginHelpService();
        } else {
            helpAndFAQManagerListener.receivedRSALoginHelpService(mHelpList, null);
        }
    }

    @Override
    public void retrievePayBillHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getBillPayHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(BILL_PAY_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setBillPayHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            // Id 5 is the bill pay help key in receivedPayBillCMSContent, and the non-help variant
            // below uses 51.
            helpAndFAQMemoryManager.retrievePayBillCMSContent(5);
        } else {
            helpAndFAQManagerListener.receivedPayBillHelpCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrievePayBillNonHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getBillPayNonHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(BILL_PAY_NONHELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setBillPayNonHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrievePayBillCMSContent(51);
        } else {
            helpAndFAQManagerListener.receivedPayBillNonHelpCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveSecurityCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getSecurityHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(SECURITY_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setSecurityHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            // For example, an empty memory list and no security_help file give null, so global id
            // 2 is requested. A reply through receivedGlobalCMSContent with id 2 writes every
            // returned section, including security_help. It then calls receivedSecurityCMSContent
            // on the listener with the list under key "2".
            helpAndFAQMemoryManager.retrieveGlobalCMSContent(2);
        } else {
            helpAndFAQManagerListener.receivedSecurityCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveLoginHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getLoginHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(LOGIN_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setLoginHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            // Ids 3, 4, 9 and 1 in this method and the three that follow match the login, my
            // accounts, find ATM and general help cases of receivedGlobalCMSContent.
            helpAndFAQMemoryManager.retrieveGlobalCMSContent(3);
        } else {
            helpAndFAQManagerListener.receivedLoginHelpCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveMyAccountsHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getMyAccountsHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(MY_ACCOUNTS_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setMyAccountsHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveGlobalCMSContent(4);
        } else {
            helpAndFAQManagerListener.receivedMyAccountsHelpCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveFindATMsHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getFindATMHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(FIND_ATM_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setFindATMHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveGlobalCMSContent(9);
        } else {
            helpAndFAQManagerListener.receivedFindATMsHelpCMSContent(mHelpList, null);
        }
    }

    @Override
    public void retrieveGeneralMobileHelpCMSContent() {
        mHelpList = helpAndFAQMemoryManager.getGeneralHelpList();
        if (mHelpList.size() == 0) {
            mHelpList = readSectionCacheFromDisk(GENERAL_MOBILE_HELP_FILE_NAME);
            if (mHelpList != null) {
                helpAndFAQMemoryManager.setGeneralHelpList((ArrayList<HelpContent>) mHelpList);
            }
        }
        if (mHelpList == null) {
            helpAndFAQMemoryManager.setHelpAndFAQManagerListener(this);
            helpAndFAQMemoryManager.retrieveGlobalCMSContent(1);
        } else {
            helpAndFAQManagerListener.receivedGeneralMobileHelpCMSContent(mHelpList, null);
        }
    }

    /**
     * Write List as object to file.
     */
    public boolean writeSectionCacheToDisk(List cache, String fileName) {
        // Returns true only when the object was serialized, flushed and closed without an
        // exception, and only then is the timestamp updated.
        boolean result = false;
        FileOutputStream fos = null;
        try {
            // Resolves the context lazily if class loading could not. A failure here, like any
            // other in this block, makes the method return false.
            if (context == null) context = AppManager.getInstance().getSharedApplication().getApplicationContext();
            File fileOut = new File(context.getCacheDir(), fileName);
            // Append is false, so each write replaces the whole previous file.
            fos = new FileOutputStream(fileOut, false);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // The list and every element must be Serializable, otherwise writeObject throws
            // NotSerializableException and the method returns false.
            oos.writeObject(cache);
            oos.flush();
            oos.close();
            fos.close();
        } catch (Exception ex) {
            // The finally block still runs before this return and closes the file stream.
            return result;
        } finally {
            // A second close after a successful one has no effect. This close covers the paths
            // where an exception skipped the explicit close.
            if (fos != null) try { fos.close(); } catch (Exception e) { }
        }
        // For example, a reply with three known sections stamps the file three times, leaving the
        // time of the last write.
        updateCachedTimeStamp();
        result = true;
        return result;
    }

    /**
     * Reads List object from cache file
     */
    public List readSectionCacheFromDisk(String fileName) {
        // Returns null when the context cannot be resolved, the file does not exist, the stream is
        // not a valid serialized object, or the object is not a List. All such failures are
        // swallowed.
        List cache = null;
        FileInputStream fis = null;
        try {
            if (context == null) context = AppManager.getInstance().getSharedApplication().getApplicationContext();
            File fileIn = new File(context.getCacheDir(), fileName);
            fis = new FileInputStream(fileIn);
            ObjectInputStream ois = new ObjectInputStream(fis);
            // Reads only the first object in the file, which is the whole list as
            // writeSectionCacheToDisk stored it.
            cache = (List) ois.readObject();
            ois.close();
            fis.close();
        } catch (Exception ex) {

        } finally {
            if (fis != null) try { fis.close(); } catch (Exception e) { }
        }
        return cache;
    }

    /**
     * Create/Update the timestamp (when cache was updated).
     */
    public void updateCachedTimeStamp() {
        // Writes System.currentTimeMillis() as decimal text, replacing the previous contents.
        // Failures are only printed.
        try {
            if (context == null) context = AppManager.getInstance().getSharedApplication().getApplicationContext();
            File cacheTimeStampFile = new File(context.getCacheDir(), TIMESTAMP_FILENAME);
            FileWriter fileWriter = new FileWriter(cacheTimeStampFile, false);
            fileWriter.write(System.currentTimeMillis() + "");
            fileWriter.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads and returns the timestamp (when cache was updated).
     */
    public long readCachedTimeStamp() {
        // Returns 0 when the file is missing, empty, holds non-numeric text or cannot be read, so
        // callers get 0 when there is no usable timestamp.
        long timeStampInMillis = 0;
        try {
            if (context == null) context = AppManager.getInstance().getSharedApplication().getApplicationContext();
            File cacheTimeStampFile = new File(context.getCacheDir(), TIMESTAMP_FILENAME);
            if (cacheTimeStampFile.exists()) {
                BufferedReader bufferdReader = new BufferedReader(new FileReader(cacheTimeStampFile));
                String timeStampString = bufferdReader.readLine();
                // For example, a first line of "12345" gives 12345, while "abc" makes
                // Long.parseLong throw, which is caught and leaves 0.
                if (timeStampString != null) timeStampInMillis = Long.parseLong(timeStampString);
                bufferdReader.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return timeStampInMillis;
    }

    @Override
    public void receivedGlobalCMSContent(Map listMap, APIResponse response, int requestedContentId) {
        // Stays null if the map has no key equal to requestedContentId, in which case the listener
        // receives null.
        List requestedList = null;

        // Cache all returned lists
        Iterator entries = listMap.entrySet().iterator();
        // Every entry with a known key is written to disk whether or not it was requested. Unknown
        // keys are not written but can still be picked as the requested list.
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            // Keys must be Strings holding decimal integers. A non-String key fails the cast, and
            // a non-numeric one makes Integer.parseInt throw NumberFormatException, which ends the
            // loop before the listener is called.
            String key = (String) entry.getKey();
            List list = (ArrayList<HelpContent>) entry.getValue();
            if (key.equals("10")) {
                writeSectionCacheToDisk(list, HOLIDAYS_FILE_NAME);
            } else if (key.equals("1")) {
                writeSectionCacheToDisk(list, GENERAL_MOBILE_HELP_FILE_NAME);
            } else if (key.equals("2")) {
                writeSectionCacheToDisk(list, SECURITY_HELP_FILE_NAME);
            } else if (key.equals("3")) {
                writeSectionCacheToDisk(list, LOGIN_HELP_FILE_NAME);
            } else if (key.equals("4")) {
                writeSectionCacheToDisk(list, MY_ACCOUNTS_HELP_FILE_NAME);
            } else if (key.equals("9")) {
                writeSectionCacheToDisk(list, FIND_ATM_HELP_FILE_NAME);
            }

            // The comparison is numeric, so a key "09" would match id 9 here even though the
            // equals checks above would not write it.
            if (requestedContentId == Integer.parseInt(key)) {
                requestedList = list;
            }
        }

        // Call listener for requested HelpContent Id
        if (helpAndFAQManagerListener != null) {
            // Ids 1, 2, 3, 4 and 9 go to their section callbacks with the single list. Any other
            // id, including 0 from refreshGlobalCMSContentCache and 10, gets the whole map.
            switch (requestedContentId) {
                case 1:
                    helpAndFAQManagerListener.receivedGeneralMobileHelpCMSContent(requestedList, response);
                    break;
                case 2:
                    helpAndFAQManagerListener.receivedSecurityCMSContent(requestedList, response);
                    break;
                case 3:
                    helpAndFAQManagerListener.receivedLoginHelpCMSContent(requestedList, response);
                    break;
                case 4:
                    helpAndFAQManagerListener.receivedMyAccountsHelpCMSContent(requestedList, response);
                    break;
                case 9:
                    helpAndFAQManagerListener.receivedFindATMsHelpCMSContent(requestedList, response);
                    break;
                default:
                    helpAndFAQManagerListener.receivedGlobalCMSContent(listMap, response, requestedContentId);
                    break;
            }
        }
    }

    @Override
    public void receivedPayBillCMSContent(Map listMap, APIResponse response, int requestedContentId) {
        List requestedList = null;

        // Cache all returned lists
        Iterator entries = listMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            List list = (ArrayList<HelpContent>) entry.getValue();
            if (key.equals("5")) {
                writeSectionCacheToDisk(list, BILL_PAY_HELP_FILE_NAME);
            } else if (key.equals("51")) {
                writeSectionCacheToDisk(list, BILL_PAY_NONHELP_FILE_NAME);
            }

            // Record requested list
            if (requestedContentId == Integer.parseInt(key)) {
                // Chooses the list for id 5 or 51. Keys the checks above did not write can still
                // be chosen.
                requestedList = list;
            }
        }

        // Call listener for requested HelpContent Id
        if (helpAndFAQManagerListener != null) {
            // Ids 5 and 51 go to their section callbacks. Any other id, such as 0 from
            // refreshPayBillCMSContentCache, forwards the whole map.
            switch (requestedContentId) {
                case 5:
                    helpAndFAQManagerListener.receivedPayBillHelpCMSContent(requestedList, response);
                    break;
                case 51:
                    helpAndFAQManagerListener.receivedPayBillNonHelpCMSContent(requestedList, response);
                    break;
                default:
                    helpAndFAQManagerListener.receivedPayBillCMSContent(listMap, response, requestedContentId);
                    break;
            }
        }
    }

    @Override
    public void receivedPayBillHelpCMSContent(List list, APIResponse response) {
        // The list is written before forwarding. A failed write is not reported, and forwarding
        // still happens.
        writeSectionCacheToDisk(list, BILL_PAY_HELP_FILE_NAME);
        if (helpAndFAQManagerListener != null) helpAndFAQManagerListener.receivedPayBillHelpCMSContent(list, response);
    }

    @Override
    public void receivedPayBillNonHelpCMSContent(List list, APIResponse response) {
        writeSectionCacheToDisk(list, BILL_PAY_NONHELP_FILE_NAME);
        if (helpAndFAQManagerListener != null) helpAndFAQManagerListener.receivedPayBillNonHelpCMSContent(list, response);
    }

    @Override
    public void receivedRSALoginHelpService(List list, APIResponse response) {
        // RSA and pop money replies arrive as a single list rather than a map, so each is written
        // straight to its file.
        writeSectionCacheToDisk(list, RSA_HELP_FILE_NAME);
        if (helpAndFAQManagerListener != null) helpAndFAQManagerListener.receivedRSALoginHelpService(list, response);
    }

    @Override
    public void receivedPopMoneyCMSContent(List list, APIResponse response) {
        writeSectionCacheToDisk(list, POP_MONEY_HELP_FILE_NAME);
        if (helpAndFAQManagerListener != null) helpAndFAQManagerListener.receivedPopMoneyCMSContent(list, response);
    }

    @Override
    public void receivedTranserFundsCMSContent(Map listMap, APIResponse response, int requestedContentId) {
        List requestedList = null;
        // Cache all returned lists
        Iterator entries = listMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            String key = (String) entry.getKey();
            List list = (ArrayList<HelpContent>) entry.getValue();
            if (key.equals("7")) {
                writeSectionCacheToDisk(list, TRANSFER_HELP_FILE_NAME);
            } else if (key.equals("71")) {
                writeSectionCacheToDisk(list, TRANSFERSET_HELP_FILE_NAME);
            }
            // Matching 7 or 71 selects the list passed to receivedTranserNonSetFundsCMSContent or
            // receivedTranserSetFundsCMSContent below. Other ids, such as 0, forward the map
            // instead.
            if (requestedContentId == Integer.parseInt(key)) {
                requestedList = list;
            }
        }
        if (helpAndFAQManagerListener != null) {
            // Call listener for requested HelpContent Id
            switch (requestedContentId) {
                case 7:
                    helpAndFAQManagerListener.receivedTranserNonSetFundsCMSContent(requestedList, response);
                    break;
                case 71:
                    helpAndFAQManagerListener.receivedTranserSetFundsCMSContent(requestedList, response);
                    break;
                default:
                    helpAndFAQManagerListener.receivedTranserFundsCMSContent(listMap, response, requestedContentId);
                    break;
            }
        }
    }

    @Override
    public void receivedDepositCMSContent(List list, APIResponse response) {
        // A null list is still serialized. Reading that file back yields null, which the retrieve
        // methods treat as a miss.
        writeSectionCacheToDisk(list, EDEPOSIT_HELP_FILE_NAME);
        if (helpAndFAQManagerListener != null) helpAndFAQManagerListener.receivedDepositCMSContent(list, response);
    }

    /**
     * Callbacks and requests that need no handling in the cache manager.
     */
    @Override
    public void receivedSecurityCMSContent(List list, APIResponse response) {

    }

    /**
     * This class writes and forwards these sections in receivedGlobalCMSContent and
     * receivedTranserFundsCMSContent. The single-list forms here neither write files nor notify
     * helpAndFAQManagerListener.
     */
    @Override
    public void receivedLoginHelpCMSContent(List list, APIResponse response) {

    }

    @Override
    public void receivedMyAccountsHelpCMSContent(List list, APIResponse response) {

    }

    @Override
    public void receivedFindATMsHelpCMSContent(List list, APIResponse response) {

    }

    @Override
    public void receivedGeneralMobileHelpCMSContent(List list, APIResponse response) {

    }

    @Override
    public void receivedTranserNonSetFundsCMSContent(List list, APIResponse response) {

    }

    @Override
    public void receivedTranserSetFundsCMSContent(List list, APIResponse response) {

    }

    /**
     * Calling this on the cache manager does nothing. The transfer retrieve methods above send ids
     * 7 and 71 to helpAndFAQMemoryManager instead.
     */
    @Override
    public void retrieveTranserFundsCMSContent(int requestedContentId) {

    }

    /**
     * Also does nothing here. Bill pay ids 5 and 51 are requested through
     * retrievePayBillHelpCMSContent and retrievePayBillNonHelpCMSContent.
     */
    @Override
    public void retrievePayBillCMSContent(int requestedContentId) {

    }

    /**
     * Does nothing here. Global ids are requested by the security, login, my accounts, find ATM
     * and general help retrieve methods.
     */
    @Override
    public void retrieveGlobalCMSContent(int requestedContentId) {

    }
}
