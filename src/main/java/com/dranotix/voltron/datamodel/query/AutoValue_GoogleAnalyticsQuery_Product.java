/*
 * Immutable value holding one product's analytics fields (name, ID, unit price, quantity, major
 * category, ticket type, fees), created through the nested Builder. Because build() refuses to
 * construct an instance while any field is null, every instance has all seven fields set. equals
 * and hashCode depend on that, calling methods on each field without null checks. Equality is
 * defined against any GoogleAnalyticsQuery.Product through its accessors, so it works across
 * implementations of that type.
 */
package com.dranotix.voltron.datamodel.query;

final class AutoValue_GoogleAnalyticsQuery_Product extends GoogleAnalyticsQuery.Product {

  private final String productName;
  private final String productID;
  private final Double unitPrice;
  private final Integer quantity;
  private final String majorCategory;
  private final String ticketType;
  private final Double fees;

  /**
   * Private, and within this class only build() calls it, after confirming that none of the
   * arguments is null.
   */
  private AutoValue_GoogleAnalyticsQuery_Product(
      String productName,
      String productID,
      Double unitPrice,
      Integer quantity,
      String majorCategory,
      String ticketType,
      Double fees) {
    this.productName = productName;
    this.productID = productID;
    this.unitPrice = unitPrice;
    this.quantity = quantity;
    this.majorCategory = majorCategory;
    this.ticketType = ticketType;
    this.fees = fees;
  }

  @Override
  String productName() {
    return productName;
  }

  @Override
  String productID() {
    return productID;
  }

  @Override
  Double unitPrice() {
    return unitPrice;
  }

  @Override
  Integer quantity() {
    return quantity;
  }

  @Override
  String majorCategory() {
    return majorCategory;
  }

  @Override
  String ticketType() {
    return ticketType;
  }

  @Override
  Double fees() {
    return fees;
  }

  @Override
  public String toString() {
    return "Product{"
         + "productName=" + productName + ", "
         + "productID=" + productID + ", "
         + "unitPrice=" + unitPrice + ", "
         + "quantity=" + quantity + ", "
         + "majorCategory=" + majorCategory + ", "
         + "ticketType=" + ticketType + ", "
         + "fees=" + fees
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's accessors rather than its fields, so any Product
    // implementation with equal values counts as equal.
    if (o instanceof GoogleAnalyticsQuery.Product) {
      GoogleAnalyticsQuery.Product that = (GoogleAnalyticsQuery.Product) o;
      // Doubles compare with Double.equals, so 0.0 and -0.0 are unequal while NaN equals NaN; each
      // comparison dereferences a field, relying on build() having rejected nulls.
      return (this.productName.equals(that.productName()))
           && (this.productID.equals(that.productID()))
           && (this.unitPrice.equals(that.unitPrice()))
           && (this.quantity.equals(that.quantity()))
           && (this.majorCategory.equals(that.majorCategory()))
           && (this.ticketType.equals(that.ticketType()))
           && (this.fees.equals(that.fees()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 (int overflow simply wraps) and then XORs
    // in the next field's hash, so swapping two field values usually changes the result; this
    // stays consistent with equals because both use the same seven fields.
    int h = 1;
    h *= 1000003;
    h ^= this.productName.hashCode();
    h *= 1000003;
    h ^= this.productID.hashCode();
    h *= 1000003;
    h ^= this.unitPrice.hashCode();
    h *= 1000003;
    h ^= this.quantity.hashCode();
    h *= 1000003;
    h ^= this.majorCategory.hashCode();
    h *= 1000003;
    h ^= this.ticketType.hashCode();
    h *= 1000003;
    h ^= this.fees.hashCode();
    return h;
  }

  static final class Builder extends GoogleAnalyticsQuery.Product.Builder {
    private String productName;
    private String productID;
    private Double unitPrice;
    private Integer quantity;
    private String majorCategory;
    private String ticketType;
    private Double fees;
    Builder() {
    }
    /**
     * Copies all seven values from any Product, so a caller can override a few setters and build a
     * modified copy.
     */
    Builder(GoogleAnalyticsQuery.Product source) {
      this.productName = source.productName();
      this.productID = source.productID();
      this.unitPrice = source.unitPrice();
      this.quantity = source.quantity();
      this.majorCategory = source.majorCategory();
      this.ticketType = source.ticketType();
      this.fees = source.fees();
    }
    /**
     * Setters accept null without complaint; an unset or nulled field is only reported when
     * build() runs.
     */
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductName(String productName) {
      this.productName = productName;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setProductID(String productID) {
      this.productID = productID;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setUnitPrice(Double unitPrice) {
      this.unitPrice = unitPrice;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setQuantity(Integer quantity) {
      this.quantity = quantity;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setMajorCategory(String majorCategory) {
      this.majorCategory = majorCategory;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setTicketType(String ticketType) {
      this.ticketType = ticketType;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product.Builder setFees(Double fees) {
      this.fees = fees;
      return this;
    }
    @Override
    public GoogleAnalyticsQuery.Product build() {
      // Collects the names of every unset field before failing, so one exception lists them all;
      // for example, leaving quantity and fees unset gives "Missing required properties: quantity
      // fees".
      String missing = "";
      if (this.productName == null) {
        missing += " productName";
      }
      if (this.productID == null) {
        missing += " productID";
      }
      if (this.unitPrice == null) {
        missing += " unitPrice";
      }
      if (this.quantity == null) {
        missing += " quantity";
      }
      if (this.majorCategory == null) {
        missing += " majorCategory";
      }
      if (this.ticketType == null) {
        missing += " ticketType";
      }
      if (this.fees == null) {
        missing += " fees";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GoogleAnalyticsQuery_Product(
          this.productName,
          this.productID,
          this.unitPrice,
          this.quantity,
          this.majorCategory,
          this.ticketType,
          this.fees);
    }
  }

}
