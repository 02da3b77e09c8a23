/*
 * Declares the help model for article lists, fetched by category, section and label lists or for
 * one SectionItem, with results returned only through the callback.
 */
package zendesk.support.guide;

import chat.GetPendingAgentsContinuation;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
   void getArticles(final List<Long> categoryIds, final List<Long> sectionIds, final String[] labelNames, final GetPendingAgentsContinuation callback);

   void getArticlesForSection(final SectionItem section, final String[] labelNames, final GetPendingAgentsContinuation callback);
}
