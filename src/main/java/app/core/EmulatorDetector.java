/*
 * Decides whether the app runs on an emulator. It looks for files and sockets listed per emulator
 * family, then matches Build properties against emulator signatures. isEmulator stops at the first
 * hit and runs the Build checks only when no listed path exists. The only state is static path
 * arrays set when the class loads.
 */
package app.core;

import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class EmulatorDetector {
   public static final EmulatorDetector instance = new EmulatorDetector();
   private static final String[] qemuSockets = new String[]{"/dev/socket/qemud", "/dev/qemu_pipe"};
   /**
    * Assigned in the static block at the end; the constructor doesn't read them, so creating
    * instance first in initialization order leaves them unaffected.
    */
   private static final String[] x86Files;
   private static final String[] andyFiles;
   private static final String[] noxFiles;
   private static final String[] genymotionSockets;

   private EmulatorDetector() {
   }

   // Checks the build properties for known emulator signatures
   private final boolean isEmulatorBuild() {
      String manufacturer = Build.MANUFACTURER;
      Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
      // The false flag makes these substring checks case-sensitive, so a lower-case genymotion
      // manufacturer doesn't match here.
      if (StringsKt.contains(manufacturer, "Genymotion", false)) {
         return true;
      }

      String model = Build.MODEL;
      Intrinsics.checkNotNullExpressionValue(model, "MODEL");
      if (StringsKt.contains(model, "google_sdk", false)) {
         return true;
      }

      Intrinsics.checkNotNullExpressionValue(model, "MODEL");
      Locale locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      // Lower-cased with the default locale before matching, so any capitalization of droid4x in
      // the model matches.
      String lowerModel = model.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerModel, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.contains(lowerModel, "droid4x", false)) {
         return true;
      }

      Intrinsics.checkNotNullExpressionValue(model, "MODEL");
      if (StringsKt.contains(model, "Emulator", false)) {
         return true;
      }

      Intrinsics.checkNotNullExpressionValue(model, "MODEL");
      if (StringsKt.contains(model, "Android SDK built for x86", false)) {
         return true;
      }

      String hardware = Build.HARDWARE;
      // Exact comparisons against HARDWARE; the nox check below lower-cases it first, so that one
      // ignores case.
      if (Intrinsics.areEqual(hardware, "goldfish") || Intrinsics.areEqual(hardware, "vbox86")) {
         return true;
      }

      Intrinsics.checkNotNullExpressionValue(hardware, "HARDWARE");
      locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      String lowerHardware = hardware.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerHardware, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.contains(lowerHardware, "nox", false)) {
         return true;
      }

      String fingerprint = Build.FINGERPRINT;
      Intrinsics.checkNotNullExpressionValue(fingerprint, "FINGERPRINT");
      // Prefix match only: a fingerprint that merely contains generic further in doesn't count.
      if (StringsKt.startsWith(fingerprint, "generic", false)) {
         return true;
      }

      String product = Build.PRODUCT;
      if (Intrinsics.areEqual(product, "sdk") || Intrinsics.areEqual(product, "google_sdk") || Intrinsics.areEqual(product, "sdk_x86") || Intrinsics.areEqual(product, "vbox86p")) {
         return true;
      }

      Intrinsics.checkNotNullExpressionValue(product, "PRODUCT");
      locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      String lowerProduct = product.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerProduct, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.contains(lowerProduct, "nox", false)) {
         return true;
      }

      String board = Build.BOARD;
      Intrinsics.checkNotNullExpressionValue(board, "BOARD");
      locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
      String lowerBoard = board.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerBoard, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.contains(lowerBoard, "nox", false)) {
         return true;
      }

      String brand = Build.BRAND;
      Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
      // BRAND alone isn't enough: a generic brand with a non-generic device still returns false.
      if (!StringsKt.startsWith(brand, "generic", false)) {
         return false;
      }

      String device = Build.DEVICE;
      Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
      if (!StringsKt.startsWith(device, "generic", false)) {
         return false;
      }

      return true;
   }

   /**
    * Returns true at the first path that exists and false for an empty array; names without a
    * leading slash, as in most of the static lists, are resolved by File against the process
    * working directory.
    */
   public final boolean anyFileExists(String[] targets) {
      Intrinsics.checkNotNullParameter(targets, "targets");
      int i = 0;

      for(int length = targets.length; i < length; ++i) {
         String path = targets[i];
         if ((new File(path)).exists()) {
            return true;
         }
      }

      return false;
   }

   public final boolean isEmulator() {
      // Short-circuits left to right, so once one listed file is found the remaining lists and the
      // Build checks are skipped.
      return this.anyFileExists(genymotionSockets) || this.anyFileExists(andyFiles) || this.anyFileExists(noxFiles) || this.anyFileExists(x86Files) || this.anyFileExists(qemuSockets) || this.isEmulatorBuild();
   }

   static {
      x86Files = new String[]{"ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"};
      andyFiles = new String[]{"fstab.andy", "ueventd.andy.rc"};
      noxFiles = new String[]{"fstab.nox", "init.nox.rc", "ueventd.nox.rc"};
      genymotionSockets = new String[]{"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
   }
}
