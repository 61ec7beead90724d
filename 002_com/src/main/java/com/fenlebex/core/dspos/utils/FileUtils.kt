/*
 * Reads a bundled asset fully into memory on the IO dispatcher, so callers may suspend from the
 * main thread.
 */
package com.fenlebex.core.dspos.utils

import android.content.Context
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the whole file as bytes. Any failure, including a missing asset, yields null.
 */
suspend fun readAssetBytes(fileName: String, context: Context): ByteArray? =
    withContext(Dispatchers.IO) {
        try {
            // use closes the stream even when reading throws.
            context.assets.open(fileName)
                .use { inputStream ->
                    val buffer = ByteArrayOutputStream()
                    // Copies in 512-byte chunks until read returns -1; an empty asset yields an
                    // empty array, not null.
                    val data = ByteArray(512)
                    var bytesRead: Int
                    while (inputStream.read(data).also { bytesRead = it } != -1) {
                        buffer.write(data, 0, bytesRead)
                    }
                    buffer.toByteArray()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
