package com.melrarex.lavasdk.internal

// Reusable holder for a singleton created lazily from one argument
internal open class SingletonCompanion<out T, in A>(creator: (context: A) -> T) {

    /**
     * Volatile so the unsynchronized first read sees a fully published instance.
     */
    @Volatile
    private var instance: T? = null

    val init: (A) -> T = creator

    fun getInstance(): T? = instance

    /**
     * Double-checked locking: the argument is used only on first creation; later calls ignore it.
     */
    fun getInstance(a: A): T =
        instance ?: synchronized(this) {
            instance ?: init(a).also { instance = it }
        }
}
