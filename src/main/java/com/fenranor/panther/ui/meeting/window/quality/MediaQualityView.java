/*
 * Quality panel view: it displays a MediaQuality snapshot and accepts a delegate for closing.
 */
package com.fenranor.panther.ui.meeting.window.quality;

import com.fenranor.panther.model.meeting.MediaQuality;
import com.fenranor.panther.ui.PresenterView2;

public interface MediaQualityView extends PresenterView2 {

    void showQuality(MediaQuality mQuality);

    void setDelegate(QualityDelegate delegate);
}
