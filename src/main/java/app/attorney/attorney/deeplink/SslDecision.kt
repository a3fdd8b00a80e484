/*
 * Sealed set of SSL outcomes: proceed, deny, or a failure built from an SslError.
 */
package app.attorney.attorney.deeplink

import android.net.http.SslError

sealed class SslDecision {

  object Proceed : SslDecision()

  object Deny : SslDecision()

  class Failed(sslError: SslError) : SslDecision()
}
