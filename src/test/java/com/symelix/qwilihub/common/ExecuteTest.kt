/*
 * Checks the execute extension on FirebaseFunctions against a BackendServer started on a free port
 * before each test. setUp writes that server's address into AppPreferences as base_url so execute
 * calls it, and tearDown stops the server. A call that succeeds comes back as ResultOf.Success
 * wrapping the callable's result. An unknown function or an unreachable server comes back as
 * ResultOf.Failure rather than as an exception.
 */
package com.symelix.qwilihub.common

import androidx.test.core.app.ApplicationProvider
import backend.server.BackendServer
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.FirebaseFunctionsException
import com.symelix.qwilihub.common.ext.execute
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Calls go to preferences.baseUrl + name and come back as ResultOf, never thrown. */
@RunWith(RobolectricTestRunner::class)
class ExecuteTest {
    private lateinit var server: HttpServer
    private lateinit var preferences: AppPreferences

    @Before fun setUp() {
        // Port 0 lets the OS choose a free port; server.address.port reads the chosen one back.
        server = BackendServer.start(0)
        preferences = AppPreferences.getInstance(ApplicationProvider.getApplicationContext())
        // commit() writes synchronously, so the address is stored before any test calls execute.
        preferences.sharedPreferences.edit()
            .putString("base_url", "http://127.0.0.1:${server.address.port}/").commit()
    }

    @After fun tearDown() = server.stop(0)

    @Test fun answeringFunctionGivesSuccessAndAFailingOneGivesFailure() = runBlocking {
        val functions = FirebaseFunctions.getInstance()

        val answer = functions.execute("project-getProjectVersion", preferences = preferences)
        val data = (answer as ResultOf.Success).value.data as Map<*, *>
        assertEquals(true, data["success"])

        // The server answers an unknown name with an error that the Firebase client maps to
        // Code.NOT_FOUND inside the Failure.
        val failure = functions.execute("no-such-function", mapOf("a" to 1), preferences)
        val error = (failure as ResultOf.Failure).throwable
        assertTrue(error is FirebaseFunctionsException)
        assertEquals(FirebaseFunctionsException.Code.NOT_FOUND, (error as FirebaseFunctionsException).code)
    }

    @Test fun unreachableServerGivesFailure() = runBlocking {
        // Stopping the server first leaves nothing listening at base_url, so the call cannot
        // connect.
        server.stop(0)
        val result = FirebaseFunctions.getInstance().execute("connectionTest", preferences = preferences)
        assertTrue(result is ResultOf.Failure)
    }
}
