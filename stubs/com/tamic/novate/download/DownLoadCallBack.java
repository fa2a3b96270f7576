// Stand-in for the customised Novate fork's download.DownLoadCallBack (the fork is not served by any registry).
package com.tamic.novate.download;

import com.tamic.novate.Throwable;

/** Callbacks of a download, all delivered on the main thread; the optional ones do nothing by default. */
public abstract class DownLoadCallBack {
    public void onStart(String key) {
    }

    public void onCancel() {
    }

    public void onCompleted() {
    }

    public void onProgress(String key, int progress, long downloaded, long total) {
    }

    public abstract void onError(Throwable e);

    public abstract void onSucess(String key, String path, String name, long size);
}
