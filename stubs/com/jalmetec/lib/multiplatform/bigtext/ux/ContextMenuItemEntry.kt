/*
 * Stand-in for a type of the maker's big-text library, which no registry serves: only the members
 * this project uses.
 */
package com.jalmetec.lib.multiplatform.bigtext.ux

/**
 * One line of a context menu: the text shown and what a click on it does.
 */
class ContextMenuItemEntry(
    val text: String,
    val onClick: () -> Unit,
)
