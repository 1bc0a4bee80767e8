package app.core;

import android.os.Build;

import d6.Intrinsics;

import java.io.File;
import java.util.Locale;

import k6.StringsKt;

/**
 * Guesses whether the app runs on an emulator, first from known emulator files and sockets, then
 * from build properties.
 */
public final class EmulatorDetector {
   /**
    * Created before the arrays below are set, because static fields initialise in order. The
    * constructor must not read them.
    */
   public static final EmulatorDetector instance = new EmulatorDetector();
   /**
    * These are absolute paths. The lists in the static block hold bare names, which File resolves
    * against the process working directory.
    */
   private static final String[] qemuSockets = new String[]{"/dev/socket/qemud", "/dev/qemu_pipe"};
   private static final String[] x86Files;
   private static final String[] andyFiles;
   private static final String[] noxFiles;
   private static final String[] genymotionSockets;

   private EmulatorDetector() {
   }

   // Checks the build properties for known emulator signatures
   private final boolean isEmulatorBuild() {
      // Any single match returns true at once. Model, hardware, product and board are lower-cased
      // in the default locale before the "droid4x" and "nox" checks.
      String manufacturer = Build.MANUFACTURER;
      Intrinsics.e(manufacturer, "MANUFACTURER");
      if (StringsKt.p(manufacturer, "Genymotion", false, 2, (Object)null)) {
         return true;
      }

      String model = Build.MODEL;
      Intrinsics.e(model, "MODEL");
      if (StringsKt.p(model, "google_sdk", false, 2, (Object)null)) {
         return true;
      }

      Intrinsics.e(model, "MODEL");
      Locale locale = Locale.getDefault();
      Intrinsics.e(locale, "getDefault()");
      String lowerModel = model.toLowerCase(locale);
      Intrinsics.e(lowerModel, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.p(lowerModel, "droid4x", false, 2, (Object)null)) {
         return true;
      }

      Intrinsics.e(model, "MODEL");
      if (StringsKt.p(model, "Emulator", false, 2, (Object)null)) {
         return true;
      }

      Intrinsics.e(model, "MODEL");
      if (StringsKt.p(model, "Android SDK built for x86", false, 2, (Object)null)) {
         return true;
      }

      String hardware = Build.HARDWARE;
      if (Intrinsics.b(hardware, "goldfish") || Intrinsics.b(hardware, "vbox86")) {
         return true;
      }

      Intrinsics.e(hardware, "HARDWARE");
      locale = Locale.getDefault();
      Intrinsics.e(locale, "getDefault()");
      String lowerHardware = hardware.toLowerCase(locale);
      Intrinsics.e(lowerHardware, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.p(lowerHardware, "nox", false, 2, (Object)null)) {
         return true;
      }

      String fingerprint = Build.FINGERPRINT;
      Intrinsics.e(fingerprint, "FINGERPRINT");
      if (StringsKt.n(fingerprint, "generic", false, 2, (Object)null)) {
         return true;
      }

      String product = Build.PRODUCT;
      if (Intrinsics.b(product, "sdk") || Intrinsics.b(product, "google_sdk") || Intrinsics.b(product, "sdk_x86") || Intrinsics.b(product, "vbox86p")) {
         return true;
      }

      Intrinsics.e(product, "PRODUCT");
      locale = Locale.getDefault();
      Intrinsics.e(locale, "getDefault()");
      String lowerProduct = product.toLowerCase(locale);
      Intrinsics.e(lowerProduct, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.p(lowerProduct, "nox", false, 2, (Object)null)) {
         return true;
      }

      String board = Build.BOARD;
      Intrinsics.e(board, "BOARD");
      locale = Locale.getDefault();
      Intrinsics.e(locale, "getDefault()");
      String lowerBoard = board.toLowerCase(locale);
      Intrinsics.e(lowerBoard, "this as java.lang.String).toLowerCase(locale)");
      if (StringsKt.p(lowerBoard, "nox", false, 2, (Object)null)) {
         return true;
      }

      // The final check needs both brand and device to match; either one failing returns false.
      String brand = Build.BRAND;
      Intrinsics.e(brand, "BRAND");
      if (!StringsKt.n(brand, "generic", false, 2, (Object)null)) {
         return false;
      }

      String device = Build.DEVICE;
      Intrinsics.e(device, "DEVICE");
      if (!StringsKt.n(device, "generic", false, 2, (Object)null)) {
         return false;
      }

      return true;
   }

   /**
    * Stops at the first existing path. An empty array gives false.
    */
   public final boolean anyFileExists(String[] targets) {
      Intrinsics.f(targets, "targets");
      int i = 0;

      for(int length = targets.length; i < length; ++i) {
         String path = targets[i];
         if ((new File(path)).exists()) {
            return true;
         }
      }

      return false;
   }

   /**
    * File checks run first and evaluation stops at the first hit, so build properties are read
    * only when no file matches.
    */
   public final boolean isEmulator() {
      return this.anyFileExists(genymotionSockets) || this.anyFileExists(andyFiles) || this.anyFileExists(noxFiles) || this.anyFileExists(x86Files) || this.anyFileExists(qemuSockets) || this.isEmulatorBuild();
   }

   static {
      x86Files = new String[]{"ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc"};
      andyFiles = new String[]{"fstab.andy", "ueventd.andy.rc"};
      noxFiles = new String[]{"fstab.nox", "init.nox.rc", "ueventd.nox.rc"};
      genymotionSockets = new String[]{"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
   }
}
