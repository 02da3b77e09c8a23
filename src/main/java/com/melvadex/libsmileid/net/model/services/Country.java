/*
 * A mutable holder for a country code and a list of maps, each map pairing a key with a list of
 * strings. The getter returns the stored list itself, not a copy.
 */
package com.melvadex.libsmileid.net.model.services;

import java.util.HashMap;
import java.util.List;

/** A country the ID service covers: its code and, for each ID type, the values that type needs. */
public class Country {
    private String code;
    private List<HashMap<String, List<String>>> idTypesParams;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public List<HashMap<String, List<String>>> getIdTypesParams() { return idTypesParams; }
    public void setIdTypesParams(List<HashMap<String, List<String>>> idTypesParams) { this.idTypesParams = idTypesParams; }
}
