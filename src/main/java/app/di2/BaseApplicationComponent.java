/*
 * A memberless abstract base that gathers the application-level interfaces, including the
 * work-manager initializer entry point, for a subclass to implement.
 */
package app.di2;

import com.symelix.qwilihub.init.AppWorkManagerInitializer;

import entrypoint.AppEntryPoint;
import entrypoint.AppServices;

public abstract class BaseApplicationComponent implements CameraCallback, AppWorkManagerInitializer.InitializerEntryPoint, AppEntryPoint, AppServices, nr.a, qr.c_2, qr.h_2, sr.a {
}
