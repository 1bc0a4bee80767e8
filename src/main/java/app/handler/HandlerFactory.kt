/*
 * Builds Handlers that can post asynchronous messages, choosing among the Handler.createAsync
 * factory, a three-argument constructor and a plain Handler according to the SDK level. The init
 * block wraps a main-looper async handler as a coroutine dispatcher, and runCatching turns any
 * failure into null.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a context around an async main-looper handler; a failure is swallowed
        val mainContext = runCatching {
            createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // A plain Handler is returned when async is false or the SDK level is below 16.
        return if (async && Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Handler.createAsync is looked up reflectively
                val createAsync = Handler::class.java.getDeclaredMethod(
                    "createAsync", Looper::class.java
                )
                // createAsync is static, so it is invoked with a null receiver.
                createAsync.invoke(null, looper) as Handler
            } else {
                try {
                    // Below level 28, the (Looper, Callback, boolean) constructor is looked up
                    // reflectively, and true is passed as the async flag.
                    val constructor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    constructor.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // no async constructor: fall back to a plain handler
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

}
