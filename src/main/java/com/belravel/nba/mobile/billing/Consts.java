package com.belravel.nba.mobile.billing;

/** Values of the subscription billing. */
public class Consts {

    /** What became of a subscription purchase. */
    public enum PurchaseState {
        PURCHASED, CANCELED, REFUNDED, EXPIRED
    }
}
