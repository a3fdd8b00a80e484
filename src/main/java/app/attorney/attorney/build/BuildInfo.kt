package app.attorney.attorney.build

/** What kind of build the app is. */
class BuildInfo(@JvmField val buildType: BuildType)
