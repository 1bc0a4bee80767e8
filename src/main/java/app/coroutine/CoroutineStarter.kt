/*
 * Starts suspend blocks at once on the calling thread instead of sending them through a
 * dispatcher, and uses internal coroutine members, which the file-level suppression allows. The
 * two startCoroutineUndispatched extensions put the completion's thread context in place around
 * the first run, then pass a thrown exception or an immediate result to the completion, and leave
 * it untouched when the block suspends. runUndispatched returns the outcome to its caller instead:
 * it completes the scope coroutine through makeCompletingOnce, then returns the unboxed value,
 * throws the failure, or returns COROUTINE_SUSPENDED while the block or its children are still
 * running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

// Runs the block right away in the caller's thread, with the completion's thread context installed
fun<T> (suspend () -> T).startCoroutineUndispatched(
    completion: Continuation<T>
) {
    // The completion goes through the debug-probe hook, and the continuation that comes back is
    // the one both started and resumed.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // The restore sits in finally, so the caller's thread context is put back even when
            // the block throws on its first run.
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        // Returning here keeps a failed start from also being resumed with a success below.
        return
    }
    // When the block suspends, it resumes the completion itself later, so resuming it here as well
    // would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Same steps as the receiverless version, with receiver passed to the block as its receiver.
 */
fun<R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Starts the block in place and returns its final state, or COROUTINE_SUSPENDED if it has not completed yet
internal fun<T, R> ScopeCoroutine<in T>.runUndispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        // The scope coroutine itself is the completion, and no thread context is changed here.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A throw during the first run becomes a failed state, so it goes through the same
        // completion path as a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // The block has finished but children are still running, so the caller suspends until the
    // scope completes.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val continuation = uCont
        // The trace is recovered only when recovery is enabled and uCont can serve as a stack
        // frame; otherwise the original cause is thrown.
        val recoveredCause = if (RECOVER_STACK_TRACES && continuation is CoroutineStackFrame)
            recoverStackTrace(cause, continuation)
        else
            cause
        throw recoveredCause
    }
    // unboxState removes the internal wrapper that the job state may put around a plain result.
    return state.unboxState()
}
