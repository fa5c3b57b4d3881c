/*
 * Runs a once-per-second countdown in the given scope and returns its Job.
 */
package app.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

fun countDownTimer(
    scope: CoroutineScope,
    count: Int,
    start: ((CoroutineScope) -> Unit)? = null,
    next: ((Int) -> Unit)? = null,
    finish: (() -> Unit)? = null,
) = scope.launch {
    flow {
        (count downTo 0).forEach {
            delay(1000)
            emit(it)
        }
    }
    .onStart {
        start?.invoke(this@launch)
    }
    .onCompletion {
        finish?.invoke()
    }
    .catch {
        Log.e("countDown", "error", it)
    }
    .collect {
        if(next != null) next(it)
    }
}
