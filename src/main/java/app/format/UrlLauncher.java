/*
 * Starts activities for app links, PDFs, web addresses and phone numbers, and also for sharing a
 * file and opening the app's settings screen. Most launchers build a view, dial or send intent and
 * pass it to startIfResolvable. That helper checks some activity can take the intent and reports
 * whether one was started. openAnyLink tries the link kinds in turn and stops at the first
 * launcher that succeeds.
 */
package app.format;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import util.links.DeepLinkKt;

public class UrlLauncher {

    static boolean openDeepLink(Context context, String url) {
        if (!isDeepLink(url)) {
            return false;
        }

        // The app's own screens that its links name (util.links.DeepLink); any other goes out as a view request.
        Intent intent = DeepLinkKt.resolveDeepLink(url);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        return startIfResolvable(context, intent);
    }

    public static boolean openHttpUrl(Context context, String url) {
        if (!(url.startsWith("bankapp://") || url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        return startIfResolvable(context, intent);
    }

    /**
     * A tel: link only tries dialing and returns that result. Otherwise it tries app link, then
     * PDF, then web URL, each only if the one before returned false.
     */
    public static boolean openAnyLink(Context context, String url) {
        if (isTelLink(url)) {
            return dialPhone(context, url);
        }
        return openDeepLink(context, url) || openPdf(context, url) || openHttpUrl(context, url);
    }


    private static boolean openPdf(Context context, String url) {

        if (!isPdf(url)) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW );
        intent.setDataAndType( Uri.parse( url ), "application/pdf" );

        return startIfResolvable(context, intent);
    }

    /**
     * Returns false for a non-tel: link or a device reporting no phone type. Hyphens are dropped,
     * so tel:555-0100 becomes tel:5550100. ACTION_DIAL only opens the dialer with the number.
     */
    public static boolean dialPhone(Context context, String phoneNo){
        if (isTelLink(phoneNo)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNo.replace("-","")));
                return startIfResolvable(context, callIntent);
            }
        }
        return false;

    }

    static boolean isDeepLink(String url) {
        return url.startsWith("bankapp://");
    }

    /**
     * The suffix check is case-sensitive, so .PDF, or a URL with a query after .pdf, does not
     * count as a PDF.
     */
    private static boolean isPdf(String url) {
        return url.endsWith(".pdf");
    }

    private static boolean isTelLink(String url) {
        return url.startsWith("tel:");
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The settings action expects a package: URI naming this app.
        intent.setData(Uri.parse("package:" + context.getPackageName()));

        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start the activity; with no matching activity nothing
     * starts and false is returned.
     */
    private static boolean startIfResolvable(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();

        if (intent.resolveActivity(pm) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        return false;
    }

    public static void shareFile(Context context, Uri uri){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The MIME type comes from the content resolver for the URI, and the receiving app is
        // granted read access to it.
        shareIntent.setType(context.getContentResolver().getType(uri));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startIfResolvable(context, shareIntent);
    }

}
