// Stand-in for the support-chat SDK (zendesk), which no registry here serves: a sign-in and support
// service, so its screens open nothing; only the members the app calls.
package zendesk.configurations

/** A screen's settings, handed to show(). */
interface Configuration

/** A conversation engine offered on the help centre. */
interface Engine
