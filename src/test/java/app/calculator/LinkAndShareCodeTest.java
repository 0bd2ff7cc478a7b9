/*
 * Checks two screens of MainActivity chosen by the page extra. Page 1 shows the html extra in a
 * WebView whose tel links open the dialer and whose other links open a view intent. Page 7 opens
 * ShareCodeDialog, which shares the activity's share id and takes an access code. A refused code
 * shows an alert, and closing that alert finishes the activity. An accepted code closes only the
 * dialog. Taps are simulated by calling the WebViewClient directly, and the main looper is drained
 * after each one.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LinkAndShareCodeTest {
    private MainActivity activity;

    private void launch(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_PAGE, page)
                .putExtra(MainActivity.EXTRA_HTML, "<a href=\"tel:555\">Call</a>");
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Drains posted work, so the fragment or dialog is attached before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(WebView webView, String url) {
        // Calls shouldOverrideUrlLoading directly, as the WebView would for a tapped link. Its
        // return value is not checked.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes and returns the oldest unread started intent, so
        // successive calls see the intents in the order they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ShareCodeDialog shareDialog() {
        // The dialog is found by its fragment tag "share", and the lookup gives null once the
        // dialog has been removed.
        return (ShareCodeDialog) activity.getFragmentManager().findFragmentByTag("share");
    }

    @Test
    public void linkPageOpensTheDialerForTelLinksAndTheBrowserForOthers() {
        launch(1);
        // On page 1 the fragment's root view is the WebView, loaded with the html extra through
        // loadDataWithBaseURL.
        WebView webView = (WebView) activity.getFragmentManager().findFragmentById(android.R.id.content).getView();
        assertEquals("<a href=\"tel:555\">Call</a>", shadowOf(webView).getLastLoadDataWithBaseURL().data);

        tap(webView, "tel:555");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555", dial.getDataString());

        // The scheme match ignores case: TEL:555 also dials, and the URL text is passed on
        // unchanged.
        tap(webView, "TEL:555");
        dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("TEL:555", dial.getDataString());

        // Any URL that is not a tel link becomes an ACTION_VIEW intent with the same data.
        tap(webView, "https://example.org/x");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/x", view.getDataString());
    }

    @Test
    public void shareCodeDialogSharesTheIdAndRefusesCodes() {
        launch(7);
        ShareCodeDialog dialog = shareDialog();
        String id = activity.getShareId();
        // The share id must appear in the HTML the dialog loaded.
        assertTrue(shadowOf(dialog.getWebView()).getLastLoadDataWithBaseURL().data.contains(id));

        // The SHARE link starts a chooser titled "Share via" that wraps a send intent whose text
        // is "ID: " followed by the id.
        tap(dialog.getWebView(), "app://share/SHARE");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ID: " + id, send.getStringExtra(Intent.EXTRA_TEXT));

        // The dialog's own callback refuses ABC123 and shows an error alert, and the activity
        // keeps running while the alert is open.
        tap(dialog.getWebView(), "app://share/?code=ABC123");
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The access code is incorrect.", shadowOf(message).getMessage().toString());
        assertFalse(activity.isFinishing());
        // Dismissing the alert removes the dialog and finishes the activity, the same outcome as
        // cancelling.
        message.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shareDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCancelsTheShareCodeDialog() {
        launch(7);
        // Back on the dialog cancels it, which removes the dialog and finishes the activity.
        shareDialog().getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shareDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedCodeClosesTheDialogAndOtherLinksGoToTheBaseHandler() {
        launch(7);
        ShareCodeDialog dialog = shareDialog();
        List<String> accepted = new ArrayList<>();
        // The replacement callback accepts any code and records accepts and cancels in the order
        // they happen.
        dialog.setCallback(new ShareCodeDialog.ShareCodeCallback() {
            public boolean isValidCode(String code) {
                return true;
            }

            public String getShareId() {
                return "id";
            }

            public void onCodeAccepted(String code) {
                accepted.add(code);
            }

            public void onCancelled() {
                accepted.add("cancelled");
            }
        });

        tap(dialog.getWebView(), "https://example.org/help");
        assertEquals("https://example.org/help", shadowOf(dialog.getWebView()).getLastLoadedUrl());

        // The code runs only up to the next ampersand: "XY_1&more" gives XY_1. onCodeAccepted runs
        // once and onCancelled never runs.
        tap(dialog.getWebView(), "app://share/?code=XY_1&more");
        assertEquals(List.of("XY_1"), accepted);
        // Acceptance removes the dialog but, unlike a refusal, leaves the activity running.
        assertNull(shareDialog());
        assertFalse(activity.isFinishing());
    }
}
