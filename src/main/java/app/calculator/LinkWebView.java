/*
 * Web view that shows the HTML it is given and reports every link tap to a listener instead of
 * navigating.
 */
package app.calculator;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.function.Consumer;

/** Shows HTML and hands each tapped link to its listener instead of following it. */
public class LinkWebView extends WebView {

    public LinkWebView(Context context, final Consumer<String> linkListener) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                linkListener.accept(url);
                // Returning true stops the web view from loading the URL itself.
                return true;
            }
        });
    }

    public void clearContent() {
        loadHtml("");
    }

    public void loadHtml(String html) {
        // Uses a null base URL and no history URL. The HTML is passed as plain UTF-8 text, not
        // base64.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
