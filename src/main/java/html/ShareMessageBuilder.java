/*
 * Builds the HTML of the share screen from translated strings. Every inserted value is
 * HTML-escaped, so neither a translation nor the id can alter the markup.
 */
package html;

import android.text.TextUtils;

import config.StringResources;
import core.AppContext;

/** The share page: the message, the share id, a SHARE link and a form whose code comes back as "code=". */
public class ShareMessageBuilder {
    private final StringResources strings;

    public ShareMessageBuilder(AppContext app) {
        this.strings = app.getConfig().getStringResources();
    }

    public String buildHtml(String shareId) {
        return "<html><body>"
                + "<p>" + text("Share_Message") + "</p>"
                + "<p><b>" + TextUtils.htmlEncode(shareId) + "</b></p>"
                + "<p><a href=\"app://share/SHARE\">" + text("Share") + "</a></p>"
                + "<form action=\"app://share/\"><input name=\"code\"/>"
                + "<input type=\"submit\" value=\"" + text("Enter_Code") + "\"/></form>"
                + "</body></html>";
    }

    private String text(String key) {
        // Looks up the key in the current translation, then escapes the result for HTML.
        return TextUtils.htmlEncode(strings.getTranslation().getText(key));
    }
}
