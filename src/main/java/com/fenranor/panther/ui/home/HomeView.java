/*
 * View side of a presenter: shows messages, titles, a loading state and integer progress, reports
 * network quality together with its access type, and can be finished.
 */
package com.fenranor.panther.ui.home;

import com.fenranor.panther.module.meeting.NetworkMonitor.NetAccessType;
import com.fenranor.panther.ui.PresenterView2;

public interface HomeView extends PresenterView2 {
    void showMessage(String m);

    void updateNetworkState(boolean isGood, NetAccessType type);

    void showTitle(String text);

    void showLoading();

    void hideLoading();

    void finishView();

    void showProgress(int progress);
}
