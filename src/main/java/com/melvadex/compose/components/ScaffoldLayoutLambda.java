/*
 * Acts as a two-argument callback in three modes fixed by the constructor. Case 0 forwards stored
 * strings and callbacks to ProcessingScreenKt.c. Case 1 forwards a List and two OutboundTrip
 * values to BusBookingScreens.m. The default case is a measure step for a scaffold with top bar,
 * snackbar, floating button, bottom bar and main content slots: it measures each slot, derives the
 * button position and snackbar offset from the other slots, writes the content padding into
 * tracker before measuring the main content, and passes everything to a4_2 for placement.
 */
package com.melvadex.compose.components;

import app.compose.runtime.c_2;

import app.booking.BusBookingScreens;

import app.ui.placement.Placement;

import com.symelix.qwilihub.data.local.entities.bus.OutboundTrip;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.state.c1_2;
import app.ui.state.m0_2;
import app.ui.state.q1_2;

import u1.h0_2;
import u1.i1_2;
import u1.s0_2;

import x2.a4_2;
import x2.c4_2;
import x2.d4_2;
import x2.e4_2;

import xu.e_2;

public final class ScaffoldLayoutLambda implements Function2 {
    /**
     * Fields are typed Object or Function so the three constructors can store different types in
     * them; invoke casts them back according to caseIndex, and a mismatch throws
     * ClassCastException.
     */
    public final Object scope;
    public final Object topBarText;
    public final Object snackbarText;
    public final Object fabText;
    public final int alignment;
    public final Object bottomBarText;
    public final Function mainContent;
    public final Object tracker;
    public final int caseIndex;

    public ScaffoldLayoutLambda(
            z3.d_2 scope,
            String topBarText,
            String snackbarText,
            String fabText,
            Function0<Unit> tracker,
            String bottomBarText,
            Function0<Unit> mainContent,
            int alignment) {
        this.caseIndex = 0;
        this.scope = scope;
        this.topBarText = topBarText;
        this.snackbarText = snackbarText;
        this.fabText = fabText;
        this.tracker = tracker;
        this.bottomBarText = bottomBarText;
        this.mainContent = mainContent;
        this.alignment = alignment;
    }

    /**
     * Sets caseIndex 2, the layout mode; the Function2 fields hold the slot contents, and tracker
     * holds the c4_2 that receives the computed padding.
     */
    public ScaffoldLayoutLambda(
            i1_2 scope,
            Function2 topBarText,
            Function2 snackbarText,
            Function2 fabText,
            int alignment,
            Function2 bottomBarText,
            c4_2 tracker,
            Function2 mainContent) {
        this.caseIndex = 2;
        this.scope = scope;
        this.topBarText = topBarText;
        this.snackbarText = snackbarText;
        this.fabText = fabText;
        this.alignment = alignment;
        this.bottomBarText = bottomBarText;
        this.tracker = tracker;
        this.mainContent = mainContent;
    }

