package com.bratavan.data

import com.bratavan.models.BloodType
import com.bratavan.models.Donor

/**
 * Sample donors written to an empty database by FirebaseRepository.initializeSampleData.
 */
object MockDataProvider {

    /**
     * The ids are fixed, so seeding twice writes the same nodes again instead of adding copies.
     */
    fun getSampleDonors(): List<Donor> = listOf(
        Donor(
            id = "sample_donor_1",
            name = "Anita Rao",
            bloodType = BloodType.O_POSITIVE,
            age = 29,
            phone = "+911000000001",
            email = "anita.rao@example.com",
            city = "Pune",
            state = "Maharashtra",
            isAvailable = true,
            totalDonations = 6,
            lastDonationDate = "2024-11-02"
        ),
        Donor(
            id = "sample_donor_2",
            name = "Vikram Singh",
            bloodType = BloodType.A_NEGATIVE,
            age = 41,
            phone = "+911000000002",
            email = "vikram.singh@example.com",
            city = "Jaipur",
            state = "Rajasthan",
            isAvailable = true,
            totalDonations = 12,
            lastDonationDate = "2025-01-15"
        ),
        Donor(
            id = "sample_donor_3",
            name = "Meera Nair",
            bloodType = BloodType.B_POSITIVE,
            age = 24,
            phone = "+911000000003",
            email = "meera.nair@example.com",
            city = "Kochi",
            state = "Kerala",
            isAvailable = false,
            totalDonations = 2,
            lastDonationDate = "2025-03-20"
        ),
        Donor(
            id = "sample_donor_4",
            name = "Arjun Das",
            bloodType = BloodType.AB_POSITIVE,
            age = 35,
            phone = "+911000000004",
            email = "arjun.das@example.com",
            city = "Pune",
            state = "Maharashtra",
            isAvailable = true,
            totalDonations = 0,
            lastDonationDate = null
        ),
        Donor(
            id = "sample_donor_5",
            name = "Fatima Khan",
            bloodType = BloodType.O_NEGATIVE,
            age = 31,
            phone = "+911000000005",
            email = "fatima.khan@example.com",
            city = "Hyderabad",
            state = "Telangana",
            isAvailable = true,
            totalDonations = 4,
            lastDonationDate = "2024-08-09"
        ),
        Donor(
            id = "sample_donor_6",
            name = "Rohan Mehta",
            bloodType = BloodType.B_NEGATIVE,
            age = 52,
            phone = "+911000000006",
            email = "rohan.mehta@example.com",
            city = "Ahmedabad",
            state = "Gujarat",
            isAvailable = false,
            totalDonations = 0,
            lastDonationDate = null
        )
    )
}
