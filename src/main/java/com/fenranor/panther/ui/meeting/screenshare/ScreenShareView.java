/*
 * View contract for screen sharing: reports a share result with the network access type, toggles
 * sharing, lists input sources, shows messages and shows a network level.
 */
package com.fenranor.panther.ui.meeting.screenshare;

import com.evrebex.maxhub.mau.hal.api.entity.InputSource;
import com.fenranor.panther.module.meeting.NetworkMonitor;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

public interface ScreenShareView extends PresenterView2 {

    void onShareResult(boolean success, NetworkMonitor.NetAccessType accessType);

    void setSharing(boolean isSharing);

    void showInputSources(List<? extends InputSource> sources);

    void showMessage(String message);

    void showNetworkLevel(int level);

}
