/*
 * Time frequencies, each paired with a lowercase string value.
 */
package com.dralevan.velrerio.network

enum class Frequency(val value: String) {
    DAILY("daily"),
    MONTHLY("monthly"),
    WEEKLY("weekly"),
}
