/*
 * Object identifier constants; interface fields are implicitly public static final, so ROOT_OID is
 * computed once by createRootOid when the interface initializes.
 */
package crypto.oid;

import asn1.ObjectIdentifier;

// OID 常量:
public interface OidRegistry {
    ObjectIdentifier ALGORITHM_OID = new ObjectIdentifier("1.2.410.200004.1.4");
    ObjectIdentifier CURVE_OID = new ObjectIdentifier("1.2.410.200004.1.7");
    ObjectIdentifier ROOT_OID = createRootOid();

    static ObjectIdentifier createRootOid() {
        ObjectIdentifier base = new ObjectIdentifier("1.2.410.200004.1.15");
        return new ObjectIdentifier("1.2.410.200004.7.1.1.1");
    }
}
