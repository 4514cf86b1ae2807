package com.lge.cac.partner.network;

/**
 * The one setting that points the hosts the code names (partner.example, portal.example,
 * files.example) at another server: the system property "cac.server", "host:httpPort:httpsPort".
 * The README's start command and the tests set it to the local server of stubs/. Unset, every URL
 * stays as the code names it.
 */
public final class ServerSetting {

    public static final String PROPERTY = "cac.server";
    private static final String[] HOSTS = {"partner.example", "portal.example", "files.example"};

    private ServerSetting() {
    }

    public static String url(String url) {
        String setting = System.getProperty(PROPERTY);
        if (url == null || setting == null || setting.isEmpty()) {
            return url;
        }
        String[] server = setting.split(":");
        for (String host : HOSTS) {
            if (url.startsWith("http://" + host)) {
                return "http://" + server[0] + ":" + server[1] + url.substring(("http://" + host).length());
            }
            if (url.startsWith("https://" + host)) {
                return "https://" + server[0] + ":" + server[2] + url.substring(("https://" + host).length());
            }
        }
        return url;
    }
}
