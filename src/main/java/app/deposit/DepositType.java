/*
 * Value holder for one deposit option, made of a type id, a title and an int icon, with field-wise
 * equality, a matching hash and a readable string.
 */
package app.deposit;

import app.ui.state.LayoutUtils;

public final class DepositType {
    public final int icon;
    public final DepositTypeId typeId;
    public final String title;

    public DepositType(DepositTypeId typeId, String title, int icon) {
        this.typeId = typeId;
        this.title = title;
        this.icon = icon;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DepositType)) {
            return false;
        }
        DepositType depositType = (DepositType) other;
        // typeId is compared by identity and title with equals, so a null title on this object
        // throws NullPointerException once the type ids match.
        return this.typeId == depositType.typeId && this.title.equals(depositType.title) && this.icon == depositType.icon;
    }

    public final int hashCode() {
        // Mixes the three fields that equals compares: typeId's hash times 31 and title go through
        // LayoutUtils.hashString, then icon is added.
        return LayoutUtils.hashString(this.typeId.hashCode() * 31, 31, this.title) + this.icon;
    }

    public final String toString() {
        return v.t_2.g(new StringBuilder("DepositType(typeId=").append(this.typeId).append(", title=").append(this.title).append(", icon="), this.icon, ")");
    }
}
