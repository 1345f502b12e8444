package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's device information handler (the device is not rebuilt).
 */
public class DevinformHandler {
}
