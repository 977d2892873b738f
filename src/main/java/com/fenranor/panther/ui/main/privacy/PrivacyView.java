/*
 * View contract for the privacy screen; adds nothing to PresenterView2.
 */
package com.fenranor.panther.ui.main.privacy;

import com.fenranor.panther.ui.PresenterView2;

public interface PrivacyView extends PresenterView2 {

}
