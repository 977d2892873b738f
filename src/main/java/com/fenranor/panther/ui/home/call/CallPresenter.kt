/*
 * Presenter for CallView whose attach and detach hooks do nothing.
 */
package com.fenranor.panther.ui.home.call

import com.fenranor.panther.ui.AbstractPresenter

class CallPresenter : AbstractPresenter<CallView>() {
  override fun onViewAttached(view: CallView) {
  }

  override fun onViewDetached(view: CallView) {
  }
}
