// Stand-in for Fabric (io.fabric.sdk.android), which no registry serves: a kit that Fabric.with
// starts.
package io.fabric.sdk.android;

/**
 * No abstract members, unlike Fabric's Kit, which requires getVersion and getIdentifier.
 */
public abstract class Kit {
}
