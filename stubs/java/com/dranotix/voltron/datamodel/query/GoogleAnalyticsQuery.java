// Stand-in for the maker's networking library (voltron): the measurement hit the analytics client
// sends, built field by field and flattened to query parameters by queryMap().
package com.dranotix.voltron.datamodel.query;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleAnalyticsQuery {
    private final Map<String, String> params;

    private GoogleAnalyticsQuery(Map<String, String> params) {
        this.params = params;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** A fresh, modifiable copy of the hit's parameters. */
    public Map<String, String> queryMap() {
        return new LinkedHashMap<>(params);
    }

    public static final class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<Product> products = new ArrayList<>();

        Builder() {
            params.put("v", "1");
        }

        private Builder put(String key, Object value) {
            if (value != null) params.put(key, String.valueOf(value));
            return this;
        }

        public Builder setAppVersion(String value) { return put("av", value); }
        public Builder setArtistName(String value) { return put("cd1", value); }
        public Builder setVenueName(String value) { return put("cd2", value); }
        public Builder setArtistIdentifier(String value) { return put("cd3", value); }
        public Builder setVenueIdentifier(String value) { return put("cd4", value); }
        public Builder setEventID(String value) { return put("cd5", value); }
        public Builder setStartDate(String value) { return put("cd6", value); }
        public Builder setProductAction(String value) { return put("pa", value); }
        public Builder setScreenName(String value) { return put("cd", value); }
        public Builder setTransactionID(String value) { return put("ti", value); }
        public Builder setTransactionRevenue(Double value) { return put("tr", value); }
        public Builder setCurrencyCode(String value) { return put("cu", value); }

        public Builder setProducts(List<Product> value) {
            products.clear();
            products.addAll(value);
            return this;
        }

        public GoogleAnalyticsQuery build() {
            Map<String, String> all = new LinkedHashMap<>(params);
            for (int i = 0; i < products.size(); i++) {
                Product p = products.get(i);
                String prefix = "pr" + (i + 1);
                all.put(prefix + "nm", p.productName());
                all.put(prefix + "id", p.productID());
                all.put(prefix + "pr", String.valueOf(p.unitPrice()));
                all.put(prefix + "qt", String.valueOf(p.quantity()));
                all.put(prefix + "ca", p.majorCategory());
                all.put(prefix + "va", p.ticketType());
                all.put(prefix + "cm1", String.valueOf(p.fees()));
            }
            return new GoogleAnalyticsQuery(all);
        }
    }

    public abstract static class Product {
        abstract String productName();
        abstract String productID();
        abstract Double unitPrice();
        abstract Integer quantity();
        abstract String majorCategory();
        abstract String ticketType();
        abstract Double fees();

        public static Builder builder() {
            return new AutoValue_GoogleAnalyticsQuery_Product.Builder();
        }

        public abstract static class Builder {
            public abstract Builder setProductName(String productName);
            public abstract Builder setProductID(String productID);
            public abstract Builder setUnitPrice(Double unitPrice);
            public abstract Builder setQuantity(Integer quantity);
            public abstract Builder setMajorCategory(String majorCategory);
            public abstract Builder setTicketType(String ticketType);
            public abstract Builder setFees(Double fees);
            public abstract Product build();
        }
    }
}
