/*
 * Three states the country picker can be in: open, closed or dismissed.
 */
package com.dranotix.prepurchase

enum class TMCountryPicker {
    OPEN,
    CLOSED,
    DISMISSED
}
