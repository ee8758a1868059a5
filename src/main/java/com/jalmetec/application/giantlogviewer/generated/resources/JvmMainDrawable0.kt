/*
 * Caches each drawable resource declared alongside it, building each one through its init function
 * only on first access.
 */
package com.jalmetec.application.giantlogviewer.generated.resources

import org.jetbrains.compose.resources.DrawableResource

/**
 * Each field uses a lazy delegate, which is synchronized by default, so concurrent first reads
 * still build only one instance.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal object JvmMainDrawable0 {
  val appicon: DrawableResource by lazy { init_appicon() }
  val copy: DrawableResource by lazy { init_copy() }
  val dropdown_arrow: DrawableResource by lazy { init_dropdown_arrow() }
  val error_cross: DrawableResource by lazy { init_error_cross() }
  val help: DrawableResource by lazy { init_help() }
  val info: DrawableResource by lazy { init_info() }
  val move_to: DrawableResource by lazy { init_move_to() }
  val setting: DrawableResource by lazy { init_setting() }
  val world_wide_web: DrawableResource by lazy { init_world_wide_web() }
}
