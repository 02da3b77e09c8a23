/*
 * Turns each PersonalDetails emission into an anonymous Zendesk identity and installs it,
 * replacing any identity set before. The single shared INSTANCE holds no fields, so it serves
 * every emission alike. The method never uses its continuation and completes in one call.
 */
package app.di2;

import com.symelix.qwilihub.data.local.entities.PersonalDetails;
import com.symelix.qwilihub.data.local.entities.PersonalDetailsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;

public final class IdentityUpdater implements lx.j {
   public static final IdentityUpdater INSTANCE;

   // Passes the user's name, and the e-mail when it is not blank, to Zendesk as an anonymous identity
   @Override
   public final Object emit(Object value, Continuation continuation) {
      // The value must be a PersonalDetails; any other type throws ClassCastException before
      // Zendesk is touched.
      PersonalDetails details = (PersonalDetails)value;
      AnonymousIdentity.Builder builder = (new AnonymousIdentity.Builder()).withNameIdentifier(PersonalDetailsKt.getFullName(details));
      String email = details.getEmail();
      // The null check comes first, so bx.k_2.i0 is never handed null.
      if (email != null) {
         if (!bx.k_2.i0(email)) {
            builder = builder.withEmailIdentifier(details.getEmail());
         }
      }

      AnonymousIdentity identity = builder.build();
      Zendesk zendesk = Zendesk.INSTANCE;
      zendesk.setIdentity(identity);
      return Unit.a;
   }

   static {
      IdentityUpdater instance = new IdentityUpdater();
      INSTANCE = instance;
   }
}
