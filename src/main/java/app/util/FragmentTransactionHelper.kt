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

/** [transaction] under the other names its callers use. */
fun FragmentManager.inTransaction(body: FragmentTransaction.() -> Unit) = transaction(body)

fun FragmentManager.performTransaction(body: FragmentTransaction.() -> Unit) = transaction(body)

fun FragmentManager.commitTransaction(body: FragmentTransaction.() -> Unit) = transaction(body)

fun FragmentManager.perform(body: FragmentTransaction.() -> Unit) = transaction(body)
