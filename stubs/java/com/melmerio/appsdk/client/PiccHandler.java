package com.melmerio.appsdk.client;

/**
 * Stand-in for the terminal SDK service's contactless card reader handler (the device is not rebuilt).
 */
public class PiccHandler {
}
