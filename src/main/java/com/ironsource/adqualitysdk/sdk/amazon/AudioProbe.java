/*
 * Identifies the HyBid SDK to the Check framework. getProbeClass returns HyBid.class, and
 * getResult wraps the text from getLabel in a VolumeResult. getLabel and getName build their text
 * through decodeXor, which xors every char after a four-char header with that header and xorKey,
 * then drops the header.
 */
package com.ironsource.adqualitysdk.sdk.amazon;

import android.media.AudioTrack;
import android.view.View;

import net.pubnative.lite.sdk.HyBid;

public final class AudioProbe extends Check {

    private static int tickA = 1;
    private static long xorKey = -8542819029722126113L;
    private static int tickC = 0;

    @Override
    public final AdapterBase getResult() {
        AdapterBase volumeResult = new VolumeResult(this.getLabel());
        tickA = (tickC + 81) % 128;
        if (tickA % 2 != 0) {
            return volumeResult;
        }
        Object obj = null;
        obj.hashCode();
        return volumeResult;
    }

    @Override
    public final String getLabel() {
        tickC = (tickA + 1) % 128;
        float maxVolume = AudioTrack.getMaxVolume();
        // The second argument is the sign of AudioTrack.getMaxVolume(): 1, 0 or -1.
        String label = decodeXor("", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1).intern();
        tickA = (tickC + 115) % 128;
        if (tickA % 2 != 0) {
            return label;
        }
        Object obj = null;
        obj.hashCode();
        return label;
    }

    @Override
    public final String getName() {
        tickA = (tickC + 35) % 128;
        boolean even = tickA % 2 == 0;
        return (even
                ? decodeXor("", 1 % View.MeasureSpec.getMode(0))
                : decodeXor("", View.MeasureSpec.getMode(0) + 1)).intern();
    }

    @Override
    public final Class getProbeClass() {
        tickC = (tickA + 111) % 128;
        Class<HyBid> probeClass = HyBid.class;
        tickA = (tickC + 99) % 128;
        return probeClass;
    }

    // Decodes the string by xoring each char after the 4-char header with the header and the key.
    private static String decodeXor(String str, int i) {
        char[] input = str != null ? str.toCharArray() : null;
        // The loop cursor lives in XorDecoderState's static fields, so the whole decode holds its
        // lock.
        synchronized (XorDecoderState.lock) {
            char[] data = XorDecoderState.prepare(xorKey, input, i);
            XorDecoderState.pos = 4;
            while (XorDecoderState.pos < data.length) {
                XorDecoderState.index = XorDecoderState.pos - 4;
                int pos = XorDecoderState.pos;
                // pos % 4 always lands in the header, which the loop never rewrites. For example,
                // pos 6 xors with data[2] and with the low 16 bits of 2 * xorKey.
                data[pos] = (char) (data[pos] ^ data[pos % 4] ^ XorDecoderState.index * xorKey);
                XorDecoderState.pos++;
            }
            return new String(data, 4, data.length - 4);
        }
    }
}
