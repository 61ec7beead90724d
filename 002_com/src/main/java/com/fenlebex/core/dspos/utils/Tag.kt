/*
 * Enumerates the EMV tags the app can name, each carrying its tag bytes read as one integer, such
 * as 0x5F20, and a readable label. fromTagValue maps a number decoded from TLV data back to its
 * entry. UNKNOWN catches every number not listed, so EmvTags still turns unlisted tags into list
 * entries.
 */
package com.fenlebex.core.dspos.utils

enum class Tag {
	TAG_5F20(0x5F20, "Cardholder Name"),
	TAG_4F(0x4F, "Application Identifier (AID) Card"),
	TAG_5F24(0x5F24, "Application Expiration Date"),
	TAG_9F16(0x9F16, "Merchant Identifier"),
	TAG_9F21(0x9F21, "Transaction Time"),
	TAG_9A(0x9A, "Transaction Date"),
	TAG_9F02(0x9F02, "Amount, Authorised"),
	TAG_9F03(0x9F03, "Amount, Other"),
	TAG_9F34(0x9F34, "Cardholder Verification Method (CVM) Results"),
	TAG_9F12(0x9F12, "Application Preferred Name"),
	TAG_9F06(0x9F06, "Application Identifier (AID) Terminal"),
	TAG_5F30(0x5F30, "Service Code"),
	TAG_9F4E(0x9F4E, "Merchant Name And Location"),
	TAG_5A(0x5A, "Application Primary Account Number (PAN)"),
	TAG_57(0x57, "Track 2 Equivalent Data"),
	TAG_9F10(0x9F10, "Issuer Application Data"),
	TAG_82(0x82, "Application Interchange Profile"),
	TAG_8E(0x8E, "Cardholder Verification Method (CVM) List"),
	TAG_5F25(0x5F25, "Application Effective Date"),
	TAG_9F07(0x9F07, "Application Usage Control"),
	TAG_9F0D(0x9F0D, "Issuer Action Code Default"),
	TAG_9F0E(0x9F0E, "Issuer Action Code Denial"),
	TAG_9F0F(0x9F0F, "Issuer Action Code Online"),
	TAG_9F26(0x9F26, "Application Cryptogram"),
	TAG_9F27(0x9F27, "Cryptogram Information Data"),
	TAG_9F36(0x9F36, "Application Transaction Counter (ATC)"),
	TAG_9C(0x9C, "Transaction Type"),
	TAG_9F33(0x9F33, "Terminal Capabilities"),
	TAG_9F37(0x9F37, "Unpredictable Number"),
	TAG_9F39(0x9F39, "Point Of Service (POS) Entry Mode"),
	TAG_9F40(0x9F40, " Additional Terminal Capabilities"),
	TAG_95(0x95, "Terminal Verification Results"),
	TAG_9B(0x9B, "Transaction Status Information"),
	TAG_84(0x84, "Dedicated File (DF) Name"),
	TAG_5F2A(0x5F2A, "Transaction Currency Code"),
	TAG_5F34(0x5F34, "Application Primary Account Number (PAN) Sequence Number"),
	TAG_9F09(0x9F09, "Application Version Number"),
	TAG_9F1A(0x9F1A, "Terminal Country Code"),
	TAG_9F1E(0x9F1E, "Interface Device (IFD) Serial Number"),
	TAG_9F35(0x9F35, "Terminal Type"),
	TAG_9F41(0x9F41, "Transaction Sequence Counter"),
	TAG_9F53(0x9F53, "Unknown tag"),
	TAG_5F28(0x5F28, "Issuer Country Code"),
	TAG_9F4C(0x9F4C, "ICC Dynamic Number"),
	TAG_8A(0x8A, "Authorisation Response Code"),
	TAG_50(0x50, "Application Label"),
	/**
	 * Shares its label with TAG_9F09 but has a different value, so the label alone cannot tell
	 * them apart.
	 */
	TAG_9F08(0x9F08, "Application Version Number"),
	TAG_70(0x70, "EMV Proprietary Template"),
	TAG_C0(0xC0, "KSN"),
	TAG_C2(0xC2, "All tags information"),
	TAG_91(0x91, "Issuer Authentication Data"),
	/**
	 * Built with the no-argument constructor, so its value is 0 and its description is empty.
	 */
	UNKNOWN();

	/**
	 * Both fields are var on shared enum constants, so assigning one changes it for every user of
	 * that constant.
	 */
	var value = 0
    var description = ""

    constructor(value: Int, description: String) {
        this.value = value
        this.description = description
    }

    constructor() {}

    companion object {
        fun fromTagValue(value: Int): Tag {
            // Linear scan over a fresh values() array, returning the first entry whose value
            // matches: 0x9F02 gives TAG_9F02, and 0x1234 gives UNKNOWN.
            for (t in values()) if (value == t.value) return t
            return UNKNOWN
        }
    }
}
