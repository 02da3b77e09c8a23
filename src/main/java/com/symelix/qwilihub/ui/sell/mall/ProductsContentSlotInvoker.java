/*
 * Forwards four untyped arguments to the glide image content function. It holds no fields, so
 * every instance behaves the same.
 */
package com.symelix.qwilihub.ui.sell.mall;

import androidx.compose.runtime.Composer;
import imaging.ImageRequest;

import kotlin.jvm.functions.Function4;

import layout.PromoField;

/**
 * Four-argument content lambda delegating to ComposableSingletons$ProductsScreenContentKt.
 */
public final class ProductsContentSlotInvoker implements Function4 {

    @Override
    public final Object invoke(Object slot, Object $composer, Object $force, Object resId) {
        // The casts do not follow the parameter names: the second argument is cast to
        // ImageRequest, the third to Composer and the fourth to Integer.
        return ComposableSingletons$ProductsScreenContentKt.glideImageContent(
                (PromoField) slot, (ImageRequest) $composer, (Composer) $force, (Integer) resId);
    }
}
