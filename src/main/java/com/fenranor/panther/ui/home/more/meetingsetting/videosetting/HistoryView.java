/*
 * History list display. showList fills it with strings, setLoading and setEmpty toggle those
 * states, and showTitle and showSubtitle set headings. Two setters attach a HomeCallback and a
 * HomeSurfaceHost.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.videosetting;

import com.fenranor.panther.ui.PresenterView2;
import com.fenranor.panther.ui.home.HomeCallback;
import com.fenranor.panther.ui.home.HomeSurfaceHost;

import java.util.ArrayList;

public interface HistoryView extends PresenterView2 {
    void setSchedule(HomeCallback home);
    void setHomeItem(HomeSurfaceHost host);
    void showList(ArrayList<String> list);
    void setLoading(boolean loading);

    void showTitle(String title);
    void showSubtitle(String subtitle);
    void setEmpty(boolean empty);
}
