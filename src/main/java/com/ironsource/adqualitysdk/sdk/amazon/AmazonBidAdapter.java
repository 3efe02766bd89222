/*
 * Adapts the Amazon ad libraries' DTB and APS types to the AdapterBase contract. resolveClass maps
 * name strings to library classes and to this file's two wrapper classes. getHandlers maps name
 * strings to CheckResult callbacks that read fields from DTBAdResponse, DTBAdSize and ApsAd
 * objects, or build wrappers. Every name that resolveClass compares, every getHandlers key and the
 * parseVersion pattern come from decodeString, which needs the static initializer to have filled
 * encodedChars first. BidExecutor passes each executed task, and FetchManagerMap each put key and
 * value, to report with the BidCallback before doing the normal executor or map work.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.aps.ads.Aps;
import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.ApsAdController;
import com.amazon.aps.ads.ApsAdRequest;
import com.amazon.aps.ads.ApsAdView;
import com.amazon.aps.ads.activity.ApsAdActivity;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.aps.ads.listeners.ApsAdListener;
import com.amazon.aps.ads.listeners.ApsAdRequestListener;
import com.amazon.aps.ads.model.ApsAdFormat;
import com.amazon.aps.ads.model.ApsAdType;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdType;
import com.amazon.device.ads.DTBActivity;
import com.amazon.device.ads.DTBAdActivity;
import com.amazon.device.ads.DTBAdBannerListener;
import com.amazon.device.ads.DTBAdBaseBannerListener;
import com.amazon.device.ads.DTBAdBaseInterstitialListener;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdExpandedListener;
import com.amazon.device.ads.DTBAdInterstitial;
import com.amazon.device.ads.DTBAdInterstitialListener;
import com.amazon.device.ads.DTBAdListener;
import com.amazon.device.ads.DTBAdLoader;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.DTBAdView;
import com.amazon.device.ads.DTBAdViewSupportClient;
import com.amazon.device.ads.DTBFetchFactory;
import com.amazon.device.ads.DTBFetchManager;
import com.amazon.device.ads.DTBInterstitialActivity;
import com.amazon.device.ads.DTBRenderer;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Final, so none of its four overrides of AdapterBase members (resolveClass, getHandlers,
 * getVersion, parseVersion) can be replaced by a subclass, and calls to them always reach the code
 * here.
 */
public final class AmazonBidAdapter extends AdapterBase {

    /**
     * Table of 1191 chars that decodeString reads in slices by offset and length. It is written
     * only in the static initializer. Every offset plus length passed to decodeString must stay
     * within it, or the read throws ArrayIndexOutOfBoundsException.
     */
    private static char[] encodedChars;
    /**
     * Multiplier mixed into every decoded char: for slice position i, the product i times this
     * value is XORed in, so position 0 is masked by the per-call key alone.
     */
    private static long decodeKey;

