/*
 * Extends PresenterView2 with one call taking the Bitmap to display.
 */
package com.fenranor.panther.ui.main.activation;

import android.graphics.Bitmap;

import com.fenranor.panther.ui.PresenterView2;

public interface ActivationView extends PresenterView2 {
    void showQrCode(Bitmap bitmap);
}
