/*
 * Three urgency levels a blood request can carry; BloodRequest defaults to NORMAL.
 */
package com.bratavan.models

enum class Urgency {
    CRITICAL,
    URGENT,
    NORMAL
}
