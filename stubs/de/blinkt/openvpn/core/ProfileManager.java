// Stand-in for the VPN core's profile store: each profile is written to the app's files as
// <uuid>.vp, and the list of uuids to its preferences, so a new process reads them back.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String LIST_PREFS = "VPNList";
    private static final String LIST_KEY = "vpnlist";
    private static ProfileManager instance;

    private final Context appContext;
    private final LinkedHashMap<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager(Context context) {
        appContext = context.getApplicationContext();
        for (String uuid : prefs(context).getStringSet(LIST_KEY, new HashSet<>())) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(context, uuid)))) {
                VpnProfile profile = (VpnProfile) in.readObject();
                profiles.put(profile.getUUIDString(), profile);
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /** One store a process: a new application (a restart) reads the store again. */
    public static synchronized ProfileManager getInstance(Context context) {
        // The core builds its store once per process; this stub builds a new one whenever the
        // application context differs, so each new application reloads from disk.
        if (instance == null || instance.appContext != context.getApplicationContext())
            instance = new ProfileManager(context);
        return instance;
    }

    public static VpnProfile get(Context context, String uuid) {
        return getInstance(context).profiles.get(uuid);
    }

    public Collection<VpnProfile> getProfiles() {
        return profiles.values();
    }

    public VpnProfile getProfileByName(String name) {
        for (VpnProfile profile : profiles.values())
            if (profile.mName.equals(name))
                return profile;
        return null;
    }

    public void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public void saveProfile(Context context, VpnProfile profile) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, profile.getUUIDString())))) {
            out.writeObject(profile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveProfileList(Context context) {
        prefs(context).edit().putStringSet(LIST_KEY, new HashSet<>(profiles.keySet())).commit();
    }

    public void removeProfile(Context context, VpnProfile profile) {
        // Unlike the core's removeProfile, which also rewrites the saved list, this leaves the
        // uuid list untouched until saveProfileList runs, so a restart before that reads a uuid
        // whose file is gone and only prints the failure.
        profiles.remove(profile.getUUIDString());
        file(context, profile.getUUIDString()).delete();
    }

    public void removeAllProfiles(Context context) {
        for (VpnProfile profile : profiles.values().toArray(new VpnProfile[0]))
            removeProfile(context, profile);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(LIST_PREFS, Context.MODE_PRIVATE);
    }

    private static File file(Context context, String uuid) {
        return new File(context.getFilesDir(), uuid + ".vp");
    }
}
