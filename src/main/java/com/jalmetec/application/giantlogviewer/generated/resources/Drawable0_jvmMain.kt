/*
 * Declares nine drawable resources for the JVM build. Each one is an extension property on
 * Res.drawable plus an init function that builds its DrawableResource. The property reads the
 * matching lazy field of JvmMainDrawable0, which calls the init function once, on first access, so
 * every read shares one instance. MainContent passes Res.drawable.appicon to painterResource to
 * set the main window icon. The file-wide opt-in lets this code use the resource API marked
 * internal.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.jalmetec.application.giantlogviewer.generated.resources

/**
 * Delegates to JvmMainDrawable0 instead of calling init_appicon directly, so repeated reads, such
 * as one on each recomposition of the window, return the same cached object.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.appicon: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.appicon

/**
 * Builds the resource with id "drawable:appicon" and a single ResourceItem holding an empty
 * qualifier set, a path under the module's composeResources directory and -1 for both numeric
 * arguments. The path prefix equals the one Res.readBytes adds, so
 * Res.readBytes("drawable/appicon.png") reads the same file. This is the only PNG here; every
 * other resource points to an SVG file.
 */
internal fun init_appicon(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:appicon", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/appicon.png", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.copy: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.copy

internal fun init_copy(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:copy", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/copy.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.dropdown_arrow: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.dropdown_arrow

/**
 * The id keeps the underscore of the property name, but the path uses a hyphen: dropdown_arrow
 * maps to drawable/dropdown-arrow.svg. If the file is renamed, the path string has to change and
 * the id does not.
 */
internal fun init_dropdown_arrow(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:dropdown_arrow", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/dropdown-arrow.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.error_cross: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.error_cross

/**
 * Same underscore-to-hyphen mapping: the id drawable:error_cross points to the file
 * error-cross.svg.
 */
internal fun init_error_cross(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:error_cross", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/error-cross.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.help: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.help

internal fun init_help(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:help", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/help.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.info: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.info

internal fun init_info(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:info", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/info.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.move_to: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.move_to

internal fun init_move_to(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:move_to", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/move-to.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.setting: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.setting

internal fun init_setting(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:setting", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/setting.svg", -1, -1),
    )
)

@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
internal val Res.drawable.world_wide_web: org.jetbrains.compose.resources.DrawableResource
  get() = JvmMainDrawable0.world_wide_web

/**
 * Last of the nine. A new drawable needs three things that share one name: an extension property,
 * an init function like this one and a lazy field in JvmMainDrawable0.
 */
internal fun init_world_wide_web(): org.jetbrains.compose.resources.DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:world_wide_web", 
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(), 
    "composeResources/com.jalmetec.application.giantlogviewer.generated.resources/drawable/world-wide-web.svg", -1, -1),
    )
)
