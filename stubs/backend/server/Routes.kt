// Backend stand-in (see BackendServer.kt): the one table of what it serves. Each area's handlers are in
// their own file; a new area adds its file and one line here.
package backend.server

/** Callable functions by name (POST /<name>, Firebase's callable protocol). */
val functions: Map<String, (Call) -> Any?> =
    authFunctions + accountFunctions + spendFunctions + voucherFunctions + busFunctions + shopFunctions + infoFunctions

/** Plain routes by path; a path ending in "/" takes everything under it. */
val routes: Map<String, (Request) -> Reply> =
    authRoutes + firebaseRoutes + billingRoutes + identityRoutes
