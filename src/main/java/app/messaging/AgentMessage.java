/*
 * Agent chat item whose displayName field holds the text shown in an agent message cell.
 */
package app.messaging;

import java.util.Date;

public final class AgentMessage extends PhoneFieldSubmitter {
    public final String displayName;

    public AgentMessage(Date date, String str, Agent agent, String str2) {
        super(date, str, agent);
        this.displayName = str2;
    }
}
