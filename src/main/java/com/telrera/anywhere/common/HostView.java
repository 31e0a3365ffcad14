package com.telrera.anywhere.common;

import android.app.Activity;
import android.content.Context;

/**
 * View contract that receives data of type T through deliver and exposes its Activity and Context.
 */
public interface HostView<T> {

    void deliver(T data);

    Activity getActivity();
    Context getContext();
}
