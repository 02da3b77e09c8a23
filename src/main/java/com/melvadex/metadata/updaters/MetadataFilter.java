/*
 * Adapts one MetadataInterface instance and an integer id into a Kotlin Function1 predicate over
 * Metadatum values. The id chooses which of eight static checks receives the stored instance and
 * the argument. Each check gets the instance cast to a concrete metadata class, so the id and the
 * instance's class must agree or invoke throws ClassCastException.
 */
package com.melvadex.metadata.updaters;

import com.melvadex.metadata.models.Metadatum;

import kotlin.jvm.functions.Function1;

public final class MetadataFilter implements Function1 {
    /**
     * Fixed at construction. Values 0 to 6 pick a specific check, and any other value, negatives
     * included, falls through to the VPN check.
     */
    public final int lambdaId;
    /**
     * Passed as the first argument to the check that lambdaId selects, after a cast to that
     * check's class; for example lambdaId 4 requires a MemoryMetadata.
     */
    public final MetadataInterface metadataInterface;

    public MetadataFilter(MetadataInterface metadataInterface, int i) {
        this.lambdaId = i;
        this.metadataInterface = metadataInterface;
    }

    // Dispatches to the predicate body selected by lambdaId.
    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.lambdaId) {
            case 0:
                result = LocationMetadata$updateLocationMetadata$1.isLocationMetadatum((LocationMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 1:
                result = CameraInfoMetadata.isCameraInfoMetadatum((CameraInfoMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 2:
                result = CarrierInfoMetadata.isCarrierInfoMetadatum((CarrierInfoMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 3:
                result = HostApplicationMetadata.isHostApplicationMetadatum((HostApplicationMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 4:
                result = MemoryMetadata.isMemoryMetadatum((MemoryMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 5:
                result = ProximitySensorMetadata.isProximitySensorMetadatum((ProximitySensorMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            case 6:
                result = ScreenResolutionMetadata.isScreenResolutionMetadatum((ScreenResolutionMetadata) this.metadataInterface, (Metadatum) obj);
                break;
            // Catches every id outside 0..6, so ids 7, 99 and -1 all run the VpnMetadata check.
            default:
                result = VpnMetadata.isVpnMetadatum((VpnMetadata) this.metadataInterface, (Metadatum) obj);
                break;
        }
        // The primitive boolean is autoboxed to Boolean because Function1.invoke returns Object.
        return result;
    }
}
