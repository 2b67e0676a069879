/*
 * Declares one injection point that fills a RegimeChangeReceiver's dependencies.
 */
package co.cydaza.sdk.internal.regime;

public interface RegimeReceiverInjector {
    void injectReceiver(RegimeChangeReceiver regimeChangeReceiver);
}
