/*
 * Checks that the app's manifest and resources reach the Robolectric host: the package name
 * matches and the application label resolves to the app_name string.
 */
package com.symelix.qwilihub

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test fun appResourcesAndManifestReachTheHost() {
        val context: Context = ApplicationProvider.getApplicationContext()
        assertEquals("com.symelix.qwilihub", context.packageName)
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))
    }
}
