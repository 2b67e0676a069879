/*
 * Declares the SDK's object graph, built through DaggerSdkComponent's builder. Each accessor hands
 * out a shared collaborator, covering consent, configuration, networking, regimes, services and
 * statistics. InitService and the holder draw everything they need from it. The two inject methods
 * fill the fields of the Wi-Fi scan service and receiver, which the platform creates itself rather
 * than the graph.
 */
package co.cydaza.sdk.internal;

import android.content.Context;

import co.cydaza.sdk.internal.config.AgreementManager;
import co.cydaza.sdk.internal.config.PrefsStore;
import co.cydaza.sdk.internal.config.ProfileManager;
import co.cydaza.sdk.internal.config.SdkConfig;
import co.cydaza.sdk.internal.config.SettingsSynchronizer;
import co.cydaza.sdk.internal.events.IdentityProvider;
import co.cydaza.sdk.internal.journal.JournalMarker;
import co.cydaza.sdk.internal.network.RestAdapter;
import co.cydaza.sdk.internal.network.RestManager;
import co.cydaza.sdk.internal.network.SyncController;
import co.cydaza.sdk.internal.regime.ActiveModeTimer;
import co.cydaza.sdk.internal.regime.RegimeController;
import co.cydaza.sdk.internal.regime.RegimeReceiverInjector;
import co.cydaza.sdk.internal.services.ServiceManager;
import co.cydaza.sdk.internal.services.geofence.AdsService;
import co.cydaza.sdk.internal.services.wifi.WifiScanController;
import co.cydaza.sdk.internal.services.wifi.WifiScanningReceiver;
import co.cydaza.sdk.internal.services.wifi.WifiScansService;
import co.cydaza.sdk.internal.statistics.StatisticSender;
import co.cydaza.sdk.internal.statistics.StatisticsRecorder;
import co.cydaza.sdk.tools.logging.ApiClient;

import javax.inject.Singleton;

/**
 * The SDK's object graph, one per application context (see SdkComponentHolder).
 */
@Singleton
public interface SdkComponent extends RegimeReceiverInjector {
    /**
     * This is the application context the graph was built with. SdkComponentHolder compares it by
     * identity to decide whether to build a new graph.
     */
    Context context();

    AgreementManager agreementManager();

    SdkConfig sdkConfig();

    PrefsStore prefsStore();

    ProfileManager profileManager();

    IdentityProvider identityProvider();

    RestManager restManager();

    RestAdapter restAdapter();

    SettingsSynchronizer settingsSynchronizer();

    ServiceManager serviceManager();

    SyncController syncController();

    JournalMarker journalMarker();

    StatisticsRecorder statisticsRecorder();

    StatisticSender statisticSender();

    ActiveModeTimer activeModeTimer();

    RegimeController regimeController();

    WifiScanController wifiScanController();

    AdsService adsService();

    /**
     * InitService uses this ApiClient to send logs, and SdkComponentHolder hands it to
     * Logger.configure.
     */
    ApiClient logWriter();

    void inject(WifiScansService service);

    void inject(WifiScanningReceiver receiver);
}
