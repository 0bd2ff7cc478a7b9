/*
 * Entry activity that reads the page number from its intent and either adds the matching fragment
 * or shows the share-code dialog. It then acts as that dialog's callback for the installation id,
 * code checks and cancelling.
 */
package app.calculator;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * The launcher. Its intent picks the page: no EXTRA_PAGE (or 5) the calculator, 1 the link page
 * with the HTML of EXTRA_HTML, any other number the share-code dialog with that page id.
 */
public class MainActivity extends Activity implements ShareCodeDialog.ShareCodeCallback {
    public static final String EXTRA_PAGE = "page";
    public static final String EXTRA_HTML = "html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragments itself, and adding them again
        // would stack a second copy.
        if (savedInstanceState != null) return;
        int page = getIntent().getIntExtra(EXTRA_PAGE, 5);
        if (page == 5) {
            getFragmentManager().beginTransaction().add(android.R.id.content, CalculatorFragment.newInstance()).commit();
        } else if (page == 1) {
            Fragment fragment = new LinkHandlerFragment();
            Bundle arguments = new Bundle();
            // A missing EXTRA_HTML is passed on as null.
            arguments.putString(BaseLinkFragment.ARG_HTML, getIntent().getStringExtra(EXTRA_HTML));
            fragment.setArguments(arguments);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            ShareCodeDialog.newInstance(page).show(getFragmentManager(), "share");
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for the dialog shown above and for one restored after rotation, so each new
        // instance gets its callback again.
        if (fragment instanceof ShareCodeDialog) ((ShareCodeDialog) fragment).setCallback(this);
    }

    /** This installation's id, made once and kept. */
    @Override
    public String getShareId() {
        SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
        String id = preferences.getString("shareId", null);
        if (id == null) {
            // Happens on the first call only. The random id is stored, and apply writes it in the
            // background while this call returns the id at once.
            id = UUID.randomUUID().toString();
            preferences.edit().putString("shareId", id).apply();
        }
        return id;
    }

    /** Codes are checked against a key that this app does not hold, so every code is refused. */
    @Override
    public boolean isValidCode(String code) {
        return false;
    }

    @Override
    public void onCodeAccepted(String code) {
    }

    @Override
    public void onCancelled() {
        // Closing the dialog ends the activity, which has no other content on this path.
        finish();
    }
}
