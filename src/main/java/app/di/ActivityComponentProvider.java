/*
 * Lazily creates and caches a dependency component for one of two owners, chosen by constructor.
 * An application holder yields a ServiceModule, and an InstantEftDepositFragment yields a
 * ViewModelComponentImpl built from its host activity's component. b() is the entry point for
 * both. It builds the component at most once, using double-checked locking on a private lock and a
 * volatile field. For the fragment kind, b() must not be called before the fragment is attached to
 * a host.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsModule;
import app.cache.CacheConfig;
import app.components.ComponentRegistry;
import app.core.ApplicationHolder;
import app.di2.HostActivityComponentImpl;
import app.di2.ServiceModule;
import app.di2.ViewModelComponentImpl;
import app.json.JsonModule;
import app.payments.instanteft.InstantEftDepositFragment;
import app.ui.ButtonComposables;
import app.util.PreconditionChecks;
import app.utils.CompatHelper;

import com.symelix.qwilihub.SymelixApplication;

public final class ActivityComponentProvider implements sr.b_2 {
    public final int kind;
    public final Object source;
    public final Object lock;
    /**
     * Volatile so the unlocked null check sees a fully built component published by another
     * thread.
     */
    public volatile ComponentRegistry component;

    public ActivityComponentProvider(ApplicationHolder applicationHolder) {
        this.kind = 0;
        this.lock = new Object();
        this.source = applicationHolder;
    }

    public ActivityComponentProvider(InstantEftDepositFragment fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.source = fragment;
    }

    private final Object createSingletonComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a component.
                if (this.component == null) {
                    ApplicationHolder applicationHolder = (ApplicationHolder) this.source;
                    CacheConfig cacheConfig = new CacheConfig((SymelixApplication) applicationHolder.application, 10, false);
                    JsonModule jsonModule = new JsonModule(18);
                    AnalyticsModule analyticsModule = new AnalyticsModule(18);
                    CompatHelper compatHelper = new CompatHelper(18);
                    this.component = new ServiceModule(jsonModule, cacheConfig, analyticsModule, compatHelper);
                }
            }
        }
        return (ServiceModule) this.component;
    }

    public ViewModelComponentImpl createActivityComponent() {
        Fragment fragment = (InstantEftDepositFragment) this.source;
        // getHost() is null before attachment, so building here too early throws
        // NullPointerException.
        if (fragment.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        }
        // The host must itself implement sr.b_2; otherwise checkState fails and names the host's
        // class in the message.
        PreconditionChecks.checkState(fragment.getHost() instanceof sr.b_2,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // Reads the host activity's component through its entry point and wraps that component's
        // self reference in a new ViewModelComponentImpl.
        HostActivityComponentImpl hostComponent = (HostActivityComponentImpl) (ViewModelMapFactory) ButtonComposables.getEntryPoint(ViewModelMapFactory.class, fragment.getHost());
        ServiceModule appComponent = hostComponent.appComponent;
        HostActivityComponentImpl self = hostComponent.self;
        return new ViewModelComponentImpl(self);
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return createSingletonComponent();
            default:
                if (this.component == null) {
                    synchronized (this.lock) {
                        if (this.component == null) {
                            this.component = createActivityComponent();
                        }
                    }
                }
                return (ViewModelComponentImpl) this.component;
        }
    }
}
