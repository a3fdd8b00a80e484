/*
 * The two build kinds BuildInfo can report: debug and release.
 */
package app.attorney.attorney.build

enum class BuildType {
    DEBUG,
    RELEASE
}
