/*
 * Sends plain text through a system chooser, started from the activity given at construction.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;

import core.AppContext;

/** Shares text through the apps that the user picks. */
public class ShareHelper {
    private final Activity activity;

    public ShareHelper(Activity activity, AppContext app) {
        this.activity = activity;
    }

    public void share(String title, String text) {
        // With type text/plain, ACTION_SEND offers only apps that accept text. The title becomes
        // the chooser's heading and is not sent with the text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
