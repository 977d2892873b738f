/*
 * Extends PresenterView2 with a call receiving HAL InputSource entities; the wildcard accepts
 * lists of any InputSource subtype.
 */
package com.fenranor.panther.ui.main.inputsource;

import com.evrebex.maxhub.mau.hal.api.entity.InputSource;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

public interface InputSourceView extends PresenterView2 {
    void showInputSources(List<? extends InputSource> sources);

}
