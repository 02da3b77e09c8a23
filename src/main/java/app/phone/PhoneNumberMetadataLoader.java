/*
 * Holds a b_2 parser and a c_2 path pointing at the phone number metadata proto resource. Loading
 * the class builds one instance in its static block. The constructor creates further c_2 paths for
 * short-number and alternate-format metadata, two l_2 wrappers and five ConcurrentHashMaps,
 * keeping none of them in fields.
 */
package app.phone;

import ag.f_2;

import ht.b_2;

import j$.util.concurrent.ConcurrentHashMap;

import jt.c_2;

import app.tagged.l_2;

import zi.d_2;

public final class PhoneNumberMetadataLoader {
    public final b_2 metadataParser = new b_2();
    public final c_2 phoneMetadataPath = new c_2("/io/michaelrocks/libphonenumber/android/data/PhoneNumberMetadataProto");

    // Instantiated once when the class is loaded.
    static {
        new PhoneNumberMetadataLoader(new ht.a());
    }

    public PhoneNumberMetadataLoader(et.b_2 metadataSource) {
        new c_2("/io/michaelrocks/libphonenumber/android/data/ShortNumberMetadataProto");
        new c_2("/io/michaelrocks/libphonenumber/android/data/PhoneNumberAlternateFormatsProto");
        new l_2(new f_2(21));
        new l_2(new d_2((byte) 0, 20));
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
