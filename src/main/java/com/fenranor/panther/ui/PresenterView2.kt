/*
 * Marker interface for presenter views, with a nested marker for their hosts.
 */
package com.fenranor.panther.ui

interface PresenterView2 {
    interface PresenterHost<V : PresenterView2?>
}
