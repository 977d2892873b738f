/*
 * Single close callback that a MediaQualityView receives through setDelegate.
 */
package com.fenranor.panther.ui.meeting.window.quality;

public interface QualityDelegate {
    void close();
}
