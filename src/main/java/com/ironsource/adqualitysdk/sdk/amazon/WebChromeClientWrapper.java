package com.ironsource.adqualitysdk.sdk.amazon;

import android.webkit.WebChromeClient;

/**
 * A WebChromeClient set in place of another one, which it keeps.
 */
final class WebChromeClientWrapper extends WebChromeClient implements Unwrappable {
    private final BidCallback callback;
    private final WebChromeClient client;

    WebChromeClientWrapper(BidCallback callback, WebChromeClient client) {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public Object unwrap() {
        return client;
    }
}