    static {
        // Runs once when the class loads. decodeString, and so every name lookup in this class,
        // depends on it having completed.
        try {
            // The array size and the count passed to get below must agree; asking the buffer for
            // more chars than it holds makes get throw and the class fail to load.
            char[] chars = new char[1191];
            // asCharBuffer views the encoded bytes as chars, joining each pair of bytes into one
            // char in the buffer's default big-endian order.
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1191);
            // Assigned only after the copy into the local array succeeds, so the field is never
            // left pointing at a partly filled table.
            encodedChars = chars;
            decodeKey = -6125157440420461109L;
        } catch (UnsupportedEncodingException e) {
            // The checked encoding failure is rethrown as ExceptionInInitializerError, which
            // aborts class initialisation; later uses of the class then fail with
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Only forwards the version name to AdapterBase; no Amazon library call happens at
     * construction.
     */
    public AmazonBidAdapter(String sdkVersionName) {
        super(sdkVersionName);
    }

    // Resolves a class by name; the name is matched by hash code first, then compared in full.
    @Override
    final Class resolveClass(String className) {
        // Stays null unless a case both matches the hash and compares equal, so an unknown name
        // returns null rather than throwing.
        Class result = null;

        // String.hashCode selects the single candidate case cheaply; the equals test inside each
        // case then rejects any other string that happens to share the hash.
        switch (className.hashCode()) {

            // Cases that need temporary values wrap them in braces, which limits their scope so
            // names such as key, offset and uptimeMillis can be declared again in later cases.
            case -2137858584: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // The key, offset and length for each decodeString call are built from platform
                // calls on fixed arguments. Every term feeds the slice that is read, so changing
                // or reordering any of them changes the decoded name. intern() only returns the
                // canonical copy of the string and has no effect on the equals result.
                if (className.equals(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 25169),
                        204 - ExpandableListView.getPackedPositionType(0L),
                        11 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    result = DTBAdLoader.class;
                }
                break;
            }
            case -2133119933: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString((char) (20321
                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                        View.MeasureSpec.getMode(0) + 673, 15 - Color.alpha(0)).intern())) {
                    result = ApsAdController.class;
                }
                break;
            }
            case -1987686071: {
                char key = (char) Gravity.getAbsoluteGravity(0, 0);
                int offset = TextUtils.lastIndexOf("", '0') + 483;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString(key, offset, 14 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                        .intern())) {
                    result = DTBAdListener.class;
                }
                break;
            }
            case -1885106463: {
                char key = (char) (TextUtils.getCapsMode("", 0, 0) + 5475);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(key, 28 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 11).intern())) {
                    result = DTBActivity.class;
                }
                break;
            }
            case -1879113962: {
                char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 26907);
                int offset = (byte) KeyEvent.getModifierMetaStateMask() + 281;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString(key, offset, 10 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                        .intern())) {
                    result = DTBAdSize.class;
                }
                break;
            }
            case -1879025222:
                if (className.equals(decodeString((char) Color.alpha(0), Color.argb(0, 0, 0, 0) + 240,
                        TextUtils.indexOf("", "") + 9).intern())) {
                    result = DTBAdView.class;
                }
                break;
            case -1554728876:
                if (className.equals(decodeString((char) View.MeasureSpec.getMode(0), 94 - Color.blue(0),
                        45 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    result = DTBInterstitialActivity.class;
                }
                break;
            case -1464660218:
                if (className.equals(decodeString((char) (View.resolveSizeAndState(0, 0, 0) + 1150),
                        394 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        ExpandableListView.getPackedPositionChild(0L) + 30).intern())) {
                    result = DTBAdBaseInterstitialListener.class;
                }
                break;
            case -1358954558: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                        + 51959), 311 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        View.combineMeasuredStates(0, 0) + 15).intern())) {
                    result = DTBFetchFactory.class;
                }
                break;
            }
            case -1293925587: {
                long uptimeMillis = SystemClock.uptimeMillis();
                char key = (char) (61176 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                int offset = Gravity.getAbsoluteGravity(0, 0) + 71;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeString(key, offset,
                        23 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                    // DTBInterstitialActivity is also returned by the case for hash -1554728876,
                    // so two different names resolve to this one class.
                    result = DTBInterstitialActivity.class;
                }
                break;
            }
            case -1291566264:
                if (className.equals(decodeString((char) (959 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        741 - TextUtils.indexOf("", ""), 12 - (ViewConfiguration.getKeyRepeatTimeout() >> 16))
                        .intern())) {
                    result = ApsAdRequest.class;
                }
                break;
            case -1092884085:
                if (className.equals(decodeString((char) (android.os.Process.myPid() >> 22), TextUtils.getOffsetBefore("", 0) + 152,
                        Color.alpha(0) + 35).intern())) {
                    result = DTBAdActivity.class;
                }
                break;
            case -1090060454:
                if (className.equals(decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 40664),
                        215 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), 12 - View.MeasureSpec.getMode(0))
                        .intern())) {
                    result = DTBAdRequest.class;
                }
                break;
            case -832298225:
                if (className.equals(decodeString((char) (4249 - ExpandableListView.getPackedPositionGroup(0L)),
                        495 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        16 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    // Returns this file's own map wrapper, the type that the newFetchManagerMap
                    // handler builds, rather than an Amazon library class.
                    result = FetchManagerMap.class;
                }
                break;
            case -791598050:
                if (className.equals(decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 722,
                        11 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    result = ApsAdFormat.class;
                }
                break;
            case -723985259:
                if (className.equals(decodeString((char) (47938 - Color.blue(0)), ImageFormat.getBitsPerPixel(0) + 342,
                        10 - TextUtils.lastIndexOf("", '0')).intern())) {
                    result = DTBRenderer.class;
                }
                break;
            case -696695160: {
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decodeString((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        38 - (android.os.Process.myTid() >> 22),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 33).intern())) {
                    // DTBActivity is also returned for hash -1885106463; both names resolve to the
                    // same class.
                    result = DTBActivity.class;
                }
                break;
            }
            case -694845532: {
                char key = (char) (24937 - (ViewConfiguration.getKeyRepeatDelay() >> 16));
                int offset = (ViewConfiguration.getPressedStateDuration() >> 16) + 139;
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeString(key, offset, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12)
                        .intern())) {
                    // DTBAdActivity is also reached through hash -1092884085.
                    result = DTBAdActivity.class;
                }
                break;
            }
            case -466918522:
                if (className.equals(decodeString((char) View.resolveSize(0, 0), -16776845 - Color.rgb(0, 0, 0),
                        23 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    result = DTBAdBaseBannerListener.class;
                }
                break;
            case -341719851: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString((char) ((globalActionKeyTimeout < 0L ? -1
                        : globalActionKeyTimeout == 0L ? 0 : 1) - 1), ImageFormat.getBitsPerPixel(0) + 353,
                        (ViewConfiguration.getTapTimeout() >> 16) + 19).intern())) {
                    result = DTBAdBannerListener.class;
                }
                break;
            }
            case -300800492: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decodeString((char) (46520
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        510 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17).intern())) {
                    // Returns this file's executor wrapper, the type that the newBidExecutor
                    // handler builds.
                    result = BidExecutor.class;
                }
                break;
            }
            case -197992833:
                if (className.equals(decodeString((char) (MotionEvent.axisFromString("") + 1),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 528,
                        TextUtils.lastIndexOf("", '0', 0, 0) + 24).intern())) {
                    result = ApsInterstitialActivity.class;
                }
                break;
            case -27446238: {
                char key = (char) (56466 - (android.os.Process.myPid() >> 22));
                int offset = 436 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (className.equals(decodeString(key, offset, 22 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))
                        .intern())) {
                    result = DTBAdExpandedListener.class;
                }
                break;
            }
            case 66052: {
                char key = (char) Color.green(0);
                int offset = View.resolveSize(0, 0) + 665;
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString(key, offset, 4 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1))
                        .intern())) {
                    result = Aps.class;
                }
                break;
            }
            case 63478087: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                char key = (char) (15928 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                int offset = 668 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString(key, offset,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4).intern())) {
                    result = ApsAd.class;
                }
                break;
            }
            case 355568411: {
                char key = (char) Color.green(0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decodeString(key,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 687,
                        Color.green(0) + 13).intern())) {
                    result = ApsAdListener.class;
                }
                break;
            }
            case 568188517: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (className.equals(decodeString((char) ((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 1),
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 325,
                        15 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    result = DTBFetchManager.class;
                }
                break;
            }
            case 620798166:
                if (className.equals(decodeString((char) (View.MeasureSpec.getSize(0) + 59495),
                        TextUtils.indexOf("", "", 0) + 227, 13 - Color.alpha(0)).intern())) {
                    result = DTBAdResponse.class;
                }
                break;
            case 788901082:
                if (className.equals(decodeString((char) KeyEvent.keyCodeFromString(""),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 423,
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 13).intern())) {
                    result = DTBAdCallback.class;
                }
                break;
            case 1036908700: {
                float complexToFloat = TypedValue.complexToFloat(0);
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString((char) (24482 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13,
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 14).intern())) {
                    result = AdRegistration.class;
                }
                break;
            }
            case 1251356764: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decodeString((char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                        View.resolveSizeAndState(0, 0, 0) + 615, 41 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    result = ApsAdActivity.class;
                }
                break;
            }
            case 1306698049:
                if (className.equals(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        TextUtils.indexOf("", "", 0) + 187, 17 - View.getDefaultSize(0, 0)).intern())) {
                    result = DTBAdInterstitial.class;
                }
                break;
            case 1328085269:
                if (className.equals(decodeString((char) View.combineMeasuredStates(0, 0), 457 - TextUtils.indexOf("", "", 0, 0),
                        25 - KeyEvent.getDeadChar(0, 0)).intern())) {
                    result = DTBAdInterstitialListener.class;
                }
                break;
            case 1340383521: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (className.equals(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 43548),
                        732 - TextUtils.getCapsMode("", 0, 0),
                        9 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    result = ApsAdType.class;
                }
                break;
            }
            case 1340427404: {
                char key = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decodeString(key, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 655,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 9).intern())) {
                    result = ApsAdView.class;
                }
                break;
            }
            case 1600627740:
                if (className.equals(decodeString((char) (TextUtils.lastIndexOf("", '0') + 63757),
                        701 - (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.getTrimmedLength("") + 20)
                        .intern())) {
                    result = ApsAdRequestListener.class;
                }
                break;
            case 1648408950:
                if (className.equals(decodeString((char) (16219 - (ViewConfiguration.getScrollBarSize() >> 8)),
                        601 - TextUtils.lastIndexOf("", '0', 0), 12 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    // ApsAdActivity is also returned for hash 1251356764, so two names map here.
                    result = ApsAdActivity.class;
                }
                break;
            case 1713728997: {
                char key = (char) (-1 - ExpandableListView.getPackedPositionChild(0L));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (className.equals(decodeString(key, 552 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        50 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    // ApsInterstitialActivity is also reached through hash -197992833.
                    result = ApsInterstitialActivity.class;
                }
                break;
            }
            case 2019413793: {
                char key = (char) TextUtils.getTrimmedLength("");
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeString(key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 249,
                        31 - View.getDefaultSize(0, 0)).intern())) {
                    // DTBAdView is also returned for hash -1879025222.
                    result = DTBAdView.class;
                }
                break;
            }
            case 2144664800: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decodeString((char) ((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) + 33270),
                        289 - (android.os.Process.myTid() >> 22), View.combineMeasuredStates(0, 0) + 22)
                        .intern())) {
                    result = DTBAdViewSupportClient.class;
                }
                break;
            }

            // Hash matches none of the cases: falls through to return null.
            default: {
                break;
            }
        }

        // A null return is the only signal of an unrecognised name; callers must check for it
        // before using the class.
        return result;
    }

    /**
     * Builds a fresh HashMap on every call from twenty-three put calls, each pairing a decoded
     * name with a CheckResult. Handlers cast entries of params by position to the types their
     * target method expects. A list that is too short throws IndexOutOfBoundsException, and an
     * element of the wrong type throws ClassCastException. If two names ever decoded equal, the
     * later put would replace the earlier entry.
     */
    @Override
    final Map<String, AdapterBase.CheckResult> getHandlers() {
        Map<String, AdapterBase.CheckResult> map = new HashMap<>();

        // This handler and the next ignore both params and bidCallback, so they work even with an
        // empty list.
        map.put(decodeString((char) (Drawable.resolveOpacity(0, 0) + 61190), AndroidCharacter.getMirror('0') + 705,
                9 - View.resolveSizeAndState(0, 0, 0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getAppKey();
            }
        });
        map.put(decodeString((char) (TextUtils.getTrimmedLength("") + 20546),
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 762, 22 - TextUtils.lastIndexOf("", '0', 0)).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getFetchFactory();
            }
        });
        map.put(decodeString((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 42715), TextUtils.indexOf("", "", 0, 0) + 785,
                Color.blue(0) + 18).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // Expects a DTBAdResponse at index 0; the same holds for each handler from here
                // through getDtbAds.
                return getBidId((DTBAdResponse) params.get(0));
            }
        });
        // Locals like this one only compute a term of the next decodeString call; each must be
        // evaluated exactly as written for the key to decode correctly.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        map.put(decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                TextUtils.getTrimmedLength("") + 803, (byte) KeyEvent.getModifierMetaStateMask() + 24).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getCrid((DTBAdResponse) params.get(0));
            }
        });
        map.put(decodeString((char) (android.os.Process.getGidForName("") + 1), Gravity.getAbsoluteGravity(0, 0) + 826,
                26 - (android.os.Process.myTid() >> 22)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getImpressionUrl((DTBAdResponse) params.get(0));
            }
        });
        char renderingMapKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        map.put(decodeString(renderingMapKey, (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 851,
                Color.blue(0) + 25).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getRenderingMap((DTBAdResponse) params.get(0));
            }
        });
        map.put(decodeString((char) (8601 - (ViewConfiguration.getTouchSlop() >> 8)), 876 - android.os.Process.getGidForName(""),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 28).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getRenderingBundle((DTBAdResponse) params.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(decodeString((char) (23508 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                (KeyEvent.getMaxKeyCode() >> 16) + 905, 37 - (android.os.Process.myTid() >> 22)).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getVideoAdsRequestCustomParams((DTBAdResponse) params.get(0));
            }
        });
        char dtbAdsKey = (char) (-1 - TextUtils.indexOf("", '0'));
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeString(dtbAdsKey, 942 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                View.combineMeasuredStates(0, 0) + 16).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getDtbAds((DTBAdResponse) params.get(0));
            }
        });
        float length = PointF.length(0.0F, 0.0F);
        map.put(decodeString((char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                (byte) KeyEvent.getModifierMetaStateMask() + 959, KeyEvent.keyCodeFromString("") + 23).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // The only handler that reads two params: the DTBAdResponse at index 0 and, at
                // index 1, the DTBAdSize whose price points are requested.
                return getPricePoints((DTBAdResponse) params.get(0), (DTBAdSize) params.get(1));
            }
        });
        char slotUuidKey = (char) (30279 - View.resolveSizeAndState(0, 0, 0));
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(decodeString(slotUuidKey, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 981,
                17 - View.MeasureSpec.getMode(0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // Handlers from here through isInterstitialAd expect a DTBAdSize at index 0.
                return getSlotUUID((DTBAdSize) params.get(0));
            }
        });
        char adTypeKey = (char) View.MeasureSpec.getMode(0);
        float scrollFriction2 = ViewConfiguration.getScrollFriction();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeString(adTypeKey, 999 - (scrollFriction2 > 0.0F ? 1 : scrollFriction2 == 0.0F ? 0 : -1),
                14 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getDtbAdType((DTBAdSize) params.get(0));
            }
        });
        long elapsedRealtime = SystemClock.elapsedRealtime();
        map.put(decodeString((char) (29488 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                (ViewConfiguration.getEdgeSlop() >> 16) + 1013, 20 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getPubSettings((DTBAdSize) params.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                1033 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                ExpandableListView.getPackedPositionGroup(0L) + 22).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return isInterstitialAd((DTBAdSize) params.get(0));
            }
        });
        char fetchManagerMapKey = (char) Color.red(0);
        int fetchManagerMapOffset = 1055 - View.MeasureSpec.getMode(0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        map.put(decodeString(fetchManagerMapKey, fetchManagerMapOffset,
                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 29).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // Unlike the reader handlers, this one uses bidCallback. It copies the caller's
                // map into a FetchManagerMap that reports every later put through the callback.
                // The unchecked cast accepts any HashMap; a key that is not a String or a value
                // that is not a DTBFetchManager fails only when put is called.
                return newFetchManagerMap((HashMap<String, DTBFetchManager>) params.get(0), bidCallback);
            }
        });
        map.put(decodeString((char) View.getDefaultSize(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 1085,
                23 - View.resolveSizeAndState(0, 0, 0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // Builds a BidExecutor from the caller's pool settings and queue. The original
                // executor is not changed and keeps its own workers.
                return newBidExecutor((ThreadPoolExecutor) params.get(0), bidCallback);
            }
        });
        long uptimeMillis = SystemClock.uptimeMillis();
        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeString((char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                1108 - (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                15 - View.MeasureSpec.getSize(0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                // Handlers from here to the end of the map expect an ApsAd at index 0.
                return getApsAdRequest((ApsAd) params.get(0));
            }
        });
        map.put(decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 8228),
                1123 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                10 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getBidInfo((ApsAd) params.get(0));
            }
        });
        map.put(decodeString((char) (38755 - Color.argb(0, 0, 0, 0)), 1132 - ImageFormat.getBitsPerPixel(0),
                13 - Color.argb(0, 0, 0, 0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getPricePoint((ApsAd) params.get(0));
            }
        });
        map.put(decodeString((char) (TextUtils.indexOf("", '0') + 38140), View.getDefaultSize(0, 0) + 1146,
                10 - TextUtils.indexOf("", '0', 0, 0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getSlotUuid((ApsAd) params.get(0));
            }
        });
        char adFormatKey = (char) (AndroidCharacter.getMirror('0') + 42009);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        map.put(decodeString(adFormatKey, 1157 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                14 - Color.argb(0, 0, 0, 0)).intern(), new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getApsAdFormat((ApsAd) params.get(0));
            }
        });
        map.put(decodeString((char) (ExpandableListView.getPackedPositionType(0L) + 8464),
                1171 - ExpandableListView.getPackedPositionGroup(0L), TextUtils.indexOf("", "", 0) + 11).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getAdLoader((ApsAd) params.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1182, 57 - AndroidCharacter.getMirror('0')).intern(),
                new AdapterBase.CheckResult() {
            @Override
            public final Object check(List<Object> params, BidCallback bidCallback) {
                return getAdView((ApsAd) params.get(0));
            }
        });

        // The map is not cached, so every call decodes all names again and allocates new handler
        // objects.
        return map;
    }

    @Override
    public final String getVersion() {
        // Delegates straight to AdRegistration, so the value is that of the Amazon library present
        // at run time.
        return AdRegistration.getVersion();
    }

    /**
     * Because the class is final, getVersion here is always AdRegistration.getVersion. The pattern
     * is decoded and compiled again on every call, and matches() requires it to cover the whole
     * version string, not just a prefix.
     */
    @Override
    public final String parseVersion() {
        String version = getVersion();
        Matcher matcher = Pattern.compile(decodeString((char) (53778 - (ViewConfiguration.getEdgeSlop() >> 16)),
                ViewConfiguration.getKeyRepeatDelay() >> 16, 13 - TextUtils.getOffsetAfter("", 0)).intern()).matcher(version);

        String result;
        // Returns capture group 1; the decoded pattern must define at least one group, or group(1)
        // throws IndexOutOfBoundsException.
        if (matcher.matches()) {
            result = matcher.group(1);
        } else {
            // A version string that does not match yields null instead of an exception, so callers
            // must handle a null result.
            result = null;
        }

        return result;
    }

    /**
     * Static pass-through; the handler calls it on every check, so the key is read fresh each time
     * rather than held here.
     */
    private static String getAppKey() {
        return AdRegistration.getAppKey();
    }

    /**
     * Returns the library's shared instance from getInstance; nothing is constructed here.
     */
    private static DTBFetchFactory getFetchFactory() {
        return DTBFetchFactory.getInstance();
    }

    /**
     * Not static because FetchManagerMap is an inner class, and creating one needs this adapter as
     * its enclosing instance.
     */
    private FetchManagerMap newFetchManagerMap(HashMap<String, DTBFetchManager> fetchManagers, final BidCallback callback) {
        return new FetchManagerMap(fetchManagers, callback);
    }

    /**
     * Non-static for the same reason: BidExecutor is an inner class bound to this adapter.
     */
    private BidExecutor newBidExecutor(ThreadPoolExecutor executor, BidCallback callback) {
        return new BidExecutor(executor, callback);
    }

    /**
     * Each DTBAdResponse reader makes one getter call and adds no checks, so a null response
     * throws NullPointerException.
     */
    private static Bundle getRenderingBundle(DTBAdResponse adResponse) {
        return adResponse.getRenderingBundle();
    }

    private static String getCrid(DTBAdResponse adResponse) {
        return adResponse.getCrid();
    }

    private static List<DTBAdSize> getDtbAds(DTBAdResponse adResponse) {
        return adResponse.getDTBAds();
    }

    private static Map<String, String> getVideoAdsRequestCustomParams(DTBAdResponse adResponse) {
        return adResponse.getDefaultVideoAdsRequestCustomParams();
    }

    /**
     * Each ApsAd reader likewise returns one getter's result unchanged.
     */
    private static ApsAdFormat getApsAdFormat(ApsAd ad) {
        return ad.getApsAdFormat();
    }

    /**
     * Each DTBAdSize reader passes a single getter's result straight through.
     */
    private static JSONObject getPubSettings(DTBAdSize adSize) {
        return adSize.getPubSettings();
    }

    private static String getPricePoint(ApsAd ad) {
        return ad.getPricePoint();
    }

    private static String getImpressionUrl(DTBAdResponse adResponse) {
        return adResponse.getImpressionUrl();
    }

    private static String getSlotUuid(ApsAd ad) {
        return ad.getSlotUuid();
    }

    private static DTBAdView getAdView(ApsAd ad) {
        return ad.getAdView();
    }

    private static String getBidId(DTBAdResponse adResponse) {
        return adResponse.getBidId();
    }

    private static String getBidInfo(ApsAd ad) {
        return ad.getBidInfo();
    }

    private static ApsAdRequest getApsAdRequest(ApsAd ad) {
        return ad.getApsAdRequest();
    }

    /**
     * Returns ad.getAdLoader() with the same declared type as getApsAdRequest above; the two
     * handlers differ only in which ApsAd getter they call.
     */
    private static ApsAdRequest getAdLoader(ApsAd ad) {
        return ad.getAdLoader();
    }

    private static boolean isInterstitialAd(DTBAdSize adSize) {
        return adSize.isInterstitialAd();
    }

    /**
     * The result depends on both objects: the response is queried for the price points of the
     * given size.
     */
    private static String getPricePoints(DTBAdResponse adResponse, DTBAdSize adSize) {
        return adResponse.getPricePoints(adSize);
    }

    /**
     * Reads the slot id from a DTBAdSize; getSlotUuid above reads one from an ApsAd instead.
     */
    private static String getSlotUUID(DTBAdSize adSize) {
        return adSize.getSlotUUID();
    }

    private static AdType getDtbAdType(DTBAdSize adSize) {
        return adSize.getDTBAdType();
    }

    private static HashMap<String, Object> getRenderingMap(DTBAdResponse adResponse) {
        return adResponse.getRenderingMap();
    }

    // Decodes a string from the packed character table.
    private static String decodeString(char key, int offset, int length) {
        // Takes the shared lock because the loop counter lives in the static field
        // CharTableDecoder.index. Without the lock, concurrent calls would overwrite each other's
        // position and mix up their output.
        synchronized (CharTableDecoder.lock) {
            // The result has exactly the requested length; a length of 0 skips the loop and
            // returns an empty string.
            char[] chars = new char[length];
            // Reset on every call, since the field still holds the previous call's final count.
            CharTableDecoder.index = 0;
            while (true) {
                int index = CharTableDecoder.index;
                if (index >= length) {
                    return new String(chars);
                }
                // Multiplication binds before XOR: the table char at offset + i is XORed with i *
                // decodeKey as a long, then with key, and the cast keeps the low 16 bits. For i =
                // 0 the product is 0, so the first char is the table char XOR key. An offset of 10
                // with length 3 reads table entries 10, 11 and 12.
                chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
                // Writes the incremented counter back to the shared field, which the next loop
                // test reads.
                index++;
                CharTableDecoder.index = index;
            }
        }
    }

    /**
     * Inner class, so each instance keeps a reference to the adapter that created it. It is a
     * separate pool built from another executor's settings, not a delegate that forwards calls to
     * it.
     */
    class BidExecutor extends ThreadPoolExecutor implements Unwrappable {
        /**
         * Passed to KeyedStringDecoder.prepare and multiplied into every decoded char after the
         * first four.
         */
        private static final long DECODE_KEY = -4926456818211646809L;

        public BidExecutor(ThreadPoolExecutor executor, BidCallback callback) {
            // Copies the core and maximum pool sizes and the keep-alive time, converted to
            // milliseconds so any finer part is dropped. It reuses the very same work-queue
            // object, so this pool and the original draw tasks from one queue. The thread factory
            // and rejection handler are not copied; this ThreadPoolExecutor constructor's defaults
            // apply.
            super(executor.getCorePoolSize(),
                    executor.getMaximumPoolSize(),
                    executor.getKeepAliveTime(TimeUnit.MILLISECONDS),
                    TimeUnit.MILLISECONDS,
                    executor.getQueue());

            // The callback that execute hands to report for every task.
            this.callback = callback;
        }

        /**
         * Gives unwrap this same object typed as ThreadPoolExecutor; no separate inner executor is
         * kept.
         */
        private ThreadPoolExecutor asExecutor() {
            return this;
        }

        /**
         * Decodes a string with this class's DECODE_KEY; a null input passes a null array to
         * prepare.
         */
        private String decode(String encoded, int mode) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // Locks because position and step are static fields shared by every caller of
            // KeyedStringDecoder.
            synchronized (KeyedStringDecoder.lock) {
                char[] decoded = KeyedStringDecoder.prepare(DECODE_KEY, chars, mode);
                // Starts at 4: chars 0 to 3 of the prepared array act as a mask and are never
                // rewritten, so each later position reads them unchanged.
                KeyedStringDecoder.position = 4;
                while (true) {
                    int position = KeyedStringDecoder.position;
                    if (position >= decoded.length) {
                        // Drops the four mask chars, so a prepared array of length 10 yields a
                        // 6-char string.
                        return new String(decoded, 4, decoded.length - 4);
                    }
                    KeyedStringDecoder.step = position - 4;
                    int current = KeyedStringDecoder.position;
                    // Position p is XORed with mask char p % 4 and with (p - 4) * DECODE_KEY, and
                    // the cast keeps the low 16 bits. Position 4 uses mask char 0 and a zero
                    // product; position 9 uses mask char 1 and 5 * DECODE_KEY.
                    decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ KeyedStringDecoder.step * DECODE_KEY);
                    KeyedStringDecoder.position++;
                }
            }
        }

        /**
         * Passes this wrapper, the callback, a decoded label and the task to report on the
         * submitting thread, then queues the task. If report throws, the task is never queued. The
         * submit and invokeAll methods inherited from AbstractExecutorService also route through
         * execute, so their FutureTask wrappers reach report too.
         */
        @Override
        public void execute(Runnable command) {
            report(this, callback, decode("",
                    1 - View.resolveSizeAndState(0, 0, 0)).intern(), command);
            super.execute(command);
        }

        @Override
        public final Object unwrap() {
            return asExecutor();
        }

        /**
         * Set once in the constructor; nothing in this class reassigns it.
         */
        private BidCallback callback;
    }

    /**
     * Raw HashMap subclass that overrides only put, so reads and removals behave as in HashMap
     * while every put call goes through store.
     */
    class FetchManagerMap extends HashMap implements Unwrappable {
        /**
         * Key for this class's decode, distinct from the one BidExecutor uses.
         */
        private static final long DECODE_KEY = 9070945986215708967L;

        public FetchManagerMap(HashMap<String, DTBFetchManager> fetchManagers, BidCallback callback) {
            // HashMap's copy constructor copies the entries, so later changes to the caller's map
            // are not seen here, and changes here do not reach it.
            super(fetchManagers);
            this.callback = callback;
        }

        /**
         * Same algorithm as BidExecutor.decode, but prepared and mixed with this class's
         * DECODE_KEY.
         */
        private String decode(String encoded, int mode) {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            synchronized (KeyedStringDecoder.lock) {
                char[] decoded = KeyedStringDecoder.prepare(DECODE_KEY, chars, mode);
                KeyedStringDecoder.position = 4;
                while (true) {
                    int position = KeyedStringDecoder.position;
                    if (position >= decoded.length) {
                        return new String(decoded, 4, decoded.length - 4);
                    }
                    KeyedStringDecoder.step = position - 4;
                    int current = KeyedStringDecoder.position;
                    decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ KeyedStringDecoder.step * DECODE_KEY);
                    KeyedStringDecoder.position++;
                }
            }
        }

        @Override
        public Object put(Object key, Object value) {
            // Casts the raw key to String and the value to DTBFetchManager, so other types throw
            // ClassCastException before anything is reported or stored.
            return store((String) key, (DTBFetchManager) value);
        }

        private DTBFetchManager store(String key, DTBFetchManager value) {

            // Reports the key and value before storing them; if report throws, the entry is not
            // added.
            report(this, callback, decode("",
                    1 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), key, value);

            // Returns the previous DTBFetchManager for the key, or null when the key was new.
            return (DTBFetchManager) super.put(key, value);
        }

        @Override
        public final Object unwrap() {
            // Hands back this wrapper typed as HashMap<String, DTBFetchManager>; the map it was
            // copied from cannot be reached through it.
            return asMap();
        }

        private HashMap<String, DTBFetchManager> asMap() {
            return this;
        }

        /**
         * Callback passed to report on every put.
         */
        private BidCallback callback;
    }
}
