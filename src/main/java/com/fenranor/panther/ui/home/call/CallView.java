/*
 * Adds no methods to PresenterView2; serves as PresenterView's type argument for the call
 * presenter.
 */
package com.fenranor.panther.ui.home.call;

import com.fenranor.panther.ui.PresenterView2;

public interface CallView extends PresenterView2 {

}
