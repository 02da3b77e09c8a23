/*
 * Named BIKE parameter sets implementing g_2, each pairing a lowercase name with an integer id;
 * BIKE128, BIKE192 and BIKE256 are the shared instances.
 */
package crypto.bike;

import engine.ParameterEngine;

import org.bouncycastle.crypto.g_2;

// BIKE 算法参数:
public final class BikeParameters implements g_2 {
    public static final BikeParameters BIKE128 = new BikeParameters("bike128", 12323);
    public static final BikeParameters BIKE192 = new BikeParameters("bike192", 24659);
    public static final BikeParameters BIKE256 = new BikeParameters("bike256", 40973);

    public final String name;
    public final int id;

    public BikeParameters(String name, int id) {
        this.name = name;
        this.id = id;
        new ParameterEngine(id);
    }
}
