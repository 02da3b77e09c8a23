/*
 * Builds one top-level MarketingCampaignJsonNavType whose serializer comes from the generated
 * kotlinx.serialization serializer of MarketingCampaignJson.
 */
@file:JvmName("MarketingCampaignJsonNavTypeKt")

package com.symelix.qwilihub.navtype

import com.symelix.qwilihub.data.remote.json.MarketingCampaignJson
import com.symelix.qwilihub.navargs.ktxserializable.DefaultKtxSerializableNavTypeSerializer

val marketingCampaignJsonNavType = MarketingCampaignJsonNavType(
    serializer = DefaultKtxSerializableNavTypeSerializer(MarketingCampaignJson.serializer())
)
