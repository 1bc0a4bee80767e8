/*
 * Shorthands that get system services and helpers from a Context. JvmName lets Java call them as
 * static ContextExtensions methods. A missing service makes the non-null cast throw.
 */
@file:JvmName("ContextExtensions")

package app.util

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager

fun connectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun inputMethodManager(context: Context): InputMethodManager =
    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Each call builds a new FingerprintUtil, and nothing is cached.
 */
fun fingerprintManager(context: Context): FingerprintUtil = FingerprintUtil.getInstance(context)

/** Builds an alert with [body] and shows it. */
fun alert(context: Context, body: AlertDialog.Builder.() -> Unit): AlertDialog =
    AlertDialog.Builder(context).apply(body).show()
