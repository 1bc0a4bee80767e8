/*
 * Hosts the passcode screens inside fragment_container and decides where Back leads. onCreate
 * reads IS_FROM_ACCOUNTS_SCREEN into fromAccountsScreen. In one transaction it then either opens
 * passcode setup (when the flag is true) or adds a PasscodePromptFragment (when it is false or
 * absent), and puts that first step on the back stack. onBackPressed reads the same flag: true
 * returns to LoginActivity asking it to show account choice, otherwise the top fragment and the
 * back-stack depth decide. onUserInteraction passes every touch or key event on to an attached
 * ChooseAccountFragment.
 */
package android.app.com.cbus.features.login

import android.app.com.cbus.features.login.login.LoginActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.auth.ui.ChooseAccountFragment
import app.auth.ui.PasscodeNavigator
import app.auth.ui.PasscodePromptFragment
import extensions.startActivity
import app.util.transaction
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R

class AltAuthActivity : AppCompatActivity() {

    /**
     * Null only when the launching intent carries no extras, because Bundle.getBoolean gives false
     * for a missing key; null takes the same paths as false.
     */
    private var fromAccountsScreen:Boolean? = false

    fun hideLogo(){
        findViewById<ImageView>(R.id.logo).visibility = View.GONE
    }

    fun showLogo(){
        findViewById<ImageView>(R.id.logo).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
                // also returns its non-null receiver, so the run block below runs only when the
                // flag is null.
                fromAccountsScreen?.also {
                    when(fromAccountsScreen){
                        true -> {
                            startActivity(LoginActivity::class) {
                                putExtra(
                                    "showChooseAccount",
                                    true
                                )
                            }
                            finish()
                        }
                        else -> {
                            // A ChooseAccountFragment on top ends this activity and those below it
                            // in the task. Otherwise the back stack is popped while it holds two
                            // or more entries (3 leaves 2). At 1, the entry added in onCreate, the
                            // activity finishes instead of emptying the container.
                            val frag = supportFragmentManager.fragments.last()
                            when (frag) {
                                is ChooseAccountFragment -> finishAffinity()
                                else -> when (supportFragmentManager.backStackEntryCount) {
                                    in 2..Integer.MAX_VALUE -> supportFragmentManager.popBackStack()
                                    else -> finish()
                                }
                            }
                        }
                    }
                }?: run {
                    val frag = supportFragmentManager.fragments.last()
                    when (frag) {
                        is ChooseAccountFragment -> finishAffinity()
                        else -> when (supportFragmentManager.backStackEntryCount) {
                            in 2..Integer.MAX_VALUE -> supportFragmentManager.popBackStack()
                            else -> finish()
                        }

                    }
                }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val extras = intent.extras
        fromAccountsScreen = extras?.getBoolean("IS_FROM_ACCOUNTS_SCREEN")
        extras?.getBoolean("IS_FIRST_LOGIN")

        // A re-created activity starts its flow again: the screens the system restored hold no
        // navigator.
        if (savedInstanceState != null) supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.transaction {
            fromAccountsScreen?.let {
                if(fromAccountsScreen == true){
                    navigateToPasscodeSetup()
                    addToBackStack(null)
                } else  {
                    addPasscodePrompt()
                    addToBackStack(null)
                }
            } ?: run {
                addPasscodePrompt()
                addToBackStack(null)
            }
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key event calls startTimeout on the first ChooseAccountFragment attached;
        // nothing happens when none is.
        val chooseAccountFragment = supportFragmentManager.fragments.find { it is ChooseAccountFragment }
        chooseAccountFragment?.run {
            (chooseAccountFragment as ChooseAccountFragment).startTimeout()
        }
    }

    /**
     * The prompt is handed a navigator bound to this activity's container and
     * supportFragmentManager.
     */
    private fun FragmentTransaction.addPasscodePrompt() =
        add(
            R.id.fragment_container,
            PasscodePromptFragment.companion.newInstance(
                PasscodeNavigator(
                    R.id.fragment_container,
                    supportFragmentManager,
                    true
                )
            )
        )


    private fun FragmentTransaction.navigateToPasscodeSetup() =
        PasscodeNavigator(
            R.id.fragment_container,
            supportFragmentManager,
            true
        ).navigateToSetup()
}
