/*
 * Guesses whether the app runs on an emulator by OR-ing several heuristics: Build properties,
 * known emulator files and sockets, the network operator name, ANDROID_ID and lines from
 * /proc/cpuinfo. The checks run left to right and stop at the first true one. Later checks,
 * including the read of /proc/cpuinfo, are skipped once an earlier one matches. Only the
 * operator-name and ANDROID_ID checks use the context taken from Road7CommonLib.
 */
package com.renlara.sdk.data.tools;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renlara.sdk.common.Road7CommonLib;

import java.io.File;
import java.util.Scanner;

public class EmulatorDetector {

  /**
   * 检测是否是模拟器
   * @return true/false, true: 模拟器, false: 非模拟器
   */
  public static boolean isEmulator() {
    // The context must be non-null whenever the operator-name or ANDROID_ID check is reached,
    // because both call methods on it.
    Context context = Road7CommonLib.getContext();
    return checkBuild() || checkPipes() || checkQEmuDriverFile()
        || checkEmulatorFiles() || checkGenyFiles()
        || checkOperatorNameAndroid(context)
        || checkEmulatorBuild(context) || checkCpuInfo();
  }

  private static boolean checkBuild() {
    // Mixes prefix, substring and exact matches. For example, MODEL "Android SDK built for x86"
    // matches on "Android SDK". BRAND and DEVICE must both start with "generic" for that pair to
    // count. An empty HARDWARE also counts as an emulator.
    return Build.FINGERPRINT.startsWith("generic")
        || Build.FINGERPRINT.startsWith("unknown")
        || Build.MODEL.contains("google_sdk") || Build.MODEL
        .contains("Emulator") || Build.MODEL.contains("Android SDK")
        || Build.MODEL.toLowerCase().contains("droid4x")
        || Build.MODEL.contains("sdk") || Build.MODEL
        .contains("sdk_google") || Build.MODEL.contains("sdk_x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE
        .startsWith("generic"))
        || Build.PRODUCT.equals("google_sdk")
        || Build.HARDWARE.equals("goldfish")
        || Build.HARDWARE.equals("vbox86")
        || Build.HARDWARE.equals("ranchu")
        || TextUtils.isEmpty(Build.HARDWARE)
        || Build.HARDWARE.equals("ttVM_x86");
  }

  /**
   * The existence of either path alone is enough to answer true.
   */
  private static final String[] PIPES = {"/dev/socket/qemud",
      "/dev/qemu_pipe"};

  private static boolean checkPipes() {
    for (int i = 0; i < PIPES.length; i++) {
      String pipe = PIPES[i];
      File qemu_socket = new File(pipe);
      if (qemu_socket.exists()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only checks whether each path exists. The contents are never read.
   */
  private static boolean checkQEmuDriverFile() {
    String[] driver_files = {"/system/lib/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace", "/system/bin/qemu-props",};

    for (String file_name : driver_files) {
      File driver_file = new File(file_name);
      if (driver_file.exists()) {
        return true;
      }
    }

    return false;
  }

  /**
   * Like the driver check, the first listed file that exists returns true.
   */
  private static boolean checkEmulatorFiles() {
    String[] known_files = {"/system/lib/libdroid4x.so",
        "/system/bin/windroyed", "/system/bin/microvirt",};

    for (String file_name : known_files) {
      File qemu_file = new File(file_name);
      if (qemu_file.exists()) {
        return true;
      }
    }

    return false;
  }

  private static boolean checkGenyFiles() {
    String[] geny_files = {"/dev/socket/genyd",
        "/dev/socket/baseband_genyd",};

    for (String file_name : geny_files) {
      File geny_file = new File(file_name);
      if (geny_file.exists()) {
        return true;
      }
    }

    return false;
  }

  private static boolean checkOperatorNameAndroid(Context context) {
    TelephonyManager telephonyManager = (TelephonyManager) context
        .getSystemService(Context.TELEPHONY_SERVICE);

    String operatorName = telephonyManager.getNetworkOperatorName();
    // The match ignores case, so "Android" or "ANDROID" also counts. An empty operator name does
    // not match.
    return operatorName.equalsIgnoreCase("android");
  }

  private static boolean checkEmulatorBuild(Context context) {
    // ANDROID_ID
    String android_id = Settings.Secure.getString(
        context.getContentResolver(),
        Settings.Secure.ANDROID_ID);

    // A missing or empty ANDROID_ID is treated as an emulator.
    return android_id == null || android_id.isEmpty();
  }

  private static boolean checkCpuInfo() {
    String cpuInfo = readCpuInfo();
    // "Intel" and "AMD" are matched case-sensitively, and the other words after lowercasing. For
    // example, the kept line "vendor_id : GenuineIntel" contains "Intel" and returns true. An
    // empty read returns false.
    return cpuInfo.contains("Intel")
        || cpuInfo.contains("AMD")
        || cpuInfo.toLowerCase().contains("qemu")
        || cpuInfo.toLowerCase().contains("vmware")
        || cpuInfo.toLowerCase().contains("vbox");
  }

  private static String readCpuInfo() {
    // On a read failure the error is logged and the lines gathered so far are returned, possibly
    // an empty string.
    StringBuilder result = new StringBuilder();

    try {
      // keep only the CPU model, vendor and family lines
      Scanner s = new Scanner(new File("/proc/cpuinfo"));
      while (s.hasNextLine()) {
        String line = s.nextLine();
        if (line.startsWith("model name") ||
            line.startsWith("vendor_id") ||
            line.startsWith("cpu family")) {
          // Each kept line ends with a newline.
          result.append(line).append("\n");
        }
      }
      s.close();
    } catch (Exception e) {
      RDataUtil.getLogger().error(e.toString());
    }

    return result.toString();
  }

}
