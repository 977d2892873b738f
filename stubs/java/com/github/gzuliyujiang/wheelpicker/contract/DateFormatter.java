// Stand-in for the WheelPicker library's com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
// (no registry here serves the library): the text a DateWheelLayout shows for a year, month or day.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
