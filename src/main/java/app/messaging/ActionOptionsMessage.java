/*
 * Agent chat item that carries prompt text, a list of ChatOption entries and an allowMultiple
 * flag, which the cell builder turns into action buttons.
 */
package app.messaging;

import java.util.Date;
import java.util.List;

public final class ActionOptionsMessage extends PhoneFieldSubmitter {
    public final boolean allowMultiple;
    public final List options;
    public final String text;

    public ActionOptionsMessage(Date date, String str, Agent agent, String str2, List list, boolean z) {
        super(date, str, agent);
        this.text = str2;
        this.options = list;
        this.allowMultiple = z;
    }
}
