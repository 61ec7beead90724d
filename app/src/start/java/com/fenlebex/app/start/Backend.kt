package com.fenlebex.app.start

import android.content.Context
import com.fenlebex.android.repository.database.entities.MsiConfig
import com.fenlebex.android.repository.database.entities.StoreUser
import com.fenlebex.android.repository.database.repository.StoreConfigRepository
import com.fenlebex.android.repository.database.repository.StoreUserRepository
import com.fenlebex.commons.repository.preference.Preference
import com.fenlebex.repository.servicies.ServiceFactory
import com.fenlebex.stubs.server.BackendServer
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/** What the app has before a screen opens: the backend (stubs/server on this machine), a logged-in store user, the terminal. */
object Backend {
    fun start(app: Context, user: String = System.getProperty("user", "cajero")): BackendServer {
        // Android creates the manifest's providers at process start; Robolectric only when one is asked for
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.fenlebex.app.com.squareup.picasso")
        val server = BackendServer()
        server.start(0)
        server.useAsBackend()
        StoreUserRepository(app).saveStoreUser(ServiceFactory.gson.fromJson(server.backend().user(user), StoreUser::class.java))
        StoreConfigRepository(app).saveStoreConfig(true, MsiConfig(months3 = true, months6 = true, months12 = true, minimumAmount = 300.0), false)
        Preference.getInstance().saveTerminalId(System.getProperty("terminal", "D60-0001"))
        // backend=down: the backend stops answering (no connection), as when the network is lost
        if (System.getProperty("backend") == "down") server.stop()
        return server
    }
}
