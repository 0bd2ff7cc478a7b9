/*
 * Page that builds a fresh LinkWebView each time its view is created, fills it with the HTML
 * stored under ARG_HTML, and sends taps to onUrlSelected. Subclasses can route them to the dialer
 * or a viewer.
 */
package app.calculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page that shows the HTML of its arguments and hands each tapped link to onUrlSelected. */
public abstract class BaseLinkFragment extends BaseFragment {
    public static final String ARG_HTML = "html";

    protected abstract void onUrlSelected(String url);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinkWebView webView = new LinkWebView(getActivity(), this::onUrlSelected);
        webView.loadHtml(getArguments().getString(ARG_HTML));
        return webView;
    }

    /** Opens the dialer with the number of a tel: link. */
    protected void openTelLink(String url) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
    }

    protected void openUrl(String url) {
        // Throws ActivityNotFoundException where no app handles the URL.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
