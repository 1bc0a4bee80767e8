package app.util

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

/** The device's fingerprint hardware and enrolment, as fingerprint sign-in needs them. */
class FingerprintUtil private constructor(private val manager: FingerprintManagerCompat) {

    fun isHardwareSupported(): Boolean = manager.isHardwareDetected

    fun hasEnrolledFingerprints(): Boolean = manager.hasEnrolledFingerprints()

    /** Fingerprint sign-in can be used: there is a sensor and at least one enrolled finger. */
    fun isAvailable(): Boolean = isHardwareSupported() && hasEnrolledFingerprints()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): FingerprintUtil = FingerprintUtil(FingerprintManagerCompat.from(context))
    }
}
