package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's signature pad handler (the device is not rebuilt).
 */
public class SignHandler {
}
