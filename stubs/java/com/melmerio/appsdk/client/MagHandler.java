package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's magnetic card reader handler (the device is not rebuilt).
 */
public class MagHandler {
}
