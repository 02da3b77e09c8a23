/*
 * Two-valued enum whose constants are lowercase: account and subaccount.
 */
package payment2;

public enum AccountType {
  account,
  subaccount;
  private AccountType() {
  }
}
