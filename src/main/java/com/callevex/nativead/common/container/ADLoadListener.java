/*
 * Reports a native ad load as succeeded, or failed with a message.
 */
package com.callevex.nativead.common.container;

/**
 * 广告加载监听
 */
public interface ADLoadListener {
    void onADLoadSuccess();

    void onADLoadFail(String errorMsg);
}
