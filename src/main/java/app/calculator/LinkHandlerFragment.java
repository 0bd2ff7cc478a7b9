/*
 * Routes a selected link while attached to an activity: a tel: prefix, matched in any letter case,
 * goes to openTelLink, anything else to openUrl.
 */
package app.calculator;

public class LinkHandlerFragment extends BaseLinkFragment {

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    protected void onUrlSelected(String url) {
        if (getActivity() != null) {
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.startsWith("tel:")) {
                openTelLink(url);
            } else {
                openUrl(url);
            }
        }
    }
}
