/*
 * Attaches one throwable as suppressed to another, choosing at run time between
 * Throwable.addSuppressed and the inherited PlatformImplementations behaviour. The choice rests on
 * the Android SDK level, which is read once by reflection into BuildVersion.sdkInt when that
 * nested class is first used. A missing or non-positive level counts as new enough.
 */
package app.exception;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uses Throwable.addSuppressed when the Android SDK level is unknown or at least 19; otherwise defers to the
 * base implementation.
 */
public class ThrowableSuppressor extends kotlin.internal.PlatformImplementations {
    private final boolean isSdkAtLeast(int sdkInt) {
        Integer deviceSdkInt = BuildVersion.sdkInt;
        // A null level, as on a JVM without android.os.Build, passes every check, so addSuppressed
        // is called directly there.
        return deviceSdkInt == null || deviceSdkInt.intValue() >= sdkInt;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (this.isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    private static final class BuildVersion {
        // Android SDK level read reflectively; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            new BuildVersion();
            Integer version;
            // Any failure of the lookup, not only a missing class, leaves the level null.
            try {
                Class<?> klass = Class.forName("android.os.Build$VERSION");
                Object value = klass.getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    version = (Integer)value;
                } else {
                    version = null;
                }
            } catch (Throwable e) {
                version = null;
            }

            if (version != null && version.intValue() > 0) {
                sdkInt = version;
            } else {
                sdkInt = null;
            }
        }
    }
}
