/*
 * Contract for a lifecycle-managed service that is handed Android Intents to process.
 */
package com.fenranor.panther.service.sharing;

import android.content.Intent;

import com.fenranor.panther.service.ServiceLifecycle;

public interface SipIntentService extends ServiceLifecycle {
    public void handleIntent(Intent intent);
}
