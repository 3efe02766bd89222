/*
 * Resolves the WebViewClient and WebChromeClient currently set on a WebView, either through the
 * WebView's own getters or by reflectively searching its fields for a field of the matching client
 * type. One-time probes on throwaway WebViews install known wrapper instances. For each client
 * kind, they record whether the getter hands that wrapper back and whether a field search reaches
 * it directly or through one nested object. These results live in static flags and in two
 * ClientState objects. getWebViewClient and getWebChromeClient read Settings from SettingsRegistry
 * to pick a route, and throw when the reflective route finds nothing.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClientHelper {
    private static int cursor = 1;
    private static int sequence = 0;
    private static boolean needsInit = true;
    /**
     * needsWebViewCheck is cleared before its probe runs, so a probe that fails is not retried and
     * webViewReplaceable keeps its false default.
     */
    private static boolean needsWebViewCheck = true;
    private static boolean webViewReplaceable = false;
    /**
     * The chrome probe clears needsChromeCheck before any work and has no catch, so if it throws,
     * the exception reaches the caller and chromeReplaceable stays false on later calls.
     */
    private static boolean needsChromeCheck = true;
    private static boolean chromeReplaceable = false;
    /**
     * Both default states are neither ready nor done, so wrapClient returns null for them until
     * initClients replaces them with probe results.
     */
    private static ClientState webViewState = new ClientState();
    private static ClientState chromeState = new ClientState();

    // Checks whether a wrapper set on a fresh WebView is handed back unchanged by getWebViewClient()
    private static boolean isWebViewClientReplaceable(Context context) {
        int next = cursor + 37;
        sequence = next % 128;
        if (next % 2 != 0) {
            int trap = 36 / 0;
        }
        if (needsWebViewCheck) {
            // Cleared before the try so that an exception in WebView creation or in setting the
            // client still counts as the one attempt.
            needsWebViewCheck = false;
            try {
                final WebView webView = new WebView(context);
                WebViewClient client = new WebViewClient() {};

                final WebViewClientWrapper wrapper = new WebViewClientWrapper(null, client);
                webView.setWebViewClient(wrapper);
                // This is an identity comparison: it is true only when the getter returns the
                // exact wrapper instance that was set, not an equal or wrapping object.
                webViewReplaceable = wrapper == webView.getWebViewClient();
                // The probe view exists only for this check and is destroyed once the flag has
                // been computed.
                webView.destroy();
            } catch (Throwable t) {
                ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                        decodeString("", new int[]{}, false).intern(), t, false);
            }
        }
        boolean replaceable = webViewReplaceable;
        next = sequence + 19;
        cursor = next % 128;
        if (next % 2 != 0) {
            return replaceable;
        }
        Object obj = null;
        obj.hashCode();
        return replaceable;
    }

    // Checks whether a wrapper set on a fresh WebView is handed back unchanged by getWebChromeClient()
    private static boolean isWebChromeClientReplaceable(Context context) {
        if (needsChromeCheck) {
            needsChromeCheck = false;

            final WebView webView = new WebView(context);
            final WebChromeClient client = new WebChromeClient() {};
            final WebChromeClientWrapper wrapper = new WebChromeClientWrapper(null, client);

            webView.setWebChromeClient(wrapper);

            boolean replaceable;
            // This uses the same identity test as the WebViewClient probe; any object other than
            // the installed wrapper counts as not replaceable.
            if (wrapper == webView.getWebChromeClient()) {
                sequence = (cursor + 69) % 128;
                replaceable = true;
            } else {
                replaceable = false;
            }
            webView.destroy();
            chromeReplaceable = replaceable;
        }
        boolean replaceable = chromeReplaceable;
        int next = sequence + 83;
        cursor = next % 128;
        if (next % 2 == 0) {
            int trap = 25 / 0;
            return replaceable;
        }
        return replaceable;
    }

    /**
     * Fetches the current Settings from the SettingsRegistry singleton; callers invoke it again
     * for each value they need instead of keeping one instance.
     */
    private synchronized static Settings currentSettings() {
        int next = sequence + 49;
        cursor = next % 128;
        if (next % 2 != 0) {
            Settings settings = SettingsRegistry.getInstance().getSettings();
            next = cursor + 105;
            sequence = next % 128;
            if (next % 2 == 0) {
                return settings;
            }
            Object obj = null;
            obj.hashCode();
            return settings;
        }
        SettingsRegistry.getInstance().getSettings();
        Object obj = null;
        obj.hashCode();
        return null;
    }

    /**
     * Builds a URL from a decoded prefix, the given content and a decoded suffix, then loads it;
     * it does nothing for a null webView, or when the view has neither a Handler nor a root view.
     */
    public static void loadWrapped(WebView webView, String content) {
        sequence = (cursor + 105) % 128;
        if (webView != null) {
            if (webView.getHandler() == null) {
                cursor = (sequence + 93) % 128;
                if (webView.getRootView() == null) {
                    return;
                }
            }
            webView.loadUrl(new StringBuilder()
                    .append(decodeString("", new int[]{}, true).intern()).append(content)
                    .append(decodeString("", new int[]{}, false).intern()).toString());
        }
    }

    /**
     * Get a flag to check if webView is wrapped
     *
     * @param webView the web view to inspect
     * @return True - if webView is wrapped, False - if webView not wrapped
     */
    public static boolean isWrappedClient(WebView webView) {
        // Goes through getWebViewClient, so it can throw that method's RuntimeException when the
        // reflective lookup fails.
        cursor = (sequence + 25) % 128;
        boolean wrapped = getWebViewClient(webView) instanceof WebViewClientWrapper;
        int next = sequence + 1;
        cursor = next % 128;
        if (next % 2 != 0) {
            return wrapped;
        }
        int trap = 4 / 0;
        return wrapped;
    }

    /**
     * Delegates to the ReflectionFacade finder, starting at source, with a FieldProvider that
     * lists each visited object's fields; paths is given both to the scanner and to the finder,
     * and maxDepth is passed through unchanged.
     */
    private static <T> LookupResult<T> lookupObject(Object source, ResultMatcher matcher, final List<String> paths, int maxDepth) {
        LookupResult result = ReflectionFacade.getInstance().getFinder().find(
                source,
                matcher,
                new FieldProvider() {
                    @Override
                    public Field[] getFields(Object obj) {
                        // prepare() is called before every field scan, not only once per lookup.
                        ReflectionFacade.getInstance().prepare();
                        return FieldScanner.scanFields(obj.getClass(), true, -1, paths);
                    }
                },
                paths,
                maxDepth
        );
        int next = sequence + 21;
        cursor = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        int trap = 8 / 0;
        return result;
    }

    private static ResultMatcher webViewMatcher() {
        ResultMatcher matcher = new ResultMatcher() {
            @Override
            public boolean matches(LookupResult result) {
                // The field's declared type must be exactly WebViewClient, so a field declared as
                // a subclass of it does not match.
                return WebViewClient.class.equals(result.getField().getType());
            }
        };
        int next = cursor + 77;
        sequence = next % 128;
        if (next % 2 != 0) {
            int trap = 5 / 0;
            return matcher;
        }
        return matcher;
    }

    private static ResultMatcher webChromeMatcher() {
        ResultMatcher matcher = new ResultMatcher() {
            @Override
            public boolean matches(LookupResult result) {
                // The declared type must be exactly WebChromeClient, for the same reason as in
                // webViewMatcher.
                return WebChromeClient.class.equals(result.getField().getType());
            }
        };
        int next = sequence + 123;
        cursor = next % 128;
        if (next % 2 != 0) {
            return matcher;
        }
        Object obj = null;
        obj.hashCode();
        return matcher;
    }

    // Records whether the client is reachable directly (ready) or through a nested object (done)
    private static <T> ClientState createClientState(WebView webView, T client, ResultMatcher matcher) {
        // The state starts unsettled, and it stays so unless one of the two searches below ends at
        // the exact client passed in.
        ClientState state = new ClientState();

        // The outer search always uses the WebView paths and depth, even when the matcher targets
        // the chrome client.
        LookupResult result =
                findClient(webView, matcher, currentSettings().getWebViewPaths(), currentSettings().getWebViewDepth());

        if (result != null) {
            sequence = (cursor + 49) % 128;
            Object found = result.getObject();
            // When the matched field holds some other object, the wrapper may sit one level
            // deeper, so a second search runs inside that object using the chrome paths and depth.
            if (found != client) {
                LookupResult nested = findObject(found, matcher, currentSettings().getChromePaths(), currentSettings().getChromeDepth());
                if (nested != null) {
                    int next = cursor + 85;
                    sequence = next % 128;
                    if (next % 2 != 0) {
                        nested.getObject();
                        Object obj = null;
                        obj.hashCode();
                    }
                    // Only an identity match with the installed wrapper marks the state done; any
                    // other object leaves it unsettled.
                    if (nested.getObject() == client) {
                        state.markDone();
                    }
                }
            } else {
                sequence = (cursor + 85) % 128;
                // The first search reached the wrapper directly, so later lookups can return the
                // outer result without descending.
                state.markReady();
                sequence = (cursor + 45) % 128;
            }
        }
        return state;
    }

    /**
     * This is a named entry point for the outer search, which always starts at the WebView itself.
     */
    private static <T> LookupResult<T> findClient(WebView webView, ResultMatcher matcher, List<String> paths, int maxDepth) {
        sequence = (cursor + 45) % 128;
        LookupResult<T> result = lookupObject(webView, matcher, paths, maxDepth);
        sequence = (cursor + 111) % 128;
        return result;
    }

    /**
     * This is the nested search, which starts at an object found by a previous search rather than
     * at the WebView.
     */
    private static <T> LookupResult<T> findObject(T client, ResultMatcher matcher, List<String> paths, int maxDepth) {
        int next = sequence + 17;
        cursor = next % 128;
        if (next % 2 != 0) {
            return lookupObject(client, matcher, paths, maxDepth);
        }
        lookupObject(client, matcher, paths, maxDepth);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static LookupResult<WebViewClient> wrapWebViewClient(WebView webView) {
        int next = sequence + 123;
        cursor = next % 128;
        if (next % 2 != 0) {
            // initClients runs first so that webViewState holds probe results before wrapClient
            // reads it.
            initClients(webView.getContext());
            LookupResult<WebViewClient> result = wrapClient(webView, webViewMatcher(), webViewState);
            cursor = (sequence + 87) % 128;
            return result;
        }
        initClients(webView.getContext());
        wrapClient(webView, webViewMatcher(), webViewState);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static LookupResult<WebChromeClient> wrapWebChromeClient(WebView webView) {
        int next = sequence + 11;
        cursor = next % 128;
        if (next % 2 != 0) {
            // The same order applies here: chromeState must be filled by initClients before
            // wrapClient checks it.
            initClients(webView.getContext());
            LookupResult<WebChromeClient> result = wrapClient(webView, webChromeMatcher(), chromeState);
            next = sequence + 75;
            cursor = next % 128;
            if (next % 2 != 0) {
                return result;
            }
            int trap = 28 / 0;
            return result;
        }
        initClients(webView.getContext());
        wrapClient(webView, webChromeMatcher(), chromeState);
        Object obj = null;
        obj.hashCode();
        return null;
    }

    private static <T> LookupResult<T> wrapClient(WebView webView, ResultMatcher matcher, ClientState state) {
        try {
            // An unsettled state means the probe never located its wrapper, so no search is
            // attempted and the public getter turns this null into an exception.
            if (!state.isSettled()) {
                sequence = (cursor + 55) % 128;
                return null;
            }
            LookupResult result =
                    findClient(webView, matcher, currentSettings().getWebViewPaths(), currentSettings().getWebViewDepth());
            // Only done states descend a level; for a ready state, the outer result is returned as
            // it is.
            if (state.isDone() && result != null) {
                cursor = (sequence + 73) % 128;
                Object client = result.getObject();
                // A null value, or a value whose class is exactly the field's declared type, is
                // taken as the client itself; an instance of a subclass or any other class is
                // searched one level deeper.
                if ((client == null) || client.getClass().equals(result.getField().getType())) {
                    return result;
                }
                result = findObject(client, matcher, currentSettings().getChromePaths(), currentSettings().getChromeDepth());
            }
            return result;
        } catch (Throwable e) {
            ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                    decodeString(null, new int[]{}, true).intern(), e, false);
            return null;
        }
    }

    private static void initClients(Context context) {
        cursor = (sequence + 37) % 128;
        // Like the probe flags, needsInit is cleared before the try, so initialization is
        // attempted at most once even if it throws.
        if (needsInit) {
            needsInit = false;
            try {
                final WebView webView = new WebView(context);
                // The wrappers enclose empty anonymous clients so that createClientState can look
                // for these exact instances.
                final WebViewClientWrapper clientWrapper = new WebViewClientWrapper(null, new WebViewClient() {});
                webView.setWebViewClient(clientWrapper);

                final WebChromeClientWrapper chromeClientWrapper = new WebChromeClientWrapper(null, new WebChromeClient() {});
                webView.setWebChromeClient(chromeClientWrapper);

                // Both clients are set on the view before either state is built, so each search
                // sees the view with both wrappers installed.
                webViewState = createClientState(webView, clientWrapper, webViewMatcher());
                chromeState = createClientState(webView, chromeClientWrapper, webChromeMatcher());
                webView.destroy();
                return;
            } catch (Throwable t) {
                ErrorReporter.report(decodeString("", new int[]{}, true).intern(),
                        decodeString("", new int[]{}, true).intern(), t, false);
            }
        }
        int next = cursor + 65;
        sequence = next % 128;
        if (next % 2 == 0) {
            return;
        }
        Object obj = null;
        obj.hashCode();
    }

    public static WebViewClient getWebViewClient(WebView webView) {
        cursor = (sequence + 123) % 128;
        // The plain getter is used only when Settings allows it and the probe confirmed that the
        // getter returns the set wrapper; otherwise the reflective route is taken.
        if (currentSettings().isWebViewDirect()) {
            sequence = (cursor + 69) % 128;
            if (isWebViewClientReplaceable(webView.getContext())) {
                return webView.getWebViewClient();
            }
        }
        LookupResult<WebViewClient> result = wrapWebViewClient(webView);
        if (result == null) {
            // A null reflective result means either an unsettled state or a failed search, and
            // both surface as this exception.
            throw new RuntimeException(decodeString("", new int[]{}, true).intern());
        }
        return result.getObject();
    }

    public static WebChromeClient getWebChromeClient(WebView webView) {
        WebChromeClient chromeClient;
        // The direct route needs both the chrome setting and a successful chrome probe; failing
        // either one falls back to the reflective lookup.
        if (!currentSettings().isChromeDirect() || !isWebChromeClientReplaceable(webView.getContext())) {
            LookupResult<WebChromeClient> result = wrapWebChromeClient(webView);
            if (result == null) {
                throw new RuntimeException(decodeString("", new int[]{}, false).intern());
            }
            chromeClient = result.getObject();
        } else {
            chromeClient = webView.getWebChromeClient();
            cursor = (sequence + 113) % 128;
        }
        sequence = (cursor + 71) % 128;
        return chromeClient;
    }

    /**
     * Source characters that decodeString slices by offset and length; it is filled when the class
     * initializes.
     */
    private static char[] charTable;

    static {
        initCharTable();
        int next = cursor + 111;
        sequence = next % 128;
        if (next % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    static void initCharTable() {
        charTable = "".toCharArray();
    }

    /**
     * Copies params[1] characters from charTable, starting at params[0], and then applies up to
     * four steps in order: flag unmasking, left rotation by params[3], optional reversal, and
     * subtraction of params[2] from every character.
     */
    private static String decodeString(String data, int[] params, boolean reverse) {
        try {
            // The non-null data string supplies one flag byte per character position for the
            // unmasking loop.
            byte[] flags = data != null ? data.getBytes("") : null;
            // The loop index is kept in the shared static ByteCipher.index, so concurrent decodes
            // must hold ByteCipher.lock.
            synchronized (ByteCipher.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] chars = new char[length];
                System.arraycopy(charTable, offset, chars, 0, length);
                if (flags != null) {
                    char[] unmasked = new char[length];
                    int next = 0;
                    int previous = 0;
                    while (true) {
                        ByteCipher.index = next;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        if (flags[ByteCipher.index] == 1) {
                            // Each output character is twice the table character, plus one where
                            // the flag is 1, minus the previous output character; for example,
                            // table values 3 and 5 with flags 1 and 0 give 3*2+1-0=7, then
                            // 5*2-7=3.
                            unmasked[ByteCipher.index] = (char) (((chars[ByteCipher.index] << 1) + 1) - previous);
                        } else {
                            unmasked[ByteCipher.index] = (char) ((chars[ByteCipher.index] << 1) - previous);
                        }
                        previous = unmasked[ByteCipher.index];
                        next = ByteCipher.index + 1;
                    }
                    chars = unmasked;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // The first rotation characters move to the end and the rest shift to the
                    // front; for example, "abcde" with rotation 2 becomes "cdeab".
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    int last = length - 1;
                    int next = 0;
                    while (true) {
                        ByteCipher.index = next;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        reversed[ByteCipher.index] = chars[last - ByteCipher.index];
                        next = ByteCipher.index + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int next = 0;
                    while (true) {
                        ByteCipher.index = next;
                        if (ByteCipher.index >= length) {
                            break;
                        }
                        // The subtraction reads params[2] directly, which holds the same value as
                        // shift.
                        chars[ByteCipher.index] = (char) (chars[ByteCipher.index] - params[2]);
                        next = ByteCipher.index + 1;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from getBytes, is rethrown without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds a probe outcome: ready means the outer field search reached the installed wrapper, and
     * done means it was reached through one nested object; isSettled is true when either flag is
     * set.
     */
    static final class ClientState {
        private boolean ready;
        private boolean done;

        private ClientState() {
            this.ready = false;
            this.done = false;
        }

        private boolean isReady() {
            return this.ready;
        }

        final void markDone() {
            this.done = true;
        }

        final void markReady() {
            this.ready = true;
        }

        final boolean isSettled() {
            return isReady() || isDone();
        }

        final boolean isDone() {
            return this.done;
        }
    }
}
