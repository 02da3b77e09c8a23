/*
 * Wraps an incoming modifier and hands content to ad.b_2.c, using the composer passed in as the
 * second argument. It builds a function from the policy and context and keeps it in the composer's
 * slot so later calls can reuse it. The wrapped modifier and a body made from the remaining fields
 * are then passed to ad.b_2.c. All fields are set once in the constructor and only read in invoke,
 * so one instance can be invoked many times.
 */
package app.render;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentWrapper implements Function3 {
    public final LazyPolicyDelegate policy;
    public final u1.c0_2 context;
    public final long minSize;
    public final long maxSize;
    public final boolean enabled;
    public final int count;
    public final Function2 content;
    public final i3.b_2 style;
    public final Function2 header;
    public final Function2 footer;
    public final Function3 overlay;
    public final p2.b4_2 options;

    public ContentWrapper(LazyPolicyDelegate policy,
                          u1.c0_2 context,
                          long minSize,
                          long maxSize,
                          boolean enabled,
                          int count,
                          Function2 content,
                          i3.b_2 style,
                          Function2 header,
                          Function2 footer,
                          Function3 overlay,
                          p2.b4_2 options) {
        this.policy = policy;
        this.context = context;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.enabled = enabled;
        this.count = count;
        this.content = content;
        this.style = style;
        this.header = header;
        this.footer = footer;
        this.overlay = overlay;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        n3.q_2 modifier = (n3.q_2) obj;
        a3.p_2 composer = (a3.p_2) obj2;
        int flags = ((Number) obj3).intValue();
        // When bits 2 and 4 (mask 6) are both clear, no change state is known for the modifier
        // yet; the composer's f check then sets 4 if it changed and 2 if not, so the later test
        // sees a decided value.
        if ((flags & 6) == 0) {
            boolean changed = ((a3.x_2) composer).f(modifier);
            int bits = changed ? 4 : 2;
            flags |= bits;
        }
        // requested is false only when the bits of mask 19 read exactly 18: flags 18 or 22 give
        // false, while 20 (20 & 19 = 16) or 19 give true.
        boolean requested = (flags & 19) != 18;
        int groupKey = flags & 1;
        a3.x_2 impl = (a3.x_2) composer;
        // V decides from the low bit and requested whether to run the body; when it declines, Y is
        // called and nothing below is built.
        boolean shouldExecute = impl.V(groupKey, requested);
        if (!shouldExecute) {
            impl.Y();
        } else {
            LazyPolicyDelegate delegate = this.policy;
            boolean policyChanged = impl.f(delegate);
            u1.c0_2 layoutContext = this.context;
            boolean ctxChanged = impl.f(layoutContext);
            // The non-short-circuit | means f runs on both policy and context on every pass, so
            // the composer always sees both checks.
            boolean anyChanged = policyChanged | ctxChanged;
            Object existing = impl.Q();
            // A new m1.y1_2 is built only when an input changed or the slot read by Q holds the
            // a3.o_2.a marker; p0 stores it so later calls reuse it.
            if (anyChanged || existing == a3.o_2.a) {
                Object newValue = new m1.y1_2(8, delegate, layoutContext);
                impl.p0(newValue);
                existing = newValue;
            }
            Function1 factory = (Function1) existing;
            a3.r1_2 composableFactory = new a3.r1_2(factory, 6);
            n3.q_2 sizedModifier = n3.a.a(modifier, composableFactory);
            Function3 overlay = this.overlay;
            boolean hasStyle = this.enabled;
            int count = this.count;
            Function2 scroller = this.content;
            i3.b_2 style = this.style;
            Function2 header = this.header;
            Function2 footer = this.footer;
            p2.b4_2 options = this.options;
            // The body receives the delegate but not the context, and enabled goes in as its first
            // argument.
            p2.w3_2 body = new p2.w3_2(hasStyle, count, scroller, style, header, delegate, footer, overlay, options);
            int contentKey = -1761194824;
            i3.b_2 contentLambda = i3.c_2.e(contentKey, body, impl);
            // minSize and maxSize pass straight through; every other argument is a fixed value.
            ad.b_2.c(
                sizedModifier,
                null,
                this.minSize,
                this.maxSize,
                0.0f,
                contentLambda,
                impl,
                1572864,
                50
            );
        }
        return Unit.INSTANCE;
    }
}
