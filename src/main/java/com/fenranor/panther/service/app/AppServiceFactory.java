/*
 * Assembles an AppConfigService from seven providers: two executors, an Android Context, and then
 * PantherSettings, VenueNameState, AlertText and MediaSettings in that order. The factory holds
 * only the providers. Each get() resolves all seven and calls newInstance, which passes them to
 * the constructor in the same order, so every call yields a new service.
 */
package com.fenranor.panther.service.app;

import android.content.Context;

import com.fenranor.panther.alert.text.AlertText;
import com.fenranor.panther.module.color.VenueNameState;
import com.fenranor.panther.media.MediaSettings;
import com.fenranor.panther.service.persistent.PantherSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.ScheduledExecutorService;

public final class AppServiceFactory implements Factory<AppConfigService> {
    /**
     * The service executor comes first and the worker executor second. Both are
     * ScheduledExecutorService, so swapping them would still compile and would hand each role the
     * other pool.
     */
    private final Provider<ScheduledExecutorService> serviceThreadProvider;
    private final Provider<ScheduledExecutorService> workerThreadProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PantherSettings> tempPersistentProvider;
    private final Provider<VenueNameState> generalSettingInfoProvider;
    private final Provider<AlertText> serverConfigProvider;
    private final Provider<MediaSettings> mediaConfigProvider;

    public AppServiceFactory(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider, Provider<PantherSettings> tempPersistentProvider, Provider<VenueNameState> generalSettingInfoProvider, Provider<AlertText> serverConfigProvider, Provider<MediaSettings> mediaConfigProvider) {
        this.serviceThreadProvider = serviceThreadProvider;
        this.workerThreadProvider = workerThreadProvider;
        this.contextProvider = contextProvider;
        this.tempPersistentProvider = tempPersistentProvider;
        this.generalSettingInfoProvider = generalSettingInfoProvider;
        this.serverConfigProvider = serverConfigProvider;
        this.mediaConfigProvider = mediaConfigProvider;
    }

    @Override
    public AppConfigService get() {
        // Providers are asked left to right. A provider that throws stops the rest, and no
        // AppConfigService is created.
        return newInstance(serviceThreadProvider.get(), workerThreadProvider.get(), contextProvider.get(), tempPersistentProvider.get(), generalSettingInfoProvider.get(), serverConfigProvider.get(), mediaConfigProvider.get());
    }

    public static AppServiceFactory create(Provider<ScheduledExecutorService> serviceThreadProvider, Provider<ScheduledExecutorService> workerThreadProvider, Provider<Context> contextProvider, Provider<PantherSettings> tempPersistentProvider, Provider<VenueNameState> generalSettingInfoProvider, Provider<AlertText> serverConfigProvider, Provider<MediaSettings> mediaConfigProvider) {
        return new AppServiceFactory(serviceThreadProvider, workerThreadProvider, contextProvider, tempPersistentProvider, generalSettingInfoProvider, serverConfigProvider, mediaConfigProvider);
    }

    /**
     * Static path for callers that already hold resolved values. It does no null checks, unlike
     * the module-based factories that use Preconditions.
     */
    public static AppConfigService newInstance(ScheduledExecutorService serviceThread, ScheduledExecutorService workerThread, Context context, PantherSettings tempPersistent, VenueNameState generalSettingInfo, AlertText serverConfig, MediaSettings mediaConfig) {
        return new AppConfigService(serviceThread, workerThread, context, tempPersistent, generalSettingInfo, serverConfig, mediaConfig);
    }
}
