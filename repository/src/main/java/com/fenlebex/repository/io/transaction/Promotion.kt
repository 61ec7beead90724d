package com.fenlebex.repository.io.transaction

/**
 * Payment plan of a card sale: normal, or months without interest (MSI). transIdentifier is the
 * plan code sent with the sale and printed on the ticket.
 */
enum class Promotion(val transIdentifier: String) {
    A_NORMAL("00"),
    A_3MSI("03"),
    A_6MSI("06"),
    A_9MSI("09"),
    A_12MSI("12"),
    A_18MSI("18"),
    A_24MSI("24")
}
