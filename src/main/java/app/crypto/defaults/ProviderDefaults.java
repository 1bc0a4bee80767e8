/*
 * Creates six Bouncy Castle configuration permissions for the "BC" provider once, when the class
 * is initialized. Each construction creates two ThreadLocals, a HashSet and a HashMap.
 */
package app.crypto.defaults;

import java.util.HashMap;
import java.util.HashSet;

import org.bouncycastle.jcajce.provider.config.ProviderConfigurationPermission;

class ProviderDefaults
{
    // The keys and containers below are created but not stored.
    static
    {
        new ProviderConfigurationPermission("BC", "threadLocalEcImplicitlyCa");
        new ProviderConfigurationPermission("BC", "ecImplicitlyCa");
        new ProviderConfigurationPermission("BC", "threadLocalDhDefaultParams");
        new ProviderConfigurationPermission("BC", "DhDefaultParams");
        new ProviderConfigurationPermission("BC", "acceptableEcCurves");
        new ProviderConfigurationPermission("BC", "additionalEcParameters");
    }

    /**
     * Package-private, so instances can only be made within app.crypto.defaults.
     */
    ProviderDefaults()
    {
        new ThreadLocal<>();
        new ThreadLocal<>();
        new HashSet<>();
        new HashMap<>();
    }
}
