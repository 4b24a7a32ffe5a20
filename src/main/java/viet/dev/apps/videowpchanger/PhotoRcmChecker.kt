/*
 * Loads and imports recommended-item data in the background and gives the listener one Boolean on
 * the main thread. checkDlDataRcmPhoto launches on the IO scope, fetchRcmList asks the activity
 * which items need updating, and processRcmItems loads them all in parallel, imports results in
 * list order and lets the activity turn the tallies into the final answer. Failures report false
 * unless the coroutine was cancelled, in which case the listener is not called.
 */
package viet.dev.apps.videowpchanger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import viet.dev.apps.videowpchanger.activities.MainActivity

class PhotoRcmChecker {
    /**
     * SupervisorJob keeps one failed check from cancelling the scope or other running checks.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The scope is never recreated, so checks started after this call never run their body.
     */
    fun cancel() {
        try {
            scope.cancel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun checkDlDataRcmPhoto(act: MainActivity, from: String, listener: ResultCallback<Boolean>) {
        scope.launch {
            try {
                coroutineScope {
                    fetchRcmList(
                        act, from, listener
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // When cancelled, the caught exception is the cancellation itself, so no result is
                // reported.
                if (!isActive) return@launch
                withContext(Dispatchers.Main) {
                    listener.onResult(false)
                }
            }
        }

    }

    private suspend fun CoroutineScope.fetchRcmList(
        act: MainActivity, from: String, listener: ResultCallback<Boolean>
    ) {
        val items = act.getRcmItemsToUpdate(from)

        // A null or empty list reports false without loading anything.
        if (items.isNullOrEmpty()) {
            if (!isActive) return
            withContext(Dispatchers.Main) {
                listener.onResult(false)
            }
        } else {
            try {
                // supervisorScope stops one failed load from cancelling the others; that failure
                // surfaces at its await instead.
                supervisorScope {
                    processRcmItems(items, act, listener)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (!isActive) return
                withContext(Dispatchers.Main) {
                    listener.onResult(false)
                }
            }
        }
    }

    private suspend fun CoroutineScope.processRcmItems(
        items: List<RecommendItem>, act: MainActivity, listener: ResultCallback<Boolean>
    ) {
        // Every load starts before any is awaited, so downloads overlap.
        val loads = items.map {
            async {
                act.loadRcmData(it)
            }
        }

        var countOk = 0
        var keysOk = ""
        var keysFailed = ""

        // Results are awaited and imported in list order, whatever order the loads finish in.
        loads.forEach { job ->
            if (!isActive) return@forEach
            try {
                val data = job.await()
                // A null result counts as neither accepted nor failed, though items.size still
                // includes it.
                if (data != null) {
                    if (act.importRcmData(data)) {
                        countOk++
                        keysOk += "_${data.item.key}-${data.item.id}-${data.actions.length()}"
                    } else {
                        keysFailed += "_${data.item.key}-${data.item.id}-${data.actions.length()}"
                    }
                }

            } catch (e: Throwable) {
                // A thrown load or import is only logged and adds to neither tally.
                e.printStackTrace()
            }
        }
        if (!isActive) return
        // items.size counts every requested item; with three items, one imported, one null and one
        // throwing, this passes (3, 1, "_key-id-n", "").
        val result = act.onRcmDataDownloaded(
            items.size, countOk, keysOk, keysFailed
        )
        withContext(Dispatchers.Main) {
            listener.onResult(result)
        }
    }

}
