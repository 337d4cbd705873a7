// Stand-in for the VPN core's Application base class; the core's own start-up work is not needed.
package de.blinkt.openvpn.core;

import android.app.Application;

public class ICSOpenVPNApplication extends Application {
}
