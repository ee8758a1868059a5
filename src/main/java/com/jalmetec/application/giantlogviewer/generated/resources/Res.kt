package com.jalmetec.application.giantlogviewer.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(InternalResourceApi::class)
internal object Res {

  /** Reads a raw file, given relative to this module's compose resources directory. */
  @OptIn(InternalResourceApi::class)
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.jalmetec.application.giantlogviewer.generated.resources/" + path)

  /**
   * This object has no members. Drawables are extension properties on it, so each must be
   * imported, as appicon is.
   */
  @OptIn(InternalResourceApi::class)
  internal object drawable {
  }
}
