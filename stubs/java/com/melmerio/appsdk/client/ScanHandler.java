package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's scanner handler (the device is not rebuilt).
 */
public class ScanHandler {
}
