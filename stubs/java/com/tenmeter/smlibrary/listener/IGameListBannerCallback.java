package com.tenmeter.smlibrary.listener;

import com.tenmeter.smlibrary.entity.SMGameListBannerParent;

import java.util.List;

/** Part of the game SDK stand-in. */
public interface IGameListBannerCallback {
    void onSuccessFul(List<SMGameListBannerParent> banners);

    void onError(String message);
}
