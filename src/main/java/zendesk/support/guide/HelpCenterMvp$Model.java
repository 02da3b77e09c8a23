/*
 * Declares the help-center model: loading settings and running a search, both void, so results
 * come back only through the GetPendingAgentsContinuation callback.
 */
package zendesk.support.guide;

import chat.GetPendingAgentsContinuation;

import java.util.List;

public interface HelpCenterMvp$Model {
   void getSettings(final GetPendingAgentsContinuation callback);

   void search(final List<Long> categoryIds, final List<Long> sectionIds, final String query, final String[] labelNames, final GetPendingAgentsContinuation callback);
}
