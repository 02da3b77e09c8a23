/*
 * Lazily builds the dependency component for a MessagingService from its application's component.
 * The result is cached after the first call to b().
 */
package app.di;

import android.app.Application;

import app.di2.ActivityComponentImpl;
import app.di2.ServiceModule;
import app.ui.ButtonComposables;
import app.util.PreconditionChecks;

import com.symelix.qwilihub.service.MessagingService;

public final class ServiceComponentProvider implements sr.b_2 {
    public final MessagingService service;
    public ActivityComponentImpl component;

    public ServiceComponentProvider(MessagingService messagingService) {
        this.service = messagingService;
    }

    @Override
    public final Object b() {
        if (this.component == null) {
            Application application = this.service.getApplication();
            // Fails through checkState, naming the application class, when the application does
            // not implement sr.b_2.
            PreconditionChecks.checkState(application instanceof sr.b_2, "Hilt service must be attached to an @HiltAndroidApp Application. Found: %s", application.getClass());
            // Takes the ServiceModule self reference from the application's entry point and wraps
            // it in a new ActivityComponentImpl.
            ServiceModule serviceModule = ((ServiceModule) (ServiceEntryPoint) ButtonComposables.getEntryPoint(ServiceEntryPoint.class, application)).self;
            this.component = new ActivityComponentImpl(serviceModule);
        }
        return this.component;
    }
}
