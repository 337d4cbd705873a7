// Stand-in for the VPN core's status hub: keeps the last reported level and hands every state
// change to the registered listeners; a new listener gets the current level at once.
package de.blinkt.openvpn.core;

import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStatus {
    private static final CopyOnWriteArrayList<StateListener> listeners = new CopyOnWriteArrayList<>();
    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static int lastResId = 0;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level);

        void setConnectedVPN(String uuid);
    }

    public static synchronized void addStateListener(StateListener listener) {
        if (listeners.addIfAbsent(listener))
            listener.updateState(lastState, lastMessage, lastResId, lastLevel);
    }

    public static void removeStateListener(StateListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void updateStateString(String state, String message, int resId, ConnectionStatus level) {
        lastState = state;
        lastMessage = message;
        lastResId = resId;
        lastLevel = level;
        for (StateListener listener : listeners)
            listener.updateState(state, message, resId, level);
    }

    public static void setConnectedVPN(String uuid) {
        for (StateListener listener : listeners)
            listener.setConnectedVPN(uuid);
    }
}
