// Stand-in for the VPN core's connection entry: the server and port of one "remote" line.
package de.blinkt.openvpn.core;

import java.io.Serializable;

public class Connection implements Serializable {
    public String mServerName;
    public String mServerPort = "1194";
}
