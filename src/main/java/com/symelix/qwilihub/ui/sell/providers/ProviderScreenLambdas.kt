package com.symelix.qwilihub.ui.sell.providers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.symelix.qwilihub.R
import com.skydoves.landscapist.glide.GlideImageState

// Shown when the provider image fails to load.
val providerImageFailure:
    @Composable
    BoxScope.(glideImageScope: GlideImageState.Failure) -> Unit =
    {
        Image(imageVector = ImageVector.vectorResource(R.drawable.vd_photo_48dp), contentDescription = null)
    }
