package com.bratavan.models

enum class BloodType(val displayName: String) {
    A_POSITIVE("A+"),
    A_NEGATIVE("A-"),
    B_POSITIVE("B+"),
    B_NEGATIVE("B-"),
    AB_POSITIVE("AB+"),
    AB_NEGATIVE("AB-"),
    O_POSITIVE("O+"),
    O_NEGATIVE("O-");

    companion object {
        /**
         * The type whose displayName is [value], or null when none is. For example, "AB-" gives
         * AB_NEGATIVE, while the enum name "AB_NEGATIVE" gives null.
         */
        fun fromString(value: String): BloodType? = values().find { it.displayName == value }
    }
}
