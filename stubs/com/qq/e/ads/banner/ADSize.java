// Stand-in of the Tencent ad SDK (stubs/): not the real SDK, only what this library calls.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
