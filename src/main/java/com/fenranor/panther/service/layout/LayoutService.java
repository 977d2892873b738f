/*
 * Contract for a lifecycle-managed service that arranges participants in a view. It handles
 * speaker choice, locking, paging, muting, pinning, name display and refresh. Participants are
 * addressed by String id.
 */
package com.fenranor.panther.service.layout;

import com.fenranor.panther.module.viewmode.ViewMode;
import com.fenranor.panther.module.viewmode.VenueInfo;
import com.fenranor.panther.service.ServiceLifecycle;

import java.util.ArrayList;

public interface LayoutService extends ServiceLifecycle {
    public void setSpeaker(String id, boolean broadcastToOut);

    public void removeSpeaker(String id);

    public void setLocked(boolean isLocked);

    /**
     * venueData must be a concrete ArrayList, so a caller holding another List type has to copy it
     * first.
     */
    public void updateLayout(ViewMode viewMode, String broadcastMode, boolean order,
                             int pageSize, ArrayList<VenueInfo> venueData);

    public void setPage(int page);

    public void setMuted(String id, boolean enable);

    public void setPinned(String id, boolean enable);

    public void setAutoLayout(boolean enable);

    public void hideName(String id);

    public void showName(String id);

    public void refresh();
}
