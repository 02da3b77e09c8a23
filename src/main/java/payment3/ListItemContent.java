/*
 * Draws one row of a lazy list. invoke receives an item scope, an index, a composer and change
 * flags, and classId chooses the kind of row taken from items. Ids 0 to 2 treat updateDefaultCard
 * as a Function2 for card or help-article rows, and any other id treats it as a DataHolder for
 * campaign rows. Each branch first folds scope and index changes into dirty bits and asks the
 * composer whether to run, calling Y() instead when it should not. When it does run, it reuses a
 * remembered click handler unless the inputs changed, then passes that handler to the row
 * composable.
 */
package payment3;

import app.compose.runtime.h1_2;
import app.compose.runtime.p_2;
import app.compose.runtime.x1_2;
import app.compose.runtime.x_2;

import app.dispatch.j0_2;

import app.actions.DataHolder;
import app.help.ArticleClickAction;
import callbacks.CallbackAdapter;
import campaigns.ComposeHelper;

import com.symelix.qwilihub.data.local.entities.CardData;
import com.symelix.qwilihub.data.local.entities.HelpArticle;
import com.symelix.qwilihub.data.local.entities.MarketingCampaign;

import components.ListRows;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import u3.t_2;
import u3.v0_2;

public final class ListItemContent implements Function4 {
    /**
     * 0 draws card rows, 1 and 2 draw help-article rows with different icons, and any other value
     * draws campaign rows.
     */
    public final int classId;
    /**
     * Read with items.get(index), so the index must be in range and each element must match the
     * cast of the chosen branch.
     */
    public final List items;
    /**
     * Holds a Function2 when classId is 0 to 2, and a DataHolder for any other classId.
     */
    public final Object updateDefaultCard;

