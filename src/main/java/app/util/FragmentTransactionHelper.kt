@file:JvmName("FragmentTransactionHelper")

package app.util

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/** Begins a transaction on this manager, lets [body] fill it and commits it. */
fun FragmentManager.transaction(body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    transaction.commit()
}
