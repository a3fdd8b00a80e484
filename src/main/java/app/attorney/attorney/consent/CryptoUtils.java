package app.attorney.attorney.consent;

public final class CryptoUtils {

    /**
     * Stand-in: would turn AdConfig's byte arrays into server addresses. It decodes nothing and
     * returns an empty string.
     */
    public static String combine(String data, String key) {
        return "";
    }
}
