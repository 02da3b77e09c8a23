/*
 * Produces one of four objects each time get is called, chosen by the switchId fixed at
 * construction, and draws its inputs from the shared ServiceModule. Id 0 sets up the work manager
 * with a factory built over two named worker providers. Ids 1 and 2 return IndexedProvider
 * wrappers around this provider, and id 3 builds a CampaignRepository. Nothing is cached, so every
 * get call repeats its branch.
 */
package app.di2;

import android.content.Context;

import com.symelix.qwilihub.data.local.SymelixDatabase;

import di.FirebaseHelper;
import app.events2.SpendRecorder;
import app.repository.CampaignRepository;
import tr.d_2;

public final class WorkManagerProvider implements d_2 {
   public final ServiceModule appComponent;
   public final int switchId;

   public WorkManagerProvider(ServiceModule appComponent, int switchId) {
      this.appComponent = appComponent;
      this.switchId = switchId;
   }

   @Override
   public Object get() {
      Object result;
      switch (this.switchId) {
         case 0:
            // Registers the worker providers, initializes the work manager and returns its instance
            ServiceModule component = this.appComponent;
            Context context = component.applicationHolder.b;
            d_2 backgroundUpdateProvider = component.dataSourceLazy;
            d_2 sessionTimeoutProvider = component.repositoryLazy;
            String backgroundUpdateKey = "com.symelix.qwilihub.workers.BackgroundUpdateWorker";
            c0.c_2.l(backgroundUpdateKey, backgroundUpdateProvider);
            String sessionTimeoutKey = "com.symelix.qwilihub.workers.SessionTimeoutWorker";
            c0.c_2.l(sessionTimeoutKey, sessionTimeoutProvider);
            // The 2 is the number of key-value pairs; the array alternates key then value, so each
            // worker class name lines up with its provider.
            og.j0_2 workerProviders = og.j0_2.c(2, new Object[]{backgroundUpdateKey, backgroundUpdateProvider, sessionTimeoutKey, sessionTimeoutProvider}, null);
            n7.a workerFactory = new n7.a(workerProviders);
            k9.a configurationBuilder = new k9.a(0, false);
            configurationBuilder.b = workerFactory;
            // l9.q_2.d receives the configuration before l9.q_2.c is asked for the instance on the
            // next line.
            l9.q_2.d(context, new k9.b_2(configurationBuilder));
            return l9.q_2.c(context);
         case 1:
            return new IndexedProvider(this, 0);
         case 2:
            return new IndexedProvider(this, 1);
         case 3:
            ServiceModule services = this.appComponent;
            SymelixDatabase database = services.database();
            xi.d_2 client = FirebaseHelper.provide(services.appInfo);
            SpendRecorder spendRecorder = services.spendRecorder();
            px.e_2 ioDispatcher = ix.v0_2.a;
            px.d_2 dispatcher = px.d_2.b;
            result = new CampaignRepository(database, dispatcher, spendRecorder, client);
            break;
         default:
            // Any id other than 0 to 3 fails at once, and the AssertionError carries the rejected
            // id.
            throw new AssertionError(this.switchId);
      }

      return result;
   }
}
