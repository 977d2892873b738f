package com.fenranor.panther.service.app;

import android.content.Context;

import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.service.persistent.PantherSettings;

import java.util.concurrent.ScheduledExecutorService;

public final class AppServiceFactory implements d.d.c_2<AppConfigService> {
    private final e.a.a<ScheduledExecutorService> serviceThreadProvider;
    private final e.a.a<ScheduledExecutorService> workerThreadProvider;
    private final e.a.a<Context> contextProvider;
    private final e.a.a<PantherSettings> tempPersistentProvider;
    private final e.a.a<VenueNameState> generalSettingInfoProvider;
    private final e.a.a<AlertText> serverConfigProvider;
    private final e.a.a<MediaSettings> mediaConfigProvider;

    public AppServiceFactory(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> contextProvider, e.a.a<PantherSettings> tempPersistentProvider, e.a.a<VenueNameState> generalSettingInfoProvider, e.a.a<AlertText> serverConfigProvider, e.a.a<MediaSettings> mediaConfigProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = contextProvider;
        this.tempPersistentProvider = tempPersistentProvider;
        this.generalSettingInfoProvider = generalSettingInfoProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.mediaConfigProvider = mediaConfigProvider;
    }

    /**
     * Every call resolves all seven providers and builds a new AppConfigService, so instances are
     * not shared through this factory.
     */
    @Override
    public AppConfigService get() {
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), tempPersistentProvider.get(), generalSettingInfoProvider.get(), serverConfigProvider.get(), mediaConfigProvider.get());
    }

    public static AppServiceFactory create(e.a.a<ScheduledExecutorService> serviceThreadProvider, e.a.a<ScheduledExecutorService> workerThreadProvider, e.a.a<Context> contextProvider, e.a.a<PantherSettings> tempPersistentProvider, e.a.a<VenueNameState> generalSettingInfoProvider, e.a.a<AlertText> serverConfigProvider, e.a.a<MediaSettings> mediaConfigProvider) {
        return new AppServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, tempPersistentProvider, generalSettingInfoProvider, serverConfigProvider, mediaConfigProvider);
    }

    /**
     * The argument order must match the AppConfigService constructor. serviceThread and
     * workerThread share a type, so swapping them still compiles but routes work to the wrong
     * executor. The same applies to the matching parameters of create.
     */
    public static AppConfigService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context context, PantherSettings tempPersistent, VenueNameState generalSettingInfo, AlertText serverConfig, MediaSettings mediaConfig) {
        return new AppConfigService(serviceThread, workerThread, context, tempPersistent, generalSettingInfo, serverConfig, mediaConfig);
    }
}
