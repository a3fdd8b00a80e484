/*
 * A Gson-mapped proxy entry with value equality over host, port and code. It can serve as a map
 * key or be found in a list by its values.
 */
package acr.browser.lightning.settings.model;

import java.util.Objects;

/**
 * One entry of the proxy list the start-up flow loads (kept as JSON by Gson): where the proxy
 * listens and its code (MainActivity starts no proxy whose code is 7). Two entries are the same
 * proxy when all their values are equal.
 */
public class ProxyList {
    public String host;
    public int port;
    public Long code;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyList)) {
            return false;
        }
        ProxyList other = (ProxyList) o;
        // The comparison treats nulls as equal: two entries with a null host and a null code are
        // equal when their ports match.
        return port == other.port && Objects.equals(host, other.host) && Objects.equals(code, other.code);
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal entries always hash alike.
        return Objects.hash(host, port, code);
    }
}
