package de.blinkt.openvpn.area.feature.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Singleton
 * Manages DNS preference
 */
public class DNSManager {

    private static final DNSManager INSTANCE = new DNSManager();

    public static String prefKeyDNS1 = "VPNArea_DNS1";
    public static String prefKeyDNS2 = "VPNArea_DNS2";

    private String storedDNS1 = null;
    private String storedDNS2 = null;

    /**
     * private constructor to prevent client from instantiating
     */
    private DNSManager() {
        // prevent instantiate by reflecting
        if(INSTANCE != null) {
            // INSTANCE is still null while the static initializer runs this constructor, so only
            // that first construction passes and any later one throws.
            throw new IllegalStateException("Already instantiated");
        }
    }

    /**
     * get single instance (thread safe)
     *
     * @return instance of DNSManager
     */
    public static DNSManager getInstance() {
        return INSTANCE;
    }


    /**
     * Save DNS String to SharedPreferences
     */
    public void saveDNS(Context context, String dns1, String dns2){

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor prefedit = settings.edit();
        prefedit.putString(prefKeyDNS1, dns1);
        prefedit.putString(prefKeyDNS2, dns2);
        // commit() writes synchronously, so a readDNS right after this sees the new values. A null
        // argument removes its key.
        prefedit.commit();

        // reset store values
        this.storedDNS1 = null;
        this.storedDNS2 = null;
    }


    /**
     * Read DNS from SharedPrefernece
     * If nothing is stored then use default DNS
     *
     * @return DNS string, String[0] is DNS1, String[1] is DNS2
     */
    public String[] readDNS(Context context){

        if(this.storedDNS1 != null && this.storedDNS2 != null) {
            return new String[] { this.storedDNS1, this.storedDNS2 };
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String dns1 = settings.getString(prefKeyDNS1, null);
        String dns2 = settings.getString(prefKeyDNS2, null);

        // use default DNS
        if(dns1 == null || dns2 == null){
            dns1 = "203.0.113.1";
            dns2 = "203.0.113.2";
        }

        return new String[] { dns1, dns2 };
    }

}