    public ListItemContent(List list, int i, Object obj) {
        this.classId = i;
        this.items = list;
        this.updateDefaultCard = obj;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int classId = this.classId;
        // Compared by reference with the slot value from Q(). A match means a new handler must be
        // built and stored.
        x1_2 empty = a3.o_2.a;
        List items = this.items;
        // Bits written when the composer reports the index (16) or scope (2) as unchanged. A
        // reported change writes 32 or 4 instead.
        int indexUnchanged = 16;
        int scopeUnchanged = 2;
        Object updateDefaultCard = this.updateDefaultCard;
        switch (classId) {
            case 0: {
                w1.b_2 scope = (w1.b_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                p_2 composer = (p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                Function2 function = (Function2) updateDefaultCard;
                // Collect change flags for the item scope and index; skip the body when nothing changed
                int dirty;
                // Mask 6 holds the scope state. Only when the caller left it at zero does f(scope)
                // choose 4 or 2.
                if ((changed & 6) == 0) {
                    dirty = changed | (((x_2) composer).f(scope) ? 4 : scopeUnchanged);
                } else {
                    dirty = changed;
                }
                // The same applies to the index in mask 0x30, where d(index) chooses 32 or 16.
                if ((changed & 0x30) == 0) {
                    dirty |= ((x_2) composer).d(index) ? 32 : indexUnchanged;
                }
                // Mask 0x93 keeps bits 0x80, 0x10, 0x02 and 0x01. With changed 0 and both inputs
                // unchanged, dirty is 0x12, which is not 146, so the body runs. With changed 0x80,
                // dirty is 0x92 (146), so shouldRun is false.
                boolean shouldRun = (dirty & 0x93) != 146;
                int force = dirty & 1;
                x_2 composerImpl = (x_2) composer;
                // When V returns false, Y() is called and nothing is drawn for this index.
                if (composerImpl.V(force, shouldRun)) {
                    CardData data = (CardData) items.get(index);
                    // Opens a group under a fixed key, which q(false) closes at the end of this
                    // branch. The two calls must stay paired.
                    composerImpl.e0(1248711929);
                    // The non-short-circuit | makes both change checks run every time. The handler
                    // is rebuilt if either check reports a change.
                    boolean invalid = composerImpl.f(function) | composerImpl.h(data);
                    Object remembered = composerImpl.Q();
                    if (invalid || remembered == empty) {
                        // Binds function and data into an h1_2 with tag 6. p0 stores it so that
                        // the next pass can get it back through Q().
                        remembered = new h1_2(6, function, data);
                        composerImpl.p0(remembered);
                    }
                    CardListItem.cardItem(data, (Function1) remembered, composerImpl, 0);
                    composerImpl.q(false);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
            case 1: {
                w1.b_2 scope = (w1.b_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                p_2 composer = (p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                Function2 function = (Function2) updateDefaultCard;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (((x_2) composer).f(scope) ? 4 : scopeUnchanged);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((x_2) composer).d(index) ? 32 : indexUnchanged;
                }
                boolean shouldRun = (dirty & 0x93) != 146;
                int force = dirty & 1;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(force, shouldRun)) {
                    HelpArticle article = (HelpArticle) items.get(index);
                    composerImpl.e0(788189580);
                    String title = article.getTitle();
                    // Builds and caches the Filled.ArrowForward icon on first use
                    a4.g_2 icon = ig.b_2.e;
                    if (icon == null) {
                        // The path commands below use this 24 by 24 viewport. c() closes the path
                        // before it is added with the fill.
                        a4.f_2 builder = new a4.f_2("Filled.ArrowForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        EmptyList emptyPath = j0_2.a;
                        v0_2 fill = new v0_2(t_2.b);
                        a4.h_2 path = new a4.h_2(0);
                        path.p(12.0F, 4.0F);
                        path.o(-1.41F, 1.41F);
                        path.n(16.17F, 11.0F);
                        path.l(4.0F);
                        path.x(2.0F);
                        path.m(12.17F);
                        path.o(-5.58F, 5.59F);
                        path.n(12.0F, 20.0F);
                        path.o(8.0F, -8.0F);
                        path.c();
                        a4.f_2.a(builder, path.b, fill);
                        icon = builder.b();
                        ig.b_2.e = icon;
                    }
                    // Both f calls always run, so a change to either the callback or the article
                    // rebuilds the handler.
                    boolean invalid = composerImpl.f(function) | composerImpl.f(article);
                    Object remembered = composerImpl.Q();
                    if (invalid || remembered == empty) {
                        // Uses mode 0 here, while branch 2 builds the same action type with mode
                        // 1.
                        remembered = new ArticleClickAction(function, article, 0);
                        composerImpl.p0(remembered);
                    }
                    // Passes 0 for the drawable and the built vector as the icon.
                    ListRows.menuItem(title, 0, icon, (Function0) remembered, composerImpl, 0, 2);
                    composerImpl.q(false);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
            case 2: {
                w1.b_2 scope = (w1.b_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                p_2 composer = (p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                Function2 function = (Function2) updateDefaultCard;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (((x_2) composer).f(scope) ? 4 : scopeUnchanged);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((x_2) composer).d(index) ? 32 : indexUnchanged;
                }
                boolean shouldRun = (dirty & 0x93) != 146;
                int force = dirty & 1;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(force, shouldRun)) {
                    HelpArticle article = (HelpArticle) items.get(index);
                    composerImpl.e0(1277665947);
                    String title = article.getTitle();
                    boolean invalid = composerImpl.f(function) | composerImpl.f(article);
                    Object remembered = composerImpl.Q();
                    if (invalid || remembered == empty) {
                        remembered = new ArticleClickAction(function, article, 1);
                        composerImpl.p0(remembered);
                    }
                    // Uses the help drawable with a null vector, and passes 4 where branch 1
                    // passes 2 as the last argument.
                    ListRows.menuItem(title, com.symelix.qwilihub.R.drawable.ic_help_white, null, (Function0) remembered, composerImpl, 0, 4);
                    composerImpl.q(false);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
            // Every classId other than 0 to 2 ends up here. updateDefaultCard must then be a
            // DataHolder, or the cast throws ClassCastException.
            default: {
                w1.b_2 scope = (w1.b_2) scopeArg;
                int index = ((Number) indexArg).intValue();
                p_2 composer = (p_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                DataHolder holder = (DataHolder) updateDefaultCard;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = changed | (((x_2) composer).f(scope) ? 4 : scopeUnchanged);
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((x_2) composer).d(index) ? 32 : indexUnchanged;
                }
                boolean shouldRun = (dirty & 0x93) != 146;
                int force = dirty & 1;
                x_2 composerImpl = (x_2) composer;
                if (composerImpl.V(force, shouldRun)) {
                    MarketingCampaign campaign = (MarketingCampaign) items.get(index);
                    composerImpl.e0(-1966820060);
                    // Only the holder is checked for changes, because the handler wraps nothing
                    // but the holder. The campaign goes straight to campaignItem.
                    boolean invalid = composerImpl.f(holder);
                    Object remembered = composerImpl.Q();
                    if (invalid || remembered == empty) {
                        // Wraps the holder in a CallbackAdapter with tag 9, which campaignItem
                        // receives as its Function1.
                        remembered = new CallbackAdapter(holder, 9);
                        composerImpl.p0(remembered);
                    }
                    ComposeHelper.campaignItem(campaign, (Function1) remembered, composerImpl, 0);
                    composerImpl.q(false);
                } else {
                    composerImpl.Y();
                }
                return Unit.a;
            }
        }
    }
}
