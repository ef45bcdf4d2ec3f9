/* Stand-in for LoadSir 1.x (com.kingja.loadsir), which no registry serves: only the members this app calls, written from its callers. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/**
 * Maps a caller's state value to the page class to show, for LoadService.showWithConvertor.
 */
public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
