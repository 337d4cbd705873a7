// Stand-in for the VPN core's config reader: takes the "remote host [port] [proto]" lines of an
// .ovpn file as connections and reads past comments, other options and inline <tag> blocks.
package de.blinkt.openvpn.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.blinkt.openvpn.VpnProfile;

public class ConfigParser {
    private static final Pattern INLINE_START = Pattern.compile("^<([\\w-]+)>");
    private final ArrayList<Connection> connections = new ArrayList<>();

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader lines = new BufferedReader(reader);
        String line;
        while ((line = lines.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";"))
                continue;
            Matcher inline = INLINE_START.matcher(line);
            if (inline.find()) {
                String end = "</" + inline.group(1) + ">";
                while (line != null && !line.contains(end))
                    line = lines.readLine();
                if (line == null)
                    throw new ConfigParseError("No closing tag " + end);
                continue;
            }
            String[] args = line.split("\\s+");
            if (!args[0].equals("remote"))
                continue;
            if (args.length < 2)
                throw new ConfigParseError("remote without a host");
            Connection connection = new Connection();
            connection.mServerName = args[1];
            // Only the host and port are taken: a third field such as the protocol is dropped
            // here, while the core's parser reads it into the connection.
            if (args.length > 2)
                connection.mServerPort = args[2];
            connections.add(connection);
        }
    }

    public VpnProfile convertProfile() {
        VpnProfile profile = new VpnProfile();
        profile.mConnections = connections.toArray(new Connection[0]);
        return profile;
    }
}
