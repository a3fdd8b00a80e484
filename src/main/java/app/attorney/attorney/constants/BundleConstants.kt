package app.attorney.attorney.constants

object BundleConstants {

    /**
     * The class loader the saved-tabs bundle is built and read with
     * (MainActivity.onPause, BundleReader).
     */
    val attorney: ClassLoader = ClassLoader.getSystemClassLoader()
}
