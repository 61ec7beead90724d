/*
 * Kind of a customer contact: e-mail address or cellphone number.
 */
package com.fenlebex.repository.io

enum class ContactType {
    EMAIL, CELLPHONE
}
