// Stand-in of the Tencent ad SDK (stubs/): not the real SDK. One ad's texts and image address.
package com.qq.e.ads.nativ;

import android.util.Log;
import android.view.View;

public class NativeADDataRef {
    private final String title;
    private final String desc;
    private final String imgUrl;

    public NativeADDataRef(String title, String desc, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void onClicked(View view) {
        Log.d("NativeADDataRef", "clicked " + title);
    }

    public void onExposured(View view) {
        Log.d("NativeADDataRef", "exposured " + title);
    }
}
