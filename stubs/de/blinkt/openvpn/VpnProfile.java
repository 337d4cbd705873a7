// Stand-in for the VPN core's profile (the core is not served by any registry): only the members
// this app calls, kept Serializable so ProfileManager can store it.
package de.blinkt.openvpn;

import java.io.Serializable;
import java.util.UUID;

import de.blinkt.openvpn.core.Connection;

public class VpnProfile implements Serializable {
    private final UUID mUuid = UUID.randomUUID();
    public String mName = "";
    public Connection[] mConnections = new Connection[0];
    public String mUsername;
    public String mPassword;

    public String getUUIDString() {
        return mUuid.toString();
    }
}
