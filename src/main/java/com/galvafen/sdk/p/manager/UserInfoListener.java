/*
 * Single-method callback that receives the data posted under a key.
 */
package com.galvafen.sdk.p.manager;

/**
 * Told when the data posted under the key it listens to changes.
 */
public interface UserInfoListener<T> {

    void onChanged(T data);
}
