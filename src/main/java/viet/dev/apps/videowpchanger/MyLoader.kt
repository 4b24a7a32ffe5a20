/*
 * Runs caller-supplied work in one shared coroutine scope on Dispatchers.Default and hands the
 * results back on Dispatchers.Main. Every start method launches into that scope, so calling cancel
 * stops all outstanding jobs at once. The result-returning variants catch any throwable from the
 * background work and deliver null instead. They skip delivery when the scope is no longer active.
 */
package viet.dev.apps.videowpchanger

import kotlinx.coroutines.*

open class MyLoader {
    // Shared by every start method; the SupervisorJob keeps one failing child from cancelling its
    // siblings.
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * send all job to here to manage their lifecycle
     */
    fun cancel(){
        try{
            // Cancelling the scope is permanent, so this loader cannot run new jobs afterwards.
            scope.cancel()
        }catch (t:Throwable){
            t.printStackTrace()
        }
    }

    fun startJobInBgOnly(listener: JobListener){
        try {
            scope.launch {
                try{
                    listener.run()
                }catch (t:Throwable){
                    t.printStackTrace()
                }
                try{
                    listener.finish()
                }catch (t:Throwable){
                    t.printStackTrace()
                }

            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            // Reached only if launch itself throws, so finish still runs, here on the caller's
            // thread.
            listener.finish()
        }
    }

    fun startJobOnMainThread(listener:Completion){
        scope.launch(Dispatchers.Main) {
            listener.onComplete()
        }
    }
    // Returns the Job so the caller can cancel this one delayed callback without cancelling the
    // whole scope.
    fun startDelay(delay: Long, listener:Completion): Job {
        return scope.launch {
            delay(delay)
            if (!isActive){ return@launch }

            withContext(Dispatchers.Main){
                listener.onComplete()
            }
        }
    }

    fun <P, T>startJobWithArg(
        arg: P,
        listener: AsyncFunction<P, T>
    ): Job? {
        var job: Job? = null
        try {
            job = scope.launch{
                try{
                    val res = listener.runInBackground(arg)

                    // Drops the result if cancel() was called while the background work ran.
                    if (!isActive){ return@launch }

                    withContext(Dispatchers.Main){
                        listener.onResult(res)
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()
                    // A cancellation thrown inside the work also lands here; the inactive check
                    // keeps it from turning into a null result.
                    if (!isActive){ return@launch }

                    withContext(Dispatchers.Main){
                        listener.onResult(null)
                    }
                }


            }
        } catch (t:Throwable){
            t.printStackTrace()
            // Here the null result arrives on the calling thread, and the method returns null
            // because no job was created.
            listener.onResult(null)
        }
        return job
    }

    fun <T>startJob(listener: AsyncCallable<T>){
        try {
            scope.launch {
                try{
                    val res = listener.runInBackground()

                    if (!isActive){ return@launch }

                    withContext(Dispatchers.Main){
                        listener.onResult(res)
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()

                    if (!isActive){ return@launch }
                    withContext(Dispatchers.Main){
                        listener.onResult(null)
                    }
                }
            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onResult(null)
        }
    }


    // Same result and null-on-failure flow as startJob, but the whole params array is passed to
    // the work.
    fun <P, T> startJobWithParams(listener: BackgroundTask<P, T>, params: Array<P>){
        try {
            scope.launch {
                try{
                    val res = listener.runInBackground(params)

                    if (!isActive){ return@launch }

                    withContext(Dispatchers.Main){
                        listener.onResult(res)
                    }
                }catch (ex:Throwable){
                    ex.printStackTrace()

                    if (!isActive){ return@launch }

                    withContext(Dispatchers.Main){
                        listener.onResult(null)
                    }
                }


            }
        }catch (ex:Throwable){
            ex.printStackTrace()
            listener.onResult(null)
        }

    }
}
