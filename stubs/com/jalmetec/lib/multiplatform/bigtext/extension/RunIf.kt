/*
 * Stand-in for a helper of the maker's big-text library, which no registry serves: only the
 * member this project calls.
 */
package com.jalmetec.lib.multiplatform.bigtext.extension

/**
 * Lets a modifier chain add a step only when [condition] holds, without breaking the chain.
 */
fun <T> T.runIf(condition: Boolean, block: T.() -> T): T = if (condition) block() else this
