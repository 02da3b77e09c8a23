/*
 * Holds card details fixed at construction: number as digits only, last four characters, expiry
 * and cvc. Static accessors each read one field from a Card passed in, and a null card throws
 * NullPointerException. Name, type, country and address fields are never assigned here, so their
 * accessors return null.
 */
package payment2;

public final class Card {

  private String addressCountry;
  private String addressLine1;
  private String addressLine2;
  private String addressLine3;
  private String addressLine4;

  private String addressPostalCode;

  private String country;
  private String name;
  private String type;
  private String number;
  private String last4digits;
  private Integer expiryMonth;
  private Integer expiryYear;
  private String cvc;

  public Card(String cardNumber, Integer expiryMonth, Integer expiryYear, String cvc) {
    // Removes every non-digit, so "4242 4242 4242 4242" becomes "4242424242424242"; a null
    // cardNumber throws NullPointerException.
    this.number = cardNumber.replaceAll("[^\\d]", "");
    // Taken from the raw input, so separators count: "4242-4242" gives "4242", while "12-34" gives
    // "2-34"; inputs of four characters or fewer are kept whole.
    this.last4digits = cardNumber.length() == 4 || cardNumber.length() <= 4 ?
        cardNumber : cardNumber.substring(cardNumber.length() - 4);

    this.expiryMonth = expiryMonth;

    this.expiryYear = expiryYear;

    this.cvc = cvc;
  }

  public static String getCvc(Card card) {
    return card.cvc;
  }

  public static String getName(Card card) {
    return card.name;
  }

  public static String getAddressLine1(Card card) {
    return card.addressLine1;
  }

  public static String getAddressLine2(Card card) {
    return card.addressLine2;
  }

  public static String getAddressLine3(Card card) {
    return card.addressLine3;
  }

  public static String getAddressLine4(Card card) {
    return card.addressLine4;
  }

  public static String getAddressCountry(Card card) {
    return card.addressCountry;
  }

  public static String getAddressPostalCode(Card card) {
    return card.addressPostalCode;
  }

  public static String getCountry(Card card) {
    return card.country;
  }

  public static String getLast4digits(Card card) {
    return card.last4digits;
  }

  public static String getNumber(Card card) {
    return card.number;
  }

  public static Integer getExpiryMonth(Card card) {
    return card.expiryMonth;
  }

  public static Integer getExpiryYear(Card card) {
    return card.expiryYear;
  }
}
