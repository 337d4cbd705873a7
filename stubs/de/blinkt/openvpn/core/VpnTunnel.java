// Stand-in for the VPN tunnel, a device that can't run here: it checks nothing and carries no
// traffic, it only reports the levels a real tunnel goes through to VpnStatus.
package de.blinkt.openvpn.core;

import android.os.Handler;
import android.os.Looper;

import de.blinkt.openvpn.VpnProfile;

public class VpnTunnel {
    /** How long the stand-in takes to "connect", so the connecting level can be seen first. */
    public static final long CONNECT_MILLIS = 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void start(VpnProfile profile) {
        handler.removeCallbacksAndMessages(null);
        VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.postDelayed(() -> {
            VpnStatus.setConnectedVPN(profile.getUUIDString());
            VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        }, CONNECT_MILLIS);
    }

    public static void stop() {
        handler.removeCallbacksAndMessages(null);
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
