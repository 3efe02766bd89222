package com.ironsource.adqualitysdk.sdk.amazon;

import java.util.List;

/**
 * Holds the settings in force: by default the direct getters, and walks of any field three deep.
 */
public final class SettingsRegistry {
    private static final SettingsRegistry INSTANCE = new SettingsRegistry();

    private volatile Settings settings = new Settings(true, true, List.of(), 3, List.of(), 3);

    private SettingsRegistry() {
    }

    public static SettingsRegistry getInstance() {
        return INSTANCE;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
