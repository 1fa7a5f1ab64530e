// Stand-in for a class of an outside SDK that cannot be had; nothing here calls it.
package com.adobe.dps.sdk;

public class ViewerSdkService {
    public static class SdkBinder {
    }
}
