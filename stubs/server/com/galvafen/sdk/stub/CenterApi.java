/*
 * Part of the SDK server's stand-in (see StubServer). Placeholder: the area's endpoints go here.
 */
package com.galvafen.sdk.stub;

final class CenterApi {

    private CenterApi() {
    }

    static void register(StubServer s) {
    }
}
