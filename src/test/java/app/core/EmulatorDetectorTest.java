/*
 * Robolectric's ShadowBuild sets the build properties here, and
 * EmulatorDetector.instance.isEmulator() is asked after each change, so the order of setting and
 * resetting decides each answer.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** A device build is not taken for an emulator; a generic fingerprint or goldfish hardware is. */
@RunWith(RobolectricTestRunner.class)
public class EmulatorDetectorTest {
    @Test
    public void buildPropertiesDecide() {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/AP1A/1:user/release-keys");
        assertFalse(EmulatorDetector.instance.isEmulator());
        // Set on top of the release fingerprint, so this check shows that hardware alone is
        // enough.
        ShadowBuild.setHardware("goldfish");
        assertTrue(EmulatorDetector.instance.isEmulator());
        // Clears the goldfish hardware, so the next result rests on the fingerprint alone.
        ShadowBuild.reset();
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        assertTrue(EmulatorDetector.instance.isEmulator());
    }
}
