// Stand-in for the Fabric SDK's Kit (Fabric is discontinued and not served); a kit that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
