package co.cydaza.sdk.internal.services.doze;

import android.content.Context;

import co.cydaza.sdk.internal.statistics.StatisticsRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DozeMonitorFactory implements Factory<DozeMonitor> {
    private final Provider<Context> contextProvider;
    private final Provider<StatisticsRecorder> statisticsProvider;

    @Override
    public final DozeMonitor get() {
        return new DozeMonitor(this.contextProvider.get(), this.statisticsProvider.get());
    }

    private DozeMonitorFactory(Provider<Context> contextProvider, Provider<StatisticsRecorder> statisticsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert statisticsProvider != null;
        this.statisticsProvider = statisticsProvider;
    }

    public static Factory<DozeMonitor> create(Provider<Context> contextProvider, Provider<StatisticsRecorder> statisticsProvider) {
        return new DozeMonitorFactory(contextProvider, statisticsProvider);
    }
}
