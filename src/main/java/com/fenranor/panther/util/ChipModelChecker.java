/*
 * Checks system properties for the text 811. The chip model must equal it exactly, while the
 * scaler property only has to contain it. Missing properties read as empty and never match.
 */
package com.fenranor.panther.util;

public class ChipModelChecker {

    public static boolean isModel811() {
        return getChipModel().equals("811");
    }

    public static boolean isScalerModel811() {
        String scalerInfo = SystemPropertyUtil.INSTANCE.getProperty("ro.build.TPV.SCALER", "");
        return scalerInfo.contains("811");
    }

    private static String getChipModel() {
        return SystemPropertyUtil.INSTANCE.getProperty("ro.cvte.ic", "");
    }
}
