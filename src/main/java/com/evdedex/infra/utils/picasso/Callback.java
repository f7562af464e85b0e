package com.evdedex.infra.utils.picasso;

/** Told whether an image request has been loaded into its view. */
public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
