/*
 * Adapts a campaign into a no-argument action: invoke hands either the campaign's id or the whole
 * campaign to the stored one-argument callback, picking which by caseIndex, and always returns
 * Unit.
 */
package app.dispatch2;

import com.symelix.qwilihub.data.local.entities.MarketingCampaign;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CampaignAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;
    public final MarketingCampaign campaign;

    public CampaignAction(int caseIndex, MarketingCampaign campaign, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.campaign = campaign;
    }

    @Override
    public final Object invoke() {
        // Case 0 sends a String, while case 1 and every other index send the MarketingCampaign
        // object, so the callback sees different argument types depending on the index.
        switch (caseIndex) {
            case 0:
                // 0: passes the campaign id
                String id = campaign.getId();
                callback.invoke(id);
                return Unit.INSTANCE;

            case 1:
                callback.invoke(campaign);
                return Unit.INSTANCE;

            default:
                callback.invoke(campaign);
                return Unit.INSTANCE;
        }
    }
}
