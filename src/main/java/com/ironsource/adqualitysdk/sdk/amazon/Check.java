package com.ironsource.adqualitysdk.sdk.amazon;

/**
 * A probe for one ad network: the SDK class whose presence marks the network, the network's name
 * and label, and the adapter made for it.
 */
public abstract class Check {
    public abstract AdapterBase getResult();

    public abstract String getLabel();

    public abstract String getName();

    public abstract Class getProbeClass();
}
