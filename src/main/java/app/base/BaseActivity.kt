/*
 * Base for activities that build their own dependency-injection component on creation and mark the
 * window secure whenever it loses focus. onCreate builds the injector from the application's
 * component, the shared view-model factories and a navigation host bound to this activity, then
 * passes it to the subclass through initComponent.
 */
package app.base

import android.app.com.cbus.CbusApplication
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.di.AppInjector
import app.di.DaggerAppInjector
import app.di.NavigationHost
import app.di2.ViewModelFactories

abstract class BaseActivity: AppCompatActivity() {

    /**
     * Called once per onCreate, after super.onCreate, with a newly built component.
     */
    abstract fun initComponent(appComponents: AppInjector)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the application object is not a CbusApplication.
        val injectorBuilder = DaggerAppInjector.builder()
                .setAppModule((applicationContext as CbusApplication).getComponent())
                .setDependencies(ViewModelFactories.INSTANCE)
                .setNavigationHost(NavigationHost.ActivityHost(this))

        initComponent(injectorBuilder.build())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // The window content is marked secure only while the window has no focus
        when {
            hasFocus -> window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            else -> {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }
}
