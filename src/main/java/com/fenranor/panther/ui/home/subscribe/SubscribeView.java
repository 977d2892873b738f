/*
 * Extends PresenterView2 with calls to show a SubscribePresetInfo, show a SubscribeInfo, or
 * dismiss.
 */
package com.fenranor.panther.ui.home.subscribe;

import com.fenranor.panther.model.action.SubscribePresetInfo;
import com.fenranor.panther.ui.PresenterView2;

public interface SubscribeView extends PresenterView2 {
    void showEntity(SubscribePresetInfo presetInfo);
    void showSubscribeInfo(SubscribeInfo info);
    void dismiss();
}
