package ad.sdk.core.base.internal.env;

/** Network kinds and the optional setting that decides a mobile network's kind. */
public class NetworkModel {

    public enum NetworkType {
        UNKNOWN, WIFI, NET_2G, NET_3G, NET_4G
    }

    public interface NetworkConfig {
        NetworkType apply();
    }
}
