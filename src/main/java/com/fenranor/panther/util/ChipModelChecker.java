package com.fenranor.panther.util;

import h.a.a.a.a.a.a;

public class ChipModelChecker {

    /**
     * The chip check needs an exact "811", while the scaler check below accepts any value
     * containing "811".
     */
    public static boolean isModel811() {
        return getChipModel().equals("811");
    }

    public static boolean isScalerModel811() {
        String scalerInfo = a.a("ro.build.TPV.SCALER", "");
        return scalerInfo.contains("811");
    }

    private static String getChipModel() {
        return a.a("ro.cvte.ic", "");
    }
}
