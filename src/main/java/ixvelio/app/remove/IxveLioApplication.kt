/*
 * Stores itself in instance so code without a Context can reach the application (UserPreferences
 * reads its preferences through it), initializes Firebase, then builds the Koin dependency graph
 * from appModule. The order matters only in that each step runs before any activity is created.
 */
package ixvelio.app.remove

import android.app.Application
import firebase.FirebaseApp
import ixvelio.app.remove.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class IxveLioApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        // A new application instance (as in each test) replaces the previous graph.
        stopKoin()
        startKoin {
            androidContext(this@IxveLioApplication)
            modules(appModule)
        }
    }

    companion object {
        /**
         * Being lateinit, reading it before onCreate has run throws
         * UninitializedPropertyAccessException instead of returning null.
         */
        lateinit var instance: IxveLioApplication
    }
}
