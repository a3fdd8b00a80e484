package app.attorney.attorney.variant

import app.attorney.attorney.log.AndroidLogger
import app.attorney.attorney.log.Logger

/** The debug build's logger: every line goes to the platform log. */
class DebugVariant : Logger by AndroidLogger()
