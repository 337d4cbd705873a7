/*
 * Builds a lookup table from the country prefix of a profile name, written with a trailing hyphen,
 * to a two-letter flag code. ServerListGenerator builds it once per instance and looks up the part
 * of a profile name before its first hyphen. Lookups are exact and case-sensitive, so "usa-" would
 * not find "USA-". Any miss falls back to "_def" in the caller.
 */
package de.blinkt.openvpn.area.model

import java.util.HashMap

class Countries() {
    /**
     * Each call allocates and fills a new HashMap, so callers get their own mutable copy and
     * should keep it rather than call this repeatedly.
     */
    fun getCountries() : HashMap<String, String> {

        // Maps the country prefix of a profile name (followed by "-") to its flag name

        val countries: HashMap<String, String> = hashMapOf()

        countries["Albania-"] = "al"
        countries["Argentina-"] = "ar"
        countries["Austria-"] = "at"
        countries["Australia-"] = "au"
        countries["Belgium-"] = "be"
        countries["Brazil-"] = "br"
        countries["Bulgaria-"] = "bg"
        countries["Canada-"] = "ca"
        countries["Chile-"] = "cl"
        countries["China-"] = "cn"
        countries["Colombia-"] = "co"
        countries["Cyprus-"] = "cy"
        countries["Czech-"] = "cz"



        countries["Denmark-"] = "dk"
        countries["Egypt-"] = "eg"
        countries["Estonia-"] = "ee"
        countries["Finland-"] = "fi"
        countries["France-"] = "fr"



        countries["Germany-"] = "de"
        countries["Greece-"] = "gr"
        countries["Honduras-"] = "hn"
        // Multi-word names are keyed without spaces or hyphens, because everything after the first
        // hyphen of a profile name is dropped before the lookup.
        countries["HongKong-"] = "hk"
        countries["Hungary-"] = "hu"



        countries["Iceland-"] = "is"
        countries["India-"] = "in"
        countries["Indonesia-"] = "id"
        countries["Iran-"] = "ir"
        countries["Ireland-"] = "ie"
        countries["Israel-"] = "il"
        // Matches any name whose first segment is "Isle", since only the text before the first
        // hyphen reaches the lookup.
        countries["Isle-"] = "im"
        countries["Italy-"] = "it"



        countries["Japan-"] = "jp"
        countries["Kuwait-"] = "kw"
        countries["Kyrgyzstan-"] = "kg"



        countries["Latvia-"] = "lv"
        countries["Lithuania-"] = "lt"
        countries["Luxembourg-"] = "lu"



        countries["Malaysia-"] = "my"
        countries["Mexico-"] = "mx"
        countries["Moldova-"] = "md"



        countries["Netherlands-"] = "nl"
        countries["NewZealand-"] = "nz"
        countries["Norway-"] = "no"



        countries["Panama-"] = "pa"
        countries["Poland-"] = "pl"
        countries["Philppines-"] = "ph"
        countries["Portugal-"] = "pt"



        countries["Romania-"] = "ro"
        countries["Russia-"] = "ru"



        countries["Serbia-"] = "rs"
        countries["Singapore-"] = "sg"
        countries["Slovakia-"] = "sk"
        countries["Slovenia-"] = "si"
        countries["SouthAfrica-"] = "za"
        countries["South-Africa-"] = "za"
        countries["SouthKorea-"] = "kr"
        countries["Spain-"] = "es"
        countries["Sweden-"] = "se"
        countries["Switzerland-"] = "ch"



        countries["Turkey-"] = "tr"
        countries["Taiwan-"] = "tw"
        countries["Tunisia-"] = "tn"



        countries["Ukraine-"] = "ua"
        countries["UnitedKingdom-"] = "gb"
        // The key is upper case, so a profile prefix must be written "USA" exactly to get the us
        // flag.
        countries["USA-"] = "us"


        countries["Vietnam-"] = "vn"


        // Callers may change the returned map without affecting any other caller's copy.
        return countries
    }
}
