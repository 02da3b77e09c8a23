// Backend stand-in (see BackendServer.kt): the connection test, project version, local data packages,
// help articles, marketing campaigns, leads, and agents waiting for approval.
package backend.server

import java.time.Instant
import java.time.temporal.ChronoUnit

private val leads = mutableListOf<Map<String, String>>()

private fun campaigns() = Catalog.campaigns.map { (id, title, validity, from, to, banner) ->
    val now = Instant.now()
    obj("id" to id, "title" to title, "validity_description" to validity, "image_url" to Catalog.image("campaigns", id.toString()),
        "campaign_type" to if (banner as Boolean) "banner" else "promotion", "start_date" to now.plus((from as Int).toLong(), ChronoUnit.DAYS).toEpochMilli(),
        "expiry_date" to now.plus((to as Int).toLong(), ChronoUnit.DAYS).toEpochMilli(), "is_home_screen_banner" to banner, "is_reward" to false)
}.filter { it["expiry_date"].text()!!.toLong() > System.currentTimeMillis() }

private operator fun <T> List<T>.component6() = this[5]

val infoFunctions: Map<String, (Call) -> Any?> = mapOf(
    "connectionTest" to { ok() },
    "project-getProjectVersion" to { ok("data" to obj("version_code" to Catalog.VERSION_CODE), "message" to "") },
    "data-getLocalDataPackages" to { obj("data" to Catalog.dataPackages) },
    "help-updateHelpArticles" to { ok("help_articles" to Catalog.help) },
    "marketing-getMarketingCampaigns" to { ok("data" to campaigns()) },
    "marketing-getHomeScreenMarketingCampaign" to {
        ok("data" to (campaigns().firstOrNull { it["is_home_screen_banner"].text() == "true" && it["start_date"].text()!!.toLong() <= System.currentTimeMillis() }
            ?: refuse("No campaign is running")))
    },
    "leads-submit" to { call ->
        if (call.str("fullName").isEmpty()) refuse("Enter the customer's full name")
        if (!State.validPhone(call.str("phoneNumber"))) refuse("Enter a valid phone number")
        if (call.str("serviceTypeId").isEmpty()) refuse("Choose a service")
        leads += listOf("phoneNumber", "fullName", "userPhoneNumber", "serviceTypeId", "provider_name").associateWith { call.str(it) }
        ok("success_message" to "Thank you: ${call.str("provider_name").ifEmpty { "the provider" }} will call ${call.str("fullName")}")
    },
    "agents-getPendingAgents" to { call ->
        val user = call.user
        ok("agents" to State.users.values.filter { it.registered && it.referredBy == user.referralCode && it.agentStatus == "pending" }.map {
            obj("agent_id" to it.symelixId, "full_name" to "${it.details["name"].text() ?: ""} ${it.details["surname"].text() ?: ""}".trim(),
                "description" to "Joined with your referral code", "country_code" to "27", "phone_number" to it.phone, "agent_status" to it.agentStatus,
                "float_amount" to it.balance, "date" to Instant.ofEpochMilli(it.createdAt).toString().take(10), "referred_by" to user.symelixId)
        })
    },
    "agents-approveAgents" to { call ->
        val user = call.user
        val agent = State.bySymelixId(call.str("agentId"))?.takeIf { it.referredBy == user.referralCode && it.agentStatus == "pending" }
            ?: refuse("This agent is not waiting for your approval")
        val float = call.long("floatAmountInCents")
        if (call.bool("isApproved") && float > 0) {
            if (user.balance < float) refuse("Insufficient balance for this float")
            val reference = call.str("transactionId")
            if (reference in State.references) refuse("This transaction has already been processed")
            State.references += reference
            user.record("agent_float", -float, reference, "Float to agent ${agent.symelixId}")
            agent.record("deposit", float, reference, "Float from ${user.symelixId}")
        }
        agent.agentStatus = if (call.bool("isApproved")) "approved" else "declined"
        ok("success_message" to "Agent ${agent.agentStatus}")
    },
)
