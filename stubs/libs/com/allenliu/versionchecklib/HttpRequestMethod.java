package com.allenliu.versionchecklib;

/**
 * Stand-in for the version checker's request method: how AVersionService sends VersionParams.
 */
public enum HttpRequestMethod {
    GET, POST
}
