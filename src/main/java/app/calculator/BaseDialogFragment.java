/*
 * Base class for web-view dialogs. onCreateDialog builds a LinkWebView that sends link taps to
 * handleUrl, inside a dialog whose back key walks the page history first. Subclasses supply
 * loadContent, which onResume calls once and then again on each resume when refreshing is on.
 * showMessage gives subclasses alerts, and getLocalizedString gives them texts from the app's
 * string resources.
 */
package app.calculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import core.AppContext;
import helpers.DismissListener;

/**
 * A dialog that shows a page in a web view and hands each tapped link to handleUrl. Back goes back
 * in the page's history where isBackEnabled allows; the content loads again on each resume where
 * isRefreshEnabled allows.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private LinkWebView webView;
    private boolean loaded;

    /**
     * Stores the page id under the key pageId. Call it before the dialog is shown.
     */
    public static void initArguments(BaseDialogFragment dialog, int pageId) {
        Bundle arguments = new Bundle();
        arguments.putInt("pageId", pageId);
        dialog.setArguments(arguments);
    }

    /**
     * Needs an attached activity, and works only where the application object is an AppContext.
     */
    protected AppContext getApp() {
        return (AppContext) getActivity().getApplicationContext();
    }

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isBackEnabled();

    protected abstract void loadContent();

    protected LinkWebView getWebView() {
        return webView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        webView = new LinkWebView(getActivity(), this::handleUrl);
        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                if (isBackEnabled() && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.setContentView(webView);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag makes the first resume always load. Later resumes load again only where
        // refreshing is on.
        if (!loaded || isRefreshEnabled()) loadContent();
        loaded = true;
    }

    /** Follows the link in the web view. */
    protected void handleUrl(String url) {
        // loadUrl called from code does not go through shouldOverrideUrlLoading, so this does not
        // loop back into handleUrl.
        webView.loadUrl(url);
    }

    /** Shows an alert; its dismissal, by OK or otherwise, calls the listener. */
    protected void showMessage(String title, String text, final DismissListener listener) {
        // OK has no handler of its own and just dismisses. That dismissal, like any other, reaches
        // the listener, so the listener must not be null.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onDismiss();
                    }
                })
                .show();
    }

    protected String getLocalizedString(String key) {
        // Throws Resources.NotFoundException for an unknown key.
        return getApp().getConfig().getStringResources().getTranslation().getText(key);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onCancel();
    }

    /** Called when the user cancels the dialog. */
    protected void onCancel() {
    }
}
