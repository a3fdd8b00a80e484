package gpxcybVRG1vZ9hp.attorney;

/** javax.inject.Provider under the scrambled name the providers spell on many lines. */
public interface attorney<T> extends javax.inject.Provider<T> {
}
