/*
 * Bridge handler that returns the response id from a next-generation ResponseInfo given as the
 * first call argument.
 */
package app.bridge;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ResponseIdMethod implements ActionHandler {
    public final NextGenAdsBridge responseSource;

    public ResponseIdMethod(NextGenAdsBridge responseSource) {
        this.responseSource = responseSource;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        Class<ResponseInfo> infoClass = ResponseInfo.class;
        // getArgument reads index 0 with ResponseInfo as the expected type. getResponseId() is
        // then returned, so the caller receives a string and not the info object.
        return ((ResponseInfo) BridgeSupport.getArgument(args, 0, infoClass)).getResponseId();
    }
}
