/*
 * Declares the help-center presenter: setup from a configuration and chat connections, pause and
 * resume hooks that hand over the view, search submission, retryable error handling and menu-item
 * visibility checks.
 */
package zendesk.support.guide;

import java.util.List;

import app.messaging.ChatConnection;

import zendesk.core.RetryAction;

public interface HelpCenterMvp$Presenter {
   void init(final HelpCenterConfiguration configuration, final List<ChatConnection> connections);

   void onErrorWithRetry(final HelpCenterMvp$ErrorType errorType, final RetryAction retryAction);

   void onLoad();

   void onPause();

   void onResume(final HelpCenterMvp$View view);

   void onSearchSubmit(final String query);

   boolean shouldShowConversationsMenuItem();

   boolean shouldShowSearchMenuItem();
}
