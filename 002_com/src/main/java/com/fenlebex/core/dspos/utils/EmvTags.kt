/*
 * Decodes a TLV hex string into a list of EmvTag, one per child element, searchable by tag number,
 * Tag entry or hex text; each search returns the first match.
 */
package com.fenlebex.core.dspos.utils

class EmvTags(tlv: String) : ArrayList<EmvTag>() {
    // ArrayList.remove(int) has the same JVM signature
    @JvmName("removeTag")
    fun remove(index: Int): EmvTag {
        return removeAt(index)
    }

    fun findByTag(tag: Int): EmvTag? {
        for (t in this)
            if (t.tag == tag) return t
        return null
    }

    fun findByTag(tag: Tag): EmvTag? {
        for (t in this)
            if (t.tag == tag.value) return t
        return null
    }

    /**
     * Hex is parsed per element: "9F02" finds 0x9F02, and an empty list returns null without
     * parsing.
     */
    fun findByTag(tag: String): EmvTag? {
        for (t in this)
            if (t.tag == tag.toInt(16)) return t
        return null
    }

    init {
        try {
            val tlvDecoder = Tlv(tlv)
            for (tlvTag in tlvDecoder.getChildren()!!) {
                val t = Tag.fromTagValue(tlvTag.getTag())
                val emvTag = EmvTag(tlvTag.getTag(), t, tlvTag.valueAsHexString)
                add(emvTag)
            }
        } catch (e: Tlv.TlvException) {
            e.printStackTrace()
        }
    }
}
