/* Stand-in for LoadSir 1.x (com.kingja.loadsir), which no registry serves: only the members this app calls, written from its callers. */
package com.kingja.loadsir.callback;

/**
 * The "content" state: the registered view itself, with no page over it. It has no layout of its
 * own.
 */
public final class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
