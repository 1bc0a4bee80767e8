/*
 * Base for fragments that build their own injection component in onCreate, ask subclasses to
 * reload after their view is destroyed, and offer shared dialog helpers. Both disclaimer helpers
 * inflate the same disclaimer layout into an AlertDialog with a title, a message and an OK button
 * that only dismisses. One takes the message as a string resource and the other as a ready string.
 * The two error-dialog helpers wrap a callback in a connection or offline dialog and show it
 * through the fragment manager, tagged with the dialog's class name.
 */
package app.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.com.cbus.CbusApplication
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.di.AppInjector
import app.di.DaggerAppInjector
import app.di.NavigationHost
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import app.ui.ConnectionErrorDialog
import app.ui.OfflineErrorDialog
import app.di2.ViewModelFactories

abstract class BaseFragment : Fragment() {

    /**
     * Receives a new component on every onCreate.
     */
    abstract fun injectComponent(appComponents: AppInjector)
    /**
     * Runs from onDestroyView, so it can run several times during the fragment's life.
     */
    abstract fun refresh()

    /**
     * Both dismiss helpers ignore the button index and only close the dialog.
     */
    private fun dismissOkDialog(
            di: DialogInterface,
            which: Int
    ) = di.dismiss()

    private fun dismissMessageDialog(
            di: DialogInterface,
            which: Int
    ) = di.dismiss()

    /**
     * Use when the message is a string resource; it is resolved with getString, which needs the
     * fragment attached.
     */
    @SuppressLint("InflateParams")
    protected fun showDisclaimerRes(
            @StringRes titleRes: Int,
            @StringRes msgRes: Int
    ) {
        val alert = AlertDialog
                .Builder(context)
                .create()
        val inflater = alert.layoutInflater
        // Inflated without a parent because the dialog has no view yet, which is what the lint
        // suppression on this method covers.
        val view = inflater.inflate(R.layout.view_disclaimer, null)
        view.findViewById<TextView>(R.id.message).text = getString(msgRes)
        alert.setView(view)
        alert.setTitle(titleRes)
        // The button label is a literal, not a string resource, so it is not translated.
        alert.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "OK"
        ) { di: DialogInterface, which: Int -> dismissOkDialog(di, which) }
        // Back press and touches outside the dialog close it with the same effect as OK.
        alert.setCancelable(true)
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * Same dialog as showDisclaimerRes, for a message already built as a string.
     */
    protected fun showDisclaimer(
            @StringRes titleRes: Int,
            message: String
    ) {
        val alert = AlertDialog
                .Builder(context)
                .create()
        val inflater = alert.layoutInflater
        val view = inflater.inflate(R.layout.view_disclaimer, null)
        view.findViewById<TextView>(R.id.message).text = message
        alert.setView(view)
        alert.setTitle(titleRes)
        alert.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "OK"
        ) { di: DialogInterface, which: Int -> dismissMessageDialog(di, which) }
        alert.setCancelable(true)
        alert.setCanceledOnTouchOutside(true)
        alert.show()
    }

    /**
     * fragmentManager!! throws if the fragment is not attached when this is called.
     */
    protected fun showConnectionErrorDialog(runnable: () -> Unit) =
            ConnectionErrorDialog.FACTORY.create(runnable).show(
                    fragmentManager!!,
                    ConnectionErrorDialog::class.java.simpleName
            )

    /**
     * Same as showConnectionErrorDialog but for the offline dialog; it also throws when the
     * fragment is not attached.
     */
    protected fun showOfflineErrorDialog(runnable: () -> Unit) =
            OfflineErrorDialog.FACTORY.create(runnable).show(
                    fragmentManager!!,
                    OfflineErrorDialog::class.java.simpleName
            )

    // Builds the app component for this fragment and hands it to injectComponent
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // context!! throws if onCreate runs while the fragment has no context. FragmentHost ties
        // navigation to this fragment rather than to its activity.
        val injectorBuilder = DaggerAppInjector.builder()
            .setAppModule((context!!.applicationContext as CbusApplication).getComponent())
            .setDependencies(ViewModelFactories.INSTANCE)
            .setNavigationHost(NavigationHost.FragmentHost(this))

        // Each run of onCreate builds a new component, and injectComponent receives it after the
        // superclass call.
        injectComponent(injectorBuilder.build())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Subclasses reload on every onDestroyView, after the superclass call.
        refresh()
    }
}
