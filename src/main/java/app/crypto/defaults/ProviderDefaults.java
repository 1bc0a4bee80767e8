package app.crypto.defaults;

import java.util.HashMap;
import java.util.HashSet;

import app.crypto.config.DefaultsMapKey;

class ProviderDefaults
{
    // The keys and containers below are created but not stored.
    static
    {
        // All six keys share the provider name "BC" as their first argument; only the second
        // argument tells them apart.
        new DefaultsMapKey("BC", "threadLocalEcImplicitlyCa");
        new DefaultsMapKey("BC", "ecImplicitlyCa");
        new DefaultsMapKey("BC", "threadLocalDhDefaultParams");
        new DefaultsMapKey("BC", "DhDefaultParams");
        new DefaultsMapKey("BC", "acceptableEcCurves");
        new DefaultsMapKey("BC", "additionalEcParameters");
    }

    ProviderDefaults()
    {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