    /**
     * caseIndex is fixed at 1 and index is not stored; field names follow the layout mode, so here
     * topBarText holds a List and bottomBarText holds a Boolean.
     */
    public ScaffoldLayoutLambda(
            n3.q_2 scope,
            List topBarText,
            OutboundTrip snackbarText,
            OutboundTrip fabText,
            int alignment,
            Boolean bottomBarText,
            Function1 mainContent,
            Function0<Unit> tracker,
            int index) {
        this.caseIndex = 1;
        this.scope = scope;
        this.topBarText = topBarText;
        this.snackbarText = snackbarText;
        this.fabText = fabText;
        this.alignment = alignment;
        this.bottomBarText = bottomBarText;
        this.mainContent = mainContent;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (caseIndex) {
            case 0:
                int i = (Integer) p1;
                return ProcessingScreenKt.c((z3.d_2) scope, (String) topBarText,
                        (String) snackbarText, (String) fabText,
                        (Function0) tracker, (String) bottomBarText, (Function0) mainContent,
                        alignment, (a3.p_2) p0, i);
            case 1:
                ((Integer) p1).intValue();
                BusBookingScreens.m((n3.q_2) scope, (List) topBarText,
                        (OutboundTrip) snackbarText, (OutboundTrip) fabText, alignment,
                        (Boolean) bottomBarText, (Function1) mainContent, (Function0) tracker,
                        (a3.p_2) p0, c_2.v(1));
                return Unit.INSTANCE;
            default:
                // Measures the scaffold slots, publishes the content padding and lays them out.
                i1_2 scope = (i1_2) this.scope;
                Function2 topBarText = (Function2) this.topBarText;
                Function2 snackbarText = (Function2) this.snackbarText;
                Function2 fabText = (Function2) this.fabText;
                Function2 bottomBarText = (Function2) this.bottomBarText;
                c4_2 tracker = (c4_2) this.tracker;
                Function2 mainContent = (Function2) this.mainContent;
                q1_2 measureScope = (q1_2) p0;
                // In this mode, p0 is the measure scope and p1 holds the constraints, not a
                // composer and flags.
                m5.a constraints = (m5.a) p1;
                float barThickness = d4_2.a_2;
                int width = m5.a.i(constraints.a);
                int height = m5.a.h(constraints.a);
                // Top bar, bottom bar and main content are measured with zeroConstraints directly,
                // and snackbar and button with an adjusted copy.
                long zeroConstraints = m5.a.b(constraints.a, 0, 0, 0, 0, 10);
                // The horizontal paddings depend on layout direction, so b and a read it from the
                // scope; paddingTop comes from d, which is called again below as the snackbar's
                // fallback base.
                int paddingLeft = scope.b(measureScope, measureScope.getLayoutDirection());
                int paddingRight = scope.a(measureScope, measureScope.getLayoutDirection());
                int paddingTop = scope.d(measureScope);
                c1_2 topBar = ((m0_2) e_2.i0(measureScope.l
                        (e4_2.TopBar, topBarText))).o(zeroConstraints);
                m0_2 snackbarState = (m0_2) e_2.i0(measureScope.l
                        (e4_2.Snackbar, snackbarText));
                // The snackbar and button constraints are zeroConstraints adjusted by the negated
                // sum of left and right padding and by negated paddingTop.
                long unconstrainedConstraints = m5.b_2.i(-paddingLeft - paddingRight, -paddingTop, zeroConstraints);
                c1_2 snackbarPlaceable = snackbarState.o(unconstrainedConstraints);
                c1_2 fab = ((m0_2) e_2.i0(measureScope.l
                        (e4_2.Fab, fabText))).o(m5.b_2.i(-paddingLeft - paddingRight, -paddingTop, zeroConstraints));
                int fabWidth = fab.a_2;
                int fabHeight = fab.b;
                Placement placementRef = null;
                // A button measured at 0 by 0 gets no placement, so placementRef stays null and,
                // as a result, snackbarYOffset stays null too.
                if (fabWidth != 0 || fabHeight != 0) {
                    // Horizontal position of the floating action button for the alignment and direction.
                    int x;
                    int y = fabHeight;
                    // Alignment 0 puts the button at the start edge and 2 or 3 at the end edge,
                    // each inset by a0 of barThickness plus that side's padding and mirrored for
                    // right-to-left; any other value centres it. For example, width 1080, fabWidth
                    // 168 and no padding give (1080 - 168) / 2 = 456.
                    if (alignment == 0) {
                        x = measureScope.getLayoutDirection() == m5.m_2.Ltr
                                ? measureScope.a0(barThickness) + paddingLeft
                                : width - measureScope.a0(barThickness) - fabWidth - paddingRight;
                    } else if (alignment == 2 || alignment == 3) {
                        x = measureScope.getLayoutDirection() == m5.m_2.Ltr
                                ? width - measureScope.a0(barThickness) - fabWidth - paddingRight
                                : measureScope.a0(barThickness) + paddingLeft;
                    } else {
                        x = (width - fabWidth + paddingLeft - paddingRight) / 2;
                    }
                    // y holds the button's height rather than a coordinate, and Placement receives
                    // it together with x and the constant 2.
                    placementRef = new Placement(x, y, 2);
                }
                c1_2 bottomBar = ((m0_2) e_2.i0(measureScope.l
                        (e4_2.BottomBar, bottomBarText))).o(zeroConstraints);
                boolean bottomBarEmpty = bottomBar.a_2 == 0 && bottomBar.b == 0;
                Integer snackbarYOffset = null;
                // With a button present, the snackbar offset is placementRef.c plus a0 of
                // barThickness, plus scope.d when there is no bottom bar or alignment is 3,
                // otherwise plus the bottom bar's height.
                if (placementRef != null) {
                    int fabCenterY = placementRef.c;
                    snackbarYOffset = bottomBarEmpty || alignment == 3
                            ? fabCenterY + measureScope.a0(barThickness) + scope.d(measureScope)
                            : fabCenterY + measureScope.a0(barThickness) + bottomBar.b;
                }
                int snackbarHeight = snackbarPlaceable.b;
                int snackbarTotalHeight;
                // A zero-height snackbar reserves nothing. Otherwise, its own height is added to
                // the first available base: the button-derived offset, then the bottom bar height,
                // then scope.d. For example, no button, a bottom bar 200 high and a snackbar 150
                // high give 350.
                if (snackbarHeight == 0) {
                    snackbarTotalHeight = 0;
                } else {
                    if (snackbarYOffset != null) {
                        snackbarTotalHeight = snackbarYOffset;
                    } else {
                        Integer bottomBarHeight = bottomBarEmpty ? null : bottomBar.b;
                        snackbarTotalHeight = bottomBarHeight != null ? bottomBarHeight : scope.d(measureScope);
                    }
                    snackbarTotalHeight = snackbarTotalHeight + snackbarHeight;
                }
                h0_2 insets = new h0_2(scope, measureScope);
                // An empty top or bottom bar takes its inset from insets; otherwise the inset is
                // that bar's pixel height converted with K. Start and end insets always come from
                // insets, according to the layout direction.
                float topInset = topBar.a_2 == 0 && topBar.b == 0 ? insets.c() :
                        measureScope.K(topBar.b);
                float bottomInset = bottomBarEmpty ? insets.a() : measureScope.K(bottomBar.b);
                s0_2 padding = new s0_2(
                        androidx.compose.foundation.layout.a.f(insets, measureScope.getLayoutDirection()),
                        topInset,
                        androidx.compose.foundation.layout.a.e(insets, measureScope.getLayoutDirection()),
                        bottomInset);
                // Stored before the main content is measured on the next line, so that measurement
                // runs with this pass's padding already in tracker.
                tracker.a.setValue((Object) padding);
                c1_2 mainPlaceable = ((m0_2) e_2.i0(measureScope.l
                        (e4_2.MainContent, mainContent))).o(zeroConstraints);
                // The layout takes the full incoming width and height. a4_2 receives every
                // placeable plus snackbarTotalHeight, placementRef and snackbarYOffset; the last
                // two are null when there is no button.
                return measureScope.r(width, height, xu.f_2.a, new a4_2
                        (mainPlaceable, topBar, snackbarPlaceable, width, scope, measureScope,
                                height, snackbarTotalHeight, bottomBar, placementRef, fab, snackbarYOffset));
        }
    }
}
