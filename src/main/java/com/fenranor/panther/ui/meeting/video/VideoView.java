/*
 * View contract for the video screen, which adds no methods of its own.
 */
package com.fenranor.panther.ui.meeting.video;

import com.fenranor.panther.ui.PresenterView2;

public interface VideoView extends PresenterView2 {


}
