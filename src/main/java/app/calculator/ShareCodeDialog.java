/*
 * Shows a web page built by ShareMessageBuilder from the callback's share id and reacts to links
 * the page opens. A link whose path contains code= carries an access code that the callback
 * validates. An accepted code closes the dialog before onCodeAccepted. A rejected one shows an
 * error and cancels once the message is dismissed. A path of exactly SHARE hands the id to
 * ShareHelper, and other links go to the base class. The callback must be set before content loads
 * or links arrive, since it is used without a null check.
 */
package app.calculator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.StringUtils;
import html.ShareMessageBuilder;
import config.StringResources;
import helpers.DismissListener;
import helpers.ShareHelper;

public class ShareCodeDialog extends BaseDialogFragment {

    public interface ShareCodeCallback {
        boolean isValidCode(String code);
        String getShareId();
        void onCodeAccepted(String code);
        void onCancelled();
    }

    private ShareCodeCallback callback;

    private StringResources getStrings() {
        return getApp().getConfig().getStringResources();
    }

    public static ShareCodeDialog newInstance(int pageId) {
        ShareCodeDialog dialog = new ShareCodeDialog();
        BaseDialogFragment.initArguments(dialog, pageId);
        return dialog;
    }

    public void setCallback(final ShareCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void loadContent() {
        String html = new ShareMessageBuilder(getApp()).buildHtml(callback.getShareId());
        getWebView().setScrollbarFadingEnabled(false);
        getWebView().clearContent();
        getWebView().loadHtml(html);
    }

    @Override
    protected void handleUrl(String url) {
        String path = StringUtils.getUrlPath(url);
        boolean handled = false;
        if (path.contains("code=")) {
            handled = true;
            // \w+ takes letters, digits and underscores after the first code=, so a path like
            // "x/code=AB12&y" yields "AB12"; if no such character follows, the link is still
            // consumed but nothing happens.
            Pattern pattern = Pattern.compile("code=(\\w+)");
            Matcher matcher = pattern.matcher(path);
            if (matcher.find()) {
                String code = matcher.group(1);
                if (callback.isValidCode(code)) {
                    // The dialog is dismissed before the callback runs, in both the accepted and
                    // the rejected branch.
                    dismiss();
                    callback.onCodeAccepted(code);
                } else {
                    String message = getStrings().getTranslation().getText("Access_Code_Incorrect");
                    showMessage("", message, new DismissListener() {
                        @Override
                        public void onDismiss() {
                            dismiss();
                            callback.onCancelled();
                        }
                    });
                }
            }
        } else if (path.equals("SHARE")) {
            handled = true;
            shareCode();
        }
        if (!handled) {
            super.handleUrl(url);
        }
    }

    private void shareCode() {
        String shareId = callback.getShareId();
        ShareHelper helper = new ShareHelper(getActivity(), getApp());
        String message = "ID: " + shareId;
        // The message is "ID: " followed by the share id, passed with the localized Share_Via
        // string.
        helper.share(getLocalizedString("Share_Via"), message);
    }

    @Override
    protected void onCancel() {
        // Cancelling reports onCancelled just as a rejected code does.
        dismiss();
        callback.onCancelled();
    }
}
